/*
 * Loads book covers into a mall row's six cover views when onHide is called, and does nothing when
 * onShow is called. Each of the six shared references is read at call time, so the covers drawn
 * belong to whatever books the references hold then, not when the listener was built. A slot is
 * drawn only when its book is non-null and its cover_img is not empty. Drawing uses the adapter's
 * context, a 10f rounding value and the default book icon.
 */
package app.mall.adapter

import android.text.TextUtils
import app.listener.ToggleListener
import app.res.DrawableRes
import app.util.AppUtils
import com.pelritec.readbook.bean.BookMallInfo.DataBean.BooksBean
import kotlin.jvm.internal.Ref

/**
 * Each book reference pairs with the holder cover view of the same ordinal, first to sixth.
 */
class CoverLoadTask(
    private val adapter: MallAdapter2,
    private val firstBook: Ref.ObjectRef<BooksBean?>,
    private val holder: MallAdapter2.BookMallViewHolder,
    private val secondBook: Ref.ObjectRef<BooksBean?>,
    private val thirdBook: Ref.ObjectRef<BooksBean?>,
    private val fourthBook: Ref.ObjectRef<BooksBean?>,
    private val fifthBook: Ref.ObjectRef<BooksBean?>,
    private val sixthBook: Ref.ObjectRef<BooksBean?>
) : ToggleListener {
    /**
     * Showing the toggle starts no loading.
     */
    override fun onShow() {
    }

    override fun onHide() {
        // A skipped slot leaves its cover view untouched, so it keeps whatever image it showed
        // before.
        firstBook.element?.let {
            if (!TextUtils.isEmpty(it.getCover_img())) {
                // The holder's cover view is asserted non-null, so a layout without it throws here
                // for any book that has a cover.
                AppUtils.loadRoundImageSimple(
                    MallAdapter2.getAdapterContext(adapter), 10f,
                    it.getCover_img(), DrawableRes.default_book_icon,
                    holder.firstCover!!
                )
            }
        }
        secondBook.element?.let {
            if (!TextUtils.isEmpty(it.getCover_img())) {
                AppUtils.loadRoundImageSimple(
                    MallAdapter2.getAdapterContext(adapter), 10f,
                    it.getCover_img(), DrawableRes.default_book_icon,
                    holder.secondCover!!
                )
            }
        }
        thirdBook.element?.let {
            if (!TextUtils.isEmpty(it.getCover_img())) {
                AppUtils.loadRoundImageSimple(
                    MallAdapter2.getAdapterContext(adapter), 10f,
                    it.getCover_img(), DrawableRes.default_book_icon,
                    holder.thirdCover!!
                )
            }
        }
        fourthBook.element?.let {
            if (!TextUtils.isEmpty(it.getCover_img())) {
                AppUtils.loadRoundImageSimple(
                    MallAdapter2.getAdapterContext(adapter), 10f,
                    it.getCover_img(), DrawableRes.default_book_icon,
                    holder.fourthCover!!
                )
            }
        }
        fifthBook.element?.let {
            if (!TextUtils.isEmpty(it.getCover_img())) {
                AppUtils.loadRoundImageSimple(
                    MallAdapter2.getAdapterContext(adapter), 10f,
                    it.getCover_img(), DrawableRes.default_book_icon,
                    holder.fifthCover!!
                )
            }
        }
        sixthBook.element?.let {
            if (!TextUtils.isEmpty(it.getCover_img())) {
                AppUtils.loadRoundImageSimple(
                    MallAdapter2.getAdapterContext(adapter), 10f,
                    it.getCover_img(), DrawableRes.default_book_icon,
                    holder.sixthCover!!
                )
            }
        }
    }
}
