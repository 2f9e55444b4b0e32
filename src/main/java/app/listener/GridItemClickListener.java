package app.listener;

import android.view.View;

/**
 * Receives a tap on a shelf item: the item view, the child view tapped inside it (may be null) and
 * the item position.
 */
public interface GridItemClickListener {
    void onClickListener(View view, View childView, int position);
}
