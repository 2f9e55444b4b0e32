/*
 * Reports a click on a ticket's exchange view as onReadStart with the position fixed at bind time.
 * MallAdapter's listener is read when the click happens, and when none is set the click is
 * ignored.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class MallItemClickListener implements View.OnClickListener {

   public MallItemClickListener(MallAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick( View it) {
      if (MallAdapter.getListener(this.adapter) != null) {
         ReadStateListener listener = MallAdapter.getListener(this.adapter);
         if (listener != null) {
            listener.onReadStart(this.position);
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }

   }

   public final MallAdapter adapter;
   public final int position;
}
