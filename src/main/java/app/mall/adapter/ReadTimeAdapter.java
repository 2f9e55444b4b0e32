/*
 * Shows reading-time award rules in a RecyclerView, one row per rule, with its award time and
 * points. Each bind styles the row from isAchived. Achieved rows get the finish background, a
 * fixed bar color, a check icon and white point text. Other rows get the unfinish background,
 * another fixed color, a different icon and muted colors for both texts. Every bind also attaches
 * a ReadTimeClickListener, which reports the row's position to the public listener field through
 * the static getListener accessor.
 */
package app.mall.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.pelritec.readbook.bean.TaskBean;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 *  阅读时长 Rec 适配器
 */

public final class ReadTimeAdapter extends RecyclerView.Adapter<ReadTimeAdapter.ReadTimeViewHolder> {
    /**
     * Rows in display order; getItemCount and onBindViewHolder treat null as no rows.
     */
    public List<TaskBean.DataBean.DailyBean.AwardRuleBean> awardRules;
    public Context context;
    public WeakReference<Context> contextRef;
    /**
     * This adapter has no setter, so callers assign the field directly; while it is null, taps
     * report nothing.
     */
    public ReadStateListener listener;

    /**
     * Both arguments must be non-null. The context is wrapped and read straight back, and the
     * plain context field is what inflation and color lookups use.
     */
    public ReadTimeAdapter(Context context, List<TaskBean.DataBean.DailyBean.AwardRuleBean> mList) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        this.contextRef = new WeakReference<Context>(context);
        Context referent = this.contextRef.get();
        if (referent == null) {
            Intrinsics.throwNpe();
        }

        this.context = referent;
        this.awardRules = mList;
    }

    /** Gives the click listener class access to the adapter's listener. */
    public static final ReadStateListener getListener(ReadTimeAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows; otherwise the count is its size.
        return this.awardRules != null && !this.awardRules.isEmpty() ? this.awardRules.size() : 0;
    }

    @Override
    public void onBindViewHolder(ReadTimeAdapter.ReadTimeViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (this.awardRules == null) {
            return;
        }

        // The list must not shrink without a notify call, or get throws for a stale position.
        TaskBean.DataBean.DailyBean.AwardRuleBean item = awardRules.get(position);
        TextView textView = holder.getTimeView();
        if (textView == null) {
            Intrinsics.throwNpe();
        }

        textView.setText(item.getAward_time());
        textView = holder.getCountView();
        if (textView == null) {
            Intrinsics.throwNpe();
        }

        textView.setText(item.getPoints());
        // Both branches set background, bar color, icon and count color, so a recycled row takes
        // its new rule's styling for these.
        if (item.isAchived()) {
            LinearLayout containerLayout = holder.getContainerLayout();
            if (containerLayout == null) {
                Intrinsics.throwNpe();
            }

            containerLayout.setBackgroundResource(DrawableRes.icon_read_time_finish);
            View finishBgView = holder.getFinishBgView();
            if (finishBgView == null) {
                Intrinsics.throwNpe();
            }

            // Color.parseColor parses the fixed hex string on every bind; a malformed string would
            // throw IllegalArgumentException.
            finishBgView.setBackgroundColor(Color.parseColor("#FF5223"));
            ImageView iconView = holder.getIconView();
            if (iconView == null) {
                Intrinsics.throwNpe();
            }

            iconView.setImageResource(DrawableRes.icon_every_task_qiandao_duihao);
            TextView countView = holder.getCountView();
            if (countView == null) {
                Intrinsics.throwNpe();
            }

            Resources resources = context.getResources();
            countView.setTextColor(resources.getColor(ColorRes.white));
        } else {
            LinearLayout containerLayout = holder.getContainerLayout();
            if (containerLayout == null) {
                Intrinsics.throwNpe();
            }

            containerLayout.setBackgroundResource(DrawableRes.icon_read_time_unfinish);
            View finishBgView = holder.getFinishBgView();
            if (finishBgView == null) {
                Intrinsics.throwNpe();
            }

            finishBgView.setBackgroundColor(Color.parseColor("#FDEDAF"));
            ImageView iconView = holder.getIconView();
            if (iconView == null) {
                Intrinsics.throwNpe();
            }

            iconView.setImageResource(DrawableRes.icon_haidou_right);
            TextView coloredView = holder.getCountView();
            if (coloredView == null) {
                Intrinsics.throwNpe();
            }

            Resources resources = context.getResources();
            coloredView.setTextColor(resources.getColor(ColorRes.task_haidou_count_unselect_color));
            coloredView = holder.getTimeView();
            if (coloredView == null) {
                Intrinsics.throwNpe();
            }

            resources = context.getResources();
            coloredView.setTextColor(resources.getColor(ColorRes.task_haidou_tian_unselect_color));
        }

        // Click wiring runs after styling on every bind, so the listener carries the position the
        // row now shows.
        this.bindClick(holder, position);
    }

    /**
     * Replaces any earlier click listener on the container with one that captures this position; a
     * layout without the container id fails through throwNpe.
     */
    public final void bindClick(final ReadTimeAdapter.ReadTimeViewHolder holder, int position) {
        LinearLayout containerLayout = holder.getContainerLayout();
        if (containerLayout == null) {
            Intrinsics.throwNpe();
        }

        containerLayout.setOnClickListener(new ReadTimeClickListener(this, position));
    }

    @Override
    public ReadTimeAdapter.ReadTimeViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflates without attaching, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes.include_read_time, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ReadTimeAdapter.ReadTimeViewHolder(view);
    }

    /**
     * Looks up its five views once, at creation; a missing id leaves that field null, and binding
     * then throws a NullPointerException.
     */
    public static final class ReadTimeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout containerLayout;
        public ImageView iconView;
        public View finishBgView;
        public TextView countView;
        public TextView timeView;

        public final LinearLayout getContainerLayout() {
            return this.containerLayout;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final View getFinishBgView() {
            return this.finishBgView;
        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public ReadTimeViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.containerLayout = (LinearLayout) view.findViewById(ViewIds.ll_item_haidou_bg);
            this.iconView = (ImageView) view.findViewById(ViewIds.iv_item_pelritec_icon);
            this.finishBgView = view.findViewById(ViewIds.iv_read_time_finish_bg);
            this.countView = (TextView) view.findViewById(ViewIds.tv_item_haidou_count);
            this.timeView = (TextView) view.findViewById(ViewIds.tv_item_read_time);
        }
    }
}
