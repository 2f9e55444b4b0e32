/*
 * Adds display of a picture list to a user view.
 */
package app.view;

import com.pelritec.readbook.bean.PictureBean;

import java.util.List;

public interface PictureView extends UserView {
        void showPictures(List<PictureBean.DataBean> pictures);
}
