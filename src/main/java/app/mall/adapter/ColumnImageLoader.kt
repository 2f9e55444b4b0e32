/*
 * Loads the cover images of up to six column books into a ColumnViewHolder when the ToggleListener
 * callback onHide fires; onShow does nothing. Each book sits in a Ref.ObjectRef, so its element is
 * read when onHide runs, not when the loader is built, and later assignments to those refs are
 * picked up. The six slots are handled independently, each feeding the cover view with the same
 * number.
 */
package app.mall.adapter

import android.text.TextUtils
import kotlin.jvm.internal.Ref

import app.res.DrawableRes
import app.util.AppUtils
import app.listener.ToggleListener
import com.pelritec.readbook.bean.BrowseColumnBean

class ColumnImageLoader(private val adapter: InputDialog,
                        private val book1: Ref.ObjectRef<BrowseColumnBean.ValuesBean>,
                        private val holder: InputDialog.ColumnViewHolder,
                        private val book2: Ref.ObjectRef<BrowseColumnBean.ValuesBean>,
                        private val book3: Ref.ObjectRef<BrowseColumnBean.ValuesBean>,
                        private val book4: Ref.ObjectRef<BrowseColumnBean.ValuesBean>,
                        private val book5: Ref.ObjectRef<BrowseColumnBean.ValuesBean>,
                        private val book6: Ref.ObjectRef<BrowseColumnBean.ValuesBean>) : ToggleListener {

    override fun onShow() {}

    override fun onHide() {
        // A slot is skipped when its ref holds null or its large cover address is empty, and that
        // cover view is left as it was. Otherwise loadRoundImageSimple is called with the
        // InputDialog's context, 5f and the default book icon.
        if(book1.element != null && !TextUtils.isEmpty(book1.element!!.cover_url_large)) {
            AppUtils.loadRoundImageSimple(adapter.context, 5f, book1.element!!.cover_url_large, DrawableRes.default_book_icon, holder.cover1View!!)
        }
        if(book2.element != null && !TextUtils.isEmpty(book2.element!!.cover_url_large)) {
            AppUtils.loadRoundImageSimple(adapter.context, 5f, book2.element!!.cover_url_large, DrawableRes.default_book_icon, holder.cover2View!!)
        }
        if(book3.element != null && !TextUtils.isEmpty(book3.element!!.cover_url_large)) {
            AppUtils.loadRoundImageSimple(adapter.context, 5f, book3.element!!.cover_url_large, DrawableRes.default_book_icon, holder.cover3View!!)
        }
        if(book4.element != null && !TextUtils.isEmpty(book4.element!!.cover_url_large)) {
            AppUtils.loadRoundImageSimple(adapter.context, 5f, book4.element!!.cover_url_large, DrawableRes.default_book_icon, holder.cover4View!!)
        }
        if(book5.element != null && !TextUtils.isEmpty(book5.element!!.cover_url_large)) {
            AppUtils.loadRoundImageSimple(adapter.context, 5f, book5.element!!.cover_url_large, DrawableRes.default_book_icon, holder.cover5View!!)
        }
        if(book6.element != null && !TextUtils.isEmpty(book6.element!!.cover_url_large)) {
            AppUtils.loadRoundImageSimple(adapter.context, 5f, book6.element!!.cover_url_large, DrawableRes.default_book_icon, holder.cover6View!!)
        }
    }
}
