/*
 * Reacts to each event of an app download for MainPresenter. A finished download is saved on the
 * presenter along with its file path, then the view is shown the presenter's stored version-update
 * data. An error removes this download's key from the presenter's in-progress collection, and any
 * other event only logs the progress value.
 */
package app.presenter;

import app.view.AppUpdateView;
import app.util.AppLogger;
import com.pelritec.readbook.bean.DownFileBean;
import com.pelritec.readbook.bean.VersionUpdateBean;
import io.reactivex.functions.Consumer;

public final class AppDownloadConsumer<T> implements Consumer<DownFileBean> {
   public final MainPresenter presenter;
   public final String downloadKey;

   public AppDownloadConsumer(MainPresenter presenter, String downloadKey) {
      this.presenter = presenter;
      this.downloadKey = downloadKey;
   }

   @Override
   public final void accept(DownFileBean it) {
      if (it.isDownloadFinish()) {
         MainPresenter.setDownFileBean(this.presenter, it);
         MainPresenter mainPresenter = this.presenter;
         DownFileBean downFileBean = MainPresenter.downFileBeanOf(mainPresenter);
         String downPath = downFileBean.getDownPath();
         MainPresenter.setInstallPath(mainPresenter, downPath);
         AppUpdateView view = MainPresenter.viewOf(this.presenter);
         VersionUpdateBean versionUpdate = MainPresenter.versionUpdateOf(this.presenter);
         view.showVersionUpdate(versionUpdate);
      } else if (it.isDownloadError()) {
         // Only the error branch removes the key; a finished download leaves it in the collection.
         MainPresenter.downloadingUrlsOf(this.presenter).remove(this.downloadKey);
         AppLogger.logDebug("download app error");
      } else {
         StringBuilder message = (new StringBuilder()).append("download app progress ");
         int progress = it.getProgress();
         AppLogger.logDebug(message.append(progress).toString());
      }

   }
}
