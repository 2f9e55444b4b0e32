/*
 * Click handler that hides the new-people layout on the main screen by setting it GONE. It makes
 * no other call, unlike the login click, which also opens the login screen.
 */
package app.ui.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.pelritec.readbook.view.activity.MainActivity;

public final class MainHideLayoutListener implements View.OnClickListener{

    public final MainActivity activity;

    public MainHideLayoutListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        FrameLayout flHongbaoNewPeople = MainActivity.getNewPeopleLayout(activity);
        flHongbaoNewPeople.setVisibility(View.GONE);
    }
}
