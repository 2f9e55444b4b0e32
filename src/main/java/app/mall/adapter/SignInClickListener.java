/*
 * Handles a tap on a sign-in row: it records the position as the adapter's selectedIndex and asks
 * every row to redraw. It then passes the position to the item listener through onReadStart, if a
 * listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;
public final class SignInClickListener implements View.OnClickListener {
    public final SignInAdapter owner;
    public final int position;

    public SignInClickListener(SignInAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SignInAdapter.setSelectedIndex(owner, position);
        owner.notifyDataSetChanged();
        if (SignInAdapter.getItemListener(owner) != null) {
            ReadStateListener listener= SignInAdapter.getItemListener(owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }
            listener.onReadStart(position);
        }
    }
}
