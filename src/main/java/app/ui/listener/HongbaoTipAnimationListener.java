/*
 * Animation callback on the reading screen. When the animation ends, it hides the
 * tv_hongbao_des_tip text view; start and repeat events are ignored.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class HongbaoTipAnimationListener implements Animation.AnimationListener{

    public final ReadBookActivity activity;

    public HongbaoTipAnimationListener(ReadBookActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TextView tvTip = (TextView)activity.findCachedView(ViewIds.tv_hongbao_des_tip);
        // GONE, not INVISIBLE, so the tip stops taking layout space once the animation has ended.
        tvTip.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
