/*
 * Click handler for the four bottom navigation items. It matches the clicked view's id against the
 * bookshelf, book mall, category and me item ids and selects that tab. It then passes the same id
 * to the nav bar's tab listener.
 */
package app.widget;

import android.view.View;

import app.res.ViewIds;
import com.pelritec.readbook.widget.BottomNavigationView;

public class BottomNavClickListener implements View.OnClickListener {
    public final BottomNavigationView navBar;

    public BottomNavClickListener(BottomNavigationView navBar) {
        this.navBar = navBar;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ll_bottom_bookself) {
            this.navBar.selectBookshelfTab();
        } else if (view.getId() == ViewIds.ll_bottom_bookmall) {
            this.navBar.selectBookmallTab();
        } else if (view.getId() == ViewIds.ll_bottom_category) {
            this.navBar.selectCategoryTab();
        } else if (view.getId() == ViewIds.ll_bottom_me) {
            this.navBar.selectMeTab();
        }

        // Runs for any id, even one that matched no tab, and is skipped when no tab listener is
        // set.
        if (BottomNavigationView.getTabListener(this.navBar) != null) {
            BottomNavigationView.getTabListener(this.navBar).onProgress(view.getId());
        }
    }
}
