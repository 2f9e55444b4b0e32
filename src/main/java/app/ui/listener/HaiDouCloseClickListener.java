/*
 * Handles the close button on the HaiDou page by finishing its activity, with no event logged and
 * no other state touched.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.HaiDouActivity;

/**
 * 海豆页关闭按钮点击 - 具体事务由 HaiDouActivity 实现
 */
public final class HaiDouCloseClickListener implements android.view.View.OnClickListener {

    public final HaiDouActivity activity;

    public HaiDouCloseClickListener(HaiDouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.finish();
    }
}
