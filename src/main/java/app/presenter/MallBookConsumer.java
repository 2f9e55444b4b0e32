/*
 * Applies one page of mall books to MallPresenter2. On code 1 it copies the page numbers into the
 * presenter, replaces or extends the presenter's book list, shows the whole list, and tells the
 * view whether more pages remain. Code 2 rolls back the page for an append and shows the error
 * state; any other code shows the server message.
 */
package app.presenter;

import com.pelritec.readbook.bean.MallBookBean;

import java.util.List;

import app.util.AppLogger;
import app.view.MallBookView;
import kotlin.jvm.internal.Intrinsics;

public final class MallBookConsumer<T> implements io.reactivex.functions.Consumer<MallBookBean> {

   public final MallPresenter2 presenter;
   /**
    * True for a next-page load, in which case the new books are added after the existing ones
    * instead of replacing them.
    */
   public final boolean append;

   public MallBookConsumer(MallPresenter2 presenter,  boolean append) {
      super();
      this.presenter = presenter;
      this.append = append;
   }

   @Override
   public void accept(MallBookBean data) {
         try {
            Intrinsics.checkExpressionValueIsNotNull(data, "it");
            boolean success = data.getCode() == 1;
            List tempData;
            if (Boolean.valueOf(success).booleanValue()) {
               MallBookBean.DataBeanX dataX = data.getData();
               Intrinsics.checkExpressionValueIsNotNull(dataX, "it.data");
               // The server's current_page and last_page overwrite the presenter's counters, so
               // they decide the next request's page and whether more pages exist.
               presenter.page = dataX.getCurrent_page();
               dataX = data.getData();
               Intrinsics.checkExpressionValueIsNotNull(dataX, "it.data");
               presenter.totalPages = dataX.getLast_page();
               dataX = data.getData();
               Intrinsics.checkExpressionValueIsNotNull(dataX, "it.data");
               tempData = dataX.getData();
               // For a first-page load the old list is cleared before adding, so a refresh does
               // not duplicate books.
               if (!append && MallPresenter2.getBooks(presenter).size() > 0) {
                  MallPresenter2.getBooks(presenter).clear();
               }

               MallPresenter2.getBooks(presenter).addAll(tempData);
               MallPresenter2.getView(presenter).showMallBooks(MallPresenter2.getBooks(presenter));
               MallBookView mallView;
               MallBookView currentView;
               boolean hasMore;
               // hasMore is true only while page is below totalPages: page 2 of 5 gives true, and
               // page 5 of 5 gives false.
               if (presenter.page < presenter.totalPages) {
                  currentView = MallPresenter2.getView(presenter);
                  boolean more;
                  if (presenter.page < presenter.totalPages) {
                     more = true;
                  } else {
                     more = false;
                  }
                  hasMore = more;
                  mallView = currentView;
               } else {
                  mallView = MallPresenter2.getView(presenter);
                  hasMore = false;
               }
               mallView.showLoading(hasMore);
            } else {
               if (data.getCode() == 2) {
                  if (append) {
                     presenter.page--;
                  }
                  MallPresenter2.getView(presenter).showError();
               } else {
                  MallBookView mallBookView = MallPresenter2.getView(presenter);
                  String msg = data.getMsg();
                  Intrinsics.checkExpressionValueIsNotNull(msg, "it.msg");
                  mallBookView.showMallError(msg);
               }

            }
         } catch (Exception e) {
            AppLogger.logException(e);
         }
      }
}
