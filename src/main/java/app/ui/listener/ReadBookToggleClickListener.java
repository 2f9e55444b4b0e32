/*
 * Tapping the reading content toggles the menus. The content view is told first, then the
 * activity's menu state is toggled, and then the top bar and the banner text row each flip their
 * visibility in that order.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import com.pelritec.readbook.widget.contentview.ContentSwitchView;
import kotlin.jvm.internal.Intrinsics;
/**
 * 点击正文切换bottomMenu
 *
 */

public final class ReadBookToggleClickListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookToggleClickListener(final ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ((ContentSwitchView) (activity.findCachedView(ViewIds.csv_book))).onMenuToggle();
        ReadBookActivity.toggleMenu(activity);
        // Each layout is checked for null and throws if it is missing from the cached views. For
        // the banner row, the throw happens after the top bar has already been toggled.
        LinearLayout topLayout =
                (LinearLayout) (activity.findCachedView(ViewIds.ll_readbook_top));
        Intrinsics.checkExpressionValueIsNotNull(topLayout, "ll_readbook_top");

        ReadBookActivity.toggleViewVisibility(activity, (View) topLayout);
        LinearLayout bannerLayout =
                (LinearLayout) (activity.findCachedView(ViewIds.ll_book_banner_txt));
        Intrinsics.checkExpressionValueIsNotNull(bannerLayout, "ll_book_banner_txt");

        ReadBookActivity.toggleViewVisibility(activity, (View) bannerLayout);
    }

}
