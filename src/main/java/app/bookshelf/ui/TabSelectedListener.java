/*
 * Keeps BookMallFragment tab styling in step with selection. A selected tab gets the selected
 * style and its title goes to the presenter with a numeric id; an unselected tab gets the plain
 * style; reselection does nothing.
 */
package app.bookshelf.ui;

import com.google.android.material.tabs.TabLayout;

import app.util.AppLogger;

/**
 * Handles tab selection UI state and style.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BookMallFragment tabs;

    public TabSelectedListener(BookMallFragment tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            BookMallFragment instance = tabs;
            if (tab == null) {
                // A null tab becomes an exception that the catch below only logs, so nothing is
                // styled.
                throw new NullPointerException();
            }

            BookMallFragment.updateTabStyle(instance, tab, true);
            // Position 0 maps to id 3, and any other position is used as is; position 2, for
            // example, sends id 2.
            int tabId = tab.getPosition() == 0 ? 3 : tab.getPosition();
            BookMallFragment.getPresenter(tabs).setTabTitle(tabId, String.valueOf(tab.getText()));
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try {
            BookMallFragment instance = tabs;
            if (tab == null) {
                throw new NullPointerException();
            }

            BookMallFragment.updateTabStyle(instance, tab, false);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
}
