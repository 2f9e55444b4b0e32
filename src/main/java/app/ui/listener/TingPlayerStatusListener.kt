/*
 * Passes player status events to the audio book detail screen. Progress ticks update the position
 * and duration labels and the progress bar. They do so only while the player is playing and only
 * when the player's track id matches this screen's, and they save progress at most about every ten
 * seconds. Play start hides the loading indicator, refreshes the title and buttons, sends a local
 * start broadcast and applies a pending seek. Buffering shows or hides the indicator, pause sends
 * a broadcast, and stop resets the play icon.
 */
package app.ui.listener

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.res.DrawableRes
import app.res.ViewIds
import app.util.AppLogger
import app.util.AppUtils
import com.pelritec.readbook.view.activity.BookTingDetailActivity
import com.pelritec.readbook.widget.MHorProgressBar
import com.ximalaya.ting.android.opensdk.model.PlayableModel
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException

class TingPlayerStatusListener(private val activity: BookTingDetailActivity): IXmPlayerStatusListener {

    override fun onSoundPlayComplete() {
        AppLogger.logDebug("onSoundPlayComplete")
    }

    override fun onPlayProgress(currPos: Int, duration: Int) {
        try{
            // Ticks that arrive while paused are dropped, so the labels keep the last position
            // shown.
            if(!activity.getPlayerManager()!!.isPlaying()){
                return
            }
            val tingBook = activity.getTingIdField()
            val playerController = activity.getPlayerController()
            if(tingBook.contentEquals(playerController!!.getTingId())){
                activity.findViewById<TextView>(ViewIds.tv_ting_detail_cur_progress).text = AppUtils.formatDuration(currPos.toLong())
                activity.findViewById<TextView>(ViewIds.tv_ting_detail_duration).text = AppUtils.formatDuration(duration.toLong())
                activity.findViewById<MHorProgressBar>(ViewIds.mpb_ting_detail).setDurProgress(currPos)
                activity.findViewById<MHorProgressBar>(ViewIds.mpb_ting_detail).setMaxProgress(duration)
                val currentTime = System.currentTimeMillis()
                // Throttle example: with the last save at 1000 ms, a tick at 9000 ms does not
                // save, while a tick at 12000 ms saves and moves the mark to 12000.
                if(currentTime-activity.getTimerMillis() > 10000){
                    activity.callSaveProgress()
                    activity.setTimerMillis(currentTime)
                }
                activity.setDurChapterIndex(currPos)
            }
        }catch (e: Exception){
            AppLogger.logException(e)
        }
    }

    override fun onPlayStop() {
        AppLogger.logDebug("stop")
        activity.callResetPlayIcon()
    }



    override fun onSoundSwitch(last: PlayableModel?, current: PlayableModel?) {
        AppLogger.logDebug("onSoundSwitch")
    }

    override fun onBufferingStop() {
        AppLogger.logDebug("buffer end")
        activity.hideProgress()
    }

    override fun onBufferProgress(progress: Int) {

    }

    override fun onSoundPrepared() {
        AppLogger.logDebug("onSoundPrepared")

    }

    override fun onBufferingStart() {
        AppLogger.logDebug("buffer start")
        // The indicator shown here is hidden again on buffering stop or play start.
        activity.callShowProgress(false)
    }

    override fun onPlayPause() {
        AppLogger.logDebug("pause")
        activity.callSendPauseBroadcast()
    }

    override fun onError(exception: XmPlayerException?): Boolean {
        if (exception != null) {
            AppLogger.logDebug("onError ${exception!!.message}")
        }

        // The result is false for every error, whether or not it was logged.
        return false
    }

    override fun onPlayStart() {
        try{
            AppLogger.logDebug("start")
            activity.hideProgress()
            // Progress is saved on every start, not only on the throttled progress ticks.
            activity.callSaveProgress()
            activity.callUpdateChapterTitle()
            activity.findViewById<ImageView>(ViewIds.iv_ting_detail_play).setImageResource(DrawableRes.icon_ting_book_pause)
            activity.callUpdateDownloadButton()
            activity.callUpdatePlayButton()
            val intent = Intent("com.pelritec.ting.xmly.start")
            LocalBroadcastManager.getInstance(activity.getContext()!!).sendBroadcast(intent)
            // A stored start position is applied once playback starts and then reset to zero, so
            // later starts do not seek again.
            if(activity.getPlayPosition() > 0){
                activity.getPlayerManager()!!.seekTo(activity.getPlayPosition())
                activity.setPlayPosition(0)
            }
        }catch (e: Exception){
            AppLogger.logException(e)
        }
    }

}
