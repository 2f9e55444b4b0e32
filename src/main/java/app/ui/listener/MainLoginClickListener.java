/*
 * Click handler on the main screen that hides the new-people layout, then opens LoginActivity
 * expecting a result.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelritec.readbook.view.activity.LoginActivity;
import com.pelritec.readbook.view.activity.MainActivity;

public final class MainLoginClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public MainLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        FrameLayout flHongbaoNewPeople2 = MainActivity.getNewPeopleLayout(activity);
        flHongbaoNewPeople2.setVisibility(View.GONE);

        Intent intent = new Intent(activity.getContext(), LoginActivity.class);
        // MainActivity's result callback must check for request code 7 to tell this login launch
        // apart from others.
        activity.startActivityForResult(intent, 7);
    }

}
