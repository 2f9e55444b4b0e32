/*
 * Receives the Integer result of BookDetailPresenter.checkShelfState's update and, ignoring the
 * value, tells the presenter's view the shelf was updated.
 */
package app.presenter;

public final class ShelfCountConsumer<T> implements io.reactivex.functions.Consumer<Integer> {
   public final BookDetailPresenter presenter;

   @Override
   public final void accept(Integer it) {
      BookDetailPresenter.getView(presenter).onShelfUpdated();
   }

   public ShelfCountConsumer(BookDetailPresenter presenter) {
      this.presenter = presenter;
   }
}
