/*
 * Builds the book-mall pager. attachView creates one fragment per configured tab plus an optional
 * listening tab, and buildTabTitles produces the titles, both gated by the same AdConfig checks so
 * the two lists line up by position. Tab clicks and search clicks are reported to analytics
 * through the view's context. Both builders swallow exceptions and return whatever they had
 * collected up to that point.
 */
package app.presenter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ads.AdConfig;
import app.analytics.Analytics;
import app.bookshelf.ui.MallJingxuanFragment;
import app.bookshelf.ui.MallTingFragment;
import app.constant.MallTabConfig;
import app.mvp.base.BasePresenter;
import app.mvp2.TabView;
import app.res.StringRes;
import app.util.AppLogger;
import app.view.MarkerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MallPagerPresenter extends BasePresenter<MarkerView> implements TabView {

    @Override
    public List<Fragment> attachView(AdConfig adPositionManager) {
        ArrayList<Fragment> result = new ArrayList<>();
        try {
            for (int i = 0, len = MallTabConfig.INSTANCE.getTabIds().length; i < len; i++) {
                // Index 3 is shown only when the SDK is supported, and buildTabTitles adds its
                // title under the same condition, so changing one check means changing the other.
                if (i == 3 && !adPositionManager.isSdkSupported()) {
                    continue;
                }
                Fragment fragment = new MallJingxuanFragment();
                Bundle bundle = new Bundle();
                // Each fragment reads its tab id and slide key from two parallel arrays at the
                // same index.
                bundle.putInt("tag_mall_id", MallTabConfig.INSTANCE.getTabIds()[i]);
                bundle.putString("tag_slide_id", MallTabConfig.INSTANCE.getTabKeys()[i]);
                fragment.setArguments(bundle);
                result.add(fragment);
            }

            // The listening fragment is always appended last, matching the ting_book title
            // appended last in buildTabTitles.
            if (adPositionManager.isXmlyAlbumsOn()) {
                Fragment fragment = new MallTingFragment();
                result.add(fragment);
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public void setTabTitle(int tabId, String name) {
        try {
            // Logs the clicked tab id and name under mall_tab_click; a failure is logged rather
            // than thrown.
            Map<String, Object> prefs = new HashMap<>();
            prefs.put("type", tabId);
            prefs.put("name", name);
            Analytics.EventTracker.get(mView.getContext())
                    .log("mall_tab_click", prefs);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    @Override
    public List<String> buildTabTitles(AdConfig adPositionManager) {
        ArrayList<String> objects = new ArrayList<>();
        try {
            // The first three titles are added unconditionally and pair with tab indexes 0 to 2 in
            // attachView.
            objects.add(mView.getContext().getString(StringRes.jingxuan));
            objects.add(mView.getContext().getString(StringRes.nanpin));
            objects.add(mView.getContext().getString(StringRes.nvpin));
            if (adPositionManager.isSdkSupported()) {
                objects.add(mView.getContext().getString(StringRes.chuban));
            }
            if (adPositionManager.isXmlyAlbumsOn()) {
                objects.add(mView.getContext().getString(StringRes.ting_book));
            }
        } catch (Exception e) {
        }
        return objects;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void resetTabs() {
        // Reports a mall_search_click event and does nothing else.
        Analytics.EventTracker.get(mView.getContext())
                .logEvent("mall_search_click");
    }
}
