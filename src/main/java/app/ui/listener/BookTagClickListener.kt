/*
 * Opens the category screen for a tapped book tag, passing the tag's cat_id and type_id. It then
 * calls moveShelfBook with the book id and the tag id. Only onReadStart does any work.
 */
package app.ui.listener

import android.content.Intent
import app.listener.ReadStateListener
import com.pelritec.readbook.bean.BookDeatilInfo
import com.pelritec.readbook.view.activity.BookCategoryActivity
import com.pelritec.readbook.view.activity.BookDetailActivity
import kotlin.jvm.internal.Ref

class BookTagClickListener(private val activity: BookDetailActivity,private val listRef: Ref.ObjectRef<List<BookDeatilInfo.DataBean.TagsBean>>): ReadStateListener {

    override fun onReadStop(position: Int) {

    }

    override fun onReadStart(position: Int) {
        // The tag list is read through the shared Ref at tap time, so position must index the
        // list's current contents.
        val tagsBean = listRef.element[position]


        val intent = Intent(activity.getContext(), BookCategoryActivity::class.java)
        intent.putExtra("tag_cat_id",tagsBean.cat_id)
        intent.putExtra("tag_book_id",tagsBean.type_id)
        activity.startActivity(intent)
        activity.getShelfPanel().moveShelfBook(activity.getBookDetailInfo()!!.book_id,tagsBean.id)
    }

}
