/*
 * Toggles audio playback on the detail screen: if the player is playing this screen's track, a tap
 * pauses it; otherwise the tap starts playback.
 */
package app.ui.listener

import android.view.View
import com.pelritec.readbook.view.activity.BookTingDetailActivity

class TingPlayButtonListener(private val activity: BookTingDetailActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps are ignored while the progress indicator is showing.
        if(activity.isProgressShowing()){
            return
        }
        activity.getDownloadApi().setProgressIndeterminate(!activity.getPlayerManager()!!.isPlaying())
        if(activity.getPlayerManager()!!.isPlaying()){
            val tingId = activity.getTingIdField()
            val playerController = activity.getPlayerController()
            // If a different track is playing, a tap switches to this one instead of pausing.
            if(tingId.contentEquals(playerController!!.getTingId())){
                activity.callResetPlayIcon()
                activity.getPlayerManager()!!.pause()
            }else{
                activity.callStartPlayback()
            }
        }else{
            activity.callStartPlayback()
        }
    }

}
