/*
 * Forwards a click on a book-mall item to the ReadStateListener returned by
 * BookMallAdapter.getAdapterItemListener, calling onReadStart with the stored position. The lookup
 * happens at click time, and a null listener makes the click do nothing.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class ShelfItemClickListener implements View.OnClickListener {

   public ShelfItemClickListener(BookMallAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick( View it) {
      if (BookMallAdapter.getAdapterItemListener(this.adapter) != null) {
         ReadStateListener listener = BookMallAdapter.getAdapterItemListener(this.adapter);
         if (listener != null) {
            listener.onReadStart(this.position);
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }

   }

   public final BookMallAdapter adapter;

   public final int position;
}
