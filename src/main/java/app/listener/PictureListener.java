/*
 * Callback for a click on one picture data entry.
 */
package app.listener;

import com.pelritec.readbook.bean.PictureBean;

public interface PictureListener {
    void onPictureClick(PictureBean.DataBean data);
}
