/*
 * Opens HaiDouMallActivity from the mine fragment with request code 15, so its result comes back
 * to the fragment under that code.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.HaiDouMallActivity;

public final class MallEntryClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MallEntryClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment must be attached: the Intent constructor needs a non-null context to
        // resolve the package.
        Intent intent = new Intent(fragment.getContext(), HaiDouMallActivity.class);
        fragment.startActivityForResult(intent, 15);
    }
}
