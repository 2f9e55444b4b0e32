package app.mvp2;

import androidx.fragment.app.Fragment;

import app.ads.AdConfig;
import app.mvp.Presenter;

import java.util.List;

/**
 * Extends Presenter to build tab titles and their Fragments from an AdConfig, and to retitle one
 * tab by index or reset the tabs.
 */
public interface TabView extends Presenter {
    List<String> buildTabTitles(AdConfig mAdConfig);
    List<Fragment> attachView(AdConfig mAdConfig);
    void setTabTitle(int index, String title);
    void resetTabs();
}
