/*
 * Handles a fetched BookCategoryInfo for CategoryPresenter2: code 1 filters and shows the category
 * list, code 2 shows the error state, and any other code leaves the view unchanged. The filtering
 * changes the bean's own list before the view receives it.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookCategoryInfo;

import java.util.Iterator;
import java.util.List;

import app.ads.AdConfig;
import app.view.CategoryView;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryConsumer<T> implements io.reactivex.functions.Consumer<BookCategoryInfo> {
   public final CategoryPresenter2 presenter;

   public CategoryConsumer(CategoryPresenter2 presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(BookCategoryInfo data) {

      Intrinsics.checkExpressionValueIsNotNull(data, "it");
      switch (data.getCode()) {
         case 1:
            // The AdConfig flag is read for each response, so the list shown depends on the flag's
            // value when the response arrives.
            boolean sdkSupported = AdConfig.Companion.getInstance().isSdkSupported();
            if (!sdkSupported) {
               // without SDK support, category 3 is dropped from the list
               Iterator iterator = data.getData().iterator();

               // An Iterator with remove lets entries be dropped during the walk without a
               // ConcurrentModificationException; every entry with cat_id 3 is removed, not just
               // the first one.
               while(iterator.hasNext()) {
                  BookCategoryInfo.DataBean next = (BookCategoryInfo.DataBean)iterator.next();
                  Intrinsics.checkExpressionValueIsNotNull(next, "iterator.next()");
                  BookCategoryInfo.DataBean category = next;
                  if (category.getCat_id() == 3) {
                     iterator.remove();
                  }
               }
            }

            CategoryView categoryView;
            categoryView = (CategoryView)CategoryPresenter2.getView(presenter);
            List<BookCategoryInfo.DataBean> categories = data.getData();
            Intrinsics.checkExpressionValueIsNotNull(categories, "it.data");
            categoryView.showCategories(categories);
            return;
         case 2:
            ((CategoryView)CategoryPresenter2.getView(presenter)).showError();
         default:
      }
   }
}
