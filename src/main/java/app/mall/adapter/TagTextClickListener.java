/*
 * Click handler for a tag row in InputDialog. At click time it reads the text the holder's text
 * view currently shows and passes that word, with the row position fixed at construction, to
 * InputDialog.onTagClick.
 */
package app.mall.adapter;

import android.view.View;
import android.widget.TextView;

public final class TagTextClickListener implements View.OnClickListener {

    public final InputDialog dialog;
    public final InputDialog.TagViewHolder holder;
    public final int position;

    public TagTextClickListener(InputDialog instance, InputDialog.TagViewHolder holder, int position) {
        this.dialog = instance;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        InputDialog dialog = this.dialog;
        TextView textView = this.holder.getTextView();
        String word = textView.getText().toString();
        InputDialog.onTagClick(dialog, word, this.position);
    }
}
