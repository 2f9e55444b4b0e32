/*
 * On a layout pass, shows the reading guide popup centred over the window, provided the
 * "share_read_yindao" preference is true or unset.
 */
package app.ui.listener

import android.view.Gravity
import android.view.ViewTreeObserver
import app.reader.exit.ReadGuidePopup
import app.util.SharedPrefs
import com.pelritec.readbook.view.activity.ReadBookActivity
import kotlin.jvm.internal.Ref

class ReadGuideLayoutListener(
    private val activity: ReadBookActivity,
    private val shownRef: Ref.BooleanRef
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (SharedPrefs.getBoolean(activity.getContext()!!, "share_read_yindao", true)
            && !shownRef.element
        ) {
            ReadGuidePopup(activity).showAtLocation(
                activity.window.decorView,
                Gravity.CENTER,
                0,
                0
            )
            // Setting the shared flag stops later layout passes from opening the guide again.
            shownRef.element = true
        }
    }

}
