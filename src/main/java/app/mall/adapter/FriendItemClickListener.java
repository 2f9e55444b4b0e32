/*
 * Forwards a click on a friend row to the adapter's ReadStateListener as onReadStart, using the
 * position captured at bind time. The listener is looked up on each click, so one set after
 * binding still receives it, and a null listener makes the click do nothing.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class FriendItemClickListener implements View.OnClickListener {

   public FriendItemClickListener(FriendAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View it) {
      if (FriendAdapter.getListener(this.adapter) != null) {
         ReadStateListener listener = FriendAdapter.getListener(this.adapter);
         if (listener != null) {
            listener.onReadStart(this.position);
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }

   }

   public final FriendAdapter adapter;

   public final int position;
}
