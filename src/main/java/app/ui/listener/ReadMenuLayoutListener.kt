/*
 * On the first layout pass, builds the book cover popup with the given title, subtitle and footer
 * text. It gives the popup's container and the activity's cover listener to the activity and
 * popup, then shows the popup centred over the window.
 */
package app.ui.listener

import android.view.Gravity
import android.view.ViewTreeObserver
import app.reader.exit.BookCoverPopup
import com.pelritec.readbook.view.activity.ReadBookActivity
import kotlin.jvm.internal.Ref

class ReadMenuLayoutListener(
    private val activity: ReadBookActivity,
    private val shownRef: Ref.BooleanRef,
    private val titleText: String?,
    private val subtitleText: String?,
    private val footerText: String
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!shownRef.element) {
            // The flag is set before the popup is built, so later layout passes skip it.
            shownRef.element = true
            val popup = BookCoverPopup(activity).apply {
                bindBook(titleText, subtitleText, footerText)
                container?.let { activity.setCoverLayout(it) }
                setListener(activity.getCoverListener())
            }
            popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
    }

}
