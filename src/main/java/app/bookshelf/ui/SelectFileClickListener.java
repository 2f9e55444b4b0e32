/*
 * Click handler that starts SelectFileActivity for a result with request code 1, so the result is
 * delivered to the held BookShelfFragment's onActivityResult under that code.
 */
package app.bookshelf.ui;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.SelectFileActivity;

public final class SelectFileClickListener implements View.OnClickListener {
    public final BookShelfFragment target;

    public SelectFileClickListener(BookShelfFragment bookShelfFragment) {
        this.target = bookShelfFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.target.getContext(), SelectFileActivity.class);
        this.target.startActivityForResult(intent, 1);
    }
}
