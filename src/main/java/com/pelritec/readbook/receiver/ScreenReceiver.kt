/*
 * Decides, when the screen turns on, whether to bring up SplashActivity again. An
 * ACTION_CLOSE_SYSTEM_DIALOGS broadcast whose reason is homekey or recentapps sets the shared
 * homeKeyPressed flag. A later ACTION_SCREEN_ON then only re-enables AdConfig and returns; without
 * the flag it starts the splash screen. The flag lives in the companion, so every instance of this
 * receiver shares it. Nothing in this class sets it back to false; setEnabled lets other code do
 * that.
 */
package com.pelritec.readbook.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.ads.AdConfig
import app.util.AppLogger
import com.pelritec.readbook.view.activity.SplashActivity

class ScreenReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try{
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }

            if (action!!.contentEquals(Intent.ACTION_SCREEN_ON)) {
                AppLogger.logDebug("screen on")
                // The flag is not cleared on this path, so every later screen-on also returns here
                // until setEnabled(false) is called.
                if(homeKeyPressed){
                    AppLogger.logDebug("click home key return")
                    AdConfig.getInstance().setEnabled(true)
                    return
                }
                //要启动的Activity
                val intent = Intent(context, SplashActivity::class.java)
                // NEW_TASK is required because startActivity is called from a receiver context
                // rather than from an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)

            }else if(action.contentEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                val reason = intent.getStringExtra(reasonKey)
                AppLogger.logDebug("screen reason $reason ")
                // A missing reason is null, and null compares unequal to both keys, so the flag
                // stays as it was.
                if(reason.contentEquals(homeKey)
                    || reason.contentEquals(recentAppsKey)){
                    homeKeyPressed=true
                }
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }


    companion object{
        var homeKeyPressed=false

        @JvmStatic
        fun setEnabled(pressed: Boolean) {
            homeKeyPressed = pressed
        }
    }




    /**
     * These keys are per-instance fields, unlike the shared flag in the companion.
     */
    var reasonKey="reason"
    var homeKey="homekey"
    var recentAppsKey="recentapps"
}
