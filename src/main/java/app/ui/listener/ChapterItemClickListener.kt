/*
 * Returns the tapped chapter's position, the book id and the sort order to the calling screen with
 * result code 12. It then closes the list and clears its adapter.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.pelritec.readbook.view.activity.ChapterListActivity

class ChapterItemClickListener(private val activity: ChapterListActivity): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Title rows are ignored; when the list is null or empty the check is skipped and the tap
        // is returned anyway.
        if(activity.getChapterList() != null && activity.getChapterList()!!.size>0){
            val isTitle = activity.getChapterList()!![position].type.contentEquals("title")
            if(isTitle){
                return
            }
        }
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("book_id",activity.bookId)
        intent.putExtra("is_below",activity.isDescending)
        activity.setResult(12, intent)
        activity.finish()
        activity.callClearAdapter()
    }

}
