/*
 * Passes a click to the ReadStateListener from BrowseColumnAdapter.getItemListener as onReadStart,
 * using the position given at construction. The listener is fetched when the click occurs, and
 * with no listener the click does nothing.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class TicketItemClickListener implements View.OnClickListener {

   public TicketItemClickListener(BrowseColumnAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View it) {
      if (this.adapter.getItemListener() != null) {
         ReadStateListener listener = this.adapter.getItemListener();
         if (listener != null) {
            listener.onReadStart(this.position);
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }

   }

   public final BrowseColumnAdapter adapter;

   public final int position;
}
