/*
 * Keeps PaiHangBangActivity's tab views in step with selection. The newly selected tab is updated
 * with true and the tab losing selection with false, both through updateTabViewStatic.
 */
package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.pelritec.readbook.view.activity.PaiHangBangActivity;

public final class PaiHangBangTabListener implements TabLayout.OnTabSelectedListener {
    public final PaiHangBangActivity activity;

    public PaiHangBangTabListener(PaiHangBangActivity activity) {
        this.activity = activity;
    }

    /**
     * Reselecting a tab does nothing, so its view keeps the state the last onTabSelected gave it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        PaiHangBangActivity.updateTabViewStatic(activity, tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        PaiHangBangActivity.updateTabViewStatic(activity, tab, false);
    }
}
