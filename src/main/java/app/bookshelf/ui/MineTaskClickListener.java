/*
 * Opens MainActivity with pager index 2 from the mine fragment and sends "mine_task_click".
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.MainActivity;

public final class MineTaskClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineTaskClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MainActivity.class);
        // startActivity is used rather than startActivityForResult, so no result comes back to
        // this fragment.
        intent.putExtra("pager_index", 2);
        fragment.startActivity(intent);
        MineFragment.getPresenter(fragment).showNotice("mine_task_click");
    }
}
