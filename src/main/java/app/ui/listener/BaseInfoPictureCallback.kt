/*
 * Reacts to a picture pick on the base info screen. It loads the picture into the header image
 * with Picasso. When the path differs from the activity's currentSex field, it stores the path
 * there, replaces the presenter's "picture" search text and saves the picture id in shared
 * preferences.
 */
package app.ui.listener

import android.text.TextUtils
import android.widget.ImageView
import app.listener.PictureListener
import app.res.ViewIds
import app.util.AppLogger
import app.util.SharedPrefs
import com.pelritec.readbook.bean.PictureBean
import com.pelritec.readbook.view.activity.BaseInfoActivity
import com.squareup.picasso.Picasso

class BaseInfoPictureCallback(private val activity: BaseInfoActivity): PictureListener {

    override fun onPictureClick(dataBean: PictureBean.DataBean) {
        try{
            if(!TextUtils.isEmpty(dataBean.path)){
                Picasso.get().load(dataBean.path).into(activity.findViewById<ImageView>(ViewIds.iv_base_info_picture))
            }
            // Picking the same path again skips the update and the preference write.
            if(!activity.currentSex.contentEquals(dataBean.path)){
                activity.currentSex = dataBean.path!!
                activity.presenter.replaceSearchText("picture",activity.currentSex)
                SharedPrefs.putInt(activity.getContext(),"share_picture_id",dataBean.id)

            }
        }catch (e: Exception){
            AppLogger.logException(e)
        }

    }
}
