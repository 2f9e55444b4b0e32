/*
 * Click handler that builds a fresh SexPopup each time, shows it over BaseInfoActivity's layout,
 * and sends an event through the presenter's onSearchText.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.reader.exit.SexPopup;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.BaseInfoActivity;

import org.jetbrains.annotations.NotNull;

public final class BaseInfoSexClickListener implements View.OnClickListener {
    private final BaseInfoActivity activity;

    public BaseInfoSexClickListener(@NotNull BaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SexPopup sexPopup = new SexPopup(activity);
        // The popup reports its choice to the activity's action listener, so handling of the
        // chosen value lives there.
        sexPopup.setSexListener(BaseInfoActivity.getActionListener(activity));
        LinearLayout linearLayout = (LinearLayout) activity.findViewCached(ViewIds.ll_base_info_whole);
        // The popup is anchored on ll_base_info_whole with gravity value 17 and zero x and y
        // offsets.
        sexPopup.showAtLocation(linearLayout, 17, 0, 0);
        BaseInfoActivity.getPresenter(activity).onSearchText("information_sex_click");
    }
}
