/*
 * Shows the picture list in MinePresenter's view when the response code is 1; any other code
 * leaves the view unchanged.
 */
package app.presenter;

import app.view.PictureView;
import com.pelritec.readbook.bean.PictureBean;
import io.reactivex.functions.Consumer;
import java.util.List;

public final class PictureListConsumer<T> implements Consumer<PictureBean> {
   public final MinePresenter presenter;

   public PictureListConsumer(MinePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(PictureBean it) {
      if (it.getCode() == 1) {
         PictureView view = MinePresenter.viewOf(this.presenter);
         List<PictureBean.DataBean> data = it.getData();
         view.showPictures(data);
      }

   }
}
