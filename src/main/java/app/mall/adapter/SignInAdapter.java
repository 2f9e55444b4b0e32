/*
 * Shows one RecyclerView row per sign-in day, with the day count, the points, and a style chosen
 * by whether that day is part of a continuous run. Binding attaches a SignInClickListener to each
 * row's layout. That listener stores the tapped position in selectedIndex, redraws every row and
 * reports the position to itemListener. selectedIndex holds -1 until the first tap, and the static
 * accessors give the click listener access to the adapter's fields.
 */
package app.mall.adapter;

import android.content.Context;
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
import app.res.StringRes;
import app.res.ViewIds;

import com.pelritec.readbook.bean.TaskBean;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.List;

public final class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.SignInViewHolder> {

    public ReadStateListener itemListener;
    public Context context;
    public WeakReference<Context> contextRef;
    public List<TaskBean.DataBean.SignInBean> signInList;
    public int selectedIndex;

    public SignInAdapter(Context context, List<TaskBean.DataBean.SignInBean> mList) {
        // The context is read back from the weak reference at once and kept in a strong field, so
        // a null context argument makes the constructor throw.
        contextRef = new WeakReference(context);
        Context mContext = contextRef.get();
        if (mContext == null) {
            Intrinsics.throwNpe();
        }
        this.context = mContext;
        this.signInList = mList;
        this.selectedIndex = -1;
    }

    public static final ReadStateListener getItemListener(SignInAdapter adapter) {
        return adapter.itemListener;
    }

    public static final void setSelectedIndex(SignInAdapter adapter, int position) {
        adapter.selectedIndex = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (signInList == null || signInList.isEmpty()) {
            return 0;
        }
        return signInList.size();
    }

    @Override
    public void onBindViewHolder(SignInViewHolder holder, int position) {
        if (signInList == null) {
            return;
        }
        // This method has no try/catch, so an exception here, such as an out-of-range position,
        // reaches the RecyclerView.
        TaskBean.DataBean.SignInBean signInData = signInList.get(position);
        // The day value is followed directly by the tian string resource with no space, and the
        // points are shown as decimal text. For day 3 with 20 points, the row reads 3 joined to
        // that string, and 20.
        holder.getDaysView().setText(signInData.getDay() + context.getString(StringRes.tian));
        holder.getCountView().setText(String.valueOf(signInData.getPoints()));
        // Both branches set all four view attributes because holders are recycled. Leaving one out
        // would let a reused row keep part of the previous day's style.
        if (signInList.get(position).isContinuous()) {
            holder.getLayout().setBackgroundResource(DrawableRes.icon_task_qiandao_ok_bg);
            holder.getIconView().setImageResource(DrawableRes.icon_every_task_qiandao_duihao);
            holder.getCountView().setTextColor(context.getResources().getColor(ColorRes.white));
            holder.getDaysView().setTextColor(context.getResources().getColor(ColorRes.task_haidou_tian_select_color));
        } else {
            holder.getLayout().setBackgroundResource(DrawableRes.shape_rectangle_qiandao_not_bg);
            holder.getIconView().setImageResource(DrawableRes.icon_haidou_right);
            holder.getCountView().setTextColor(context.getResources().getColor(ColorRes.task_haidou_count_unselect_color));
            holder.getDaysView().setTextColor(context.getResources().getColor(ColorRes.task_haidou_tian_unselect_color));
        }
        bindClickListener(holder, position);
    }

    @Override
    public SignInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_qiandao_tian, parent, false);
        return new SignInViewHolder(view);
    }

    public static final class SignInViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public ImageView iconView;
        public TextView countView;
        public TextView daysView;

        public SignInViewHolder(View view) {
            super(view);
            layout = view.findViewById(ViewIds.ll_item_haidou_bg);
            iconView = view.findViewById(ViewIds.iv_item_pelritec_icon);
            countView = view.findViewById(ViewIds.tv_item_haidou_count);
            daysView = view.findViewById(ViewIds.tv_item_tianshu);
        }

        public final TextView getCountView() {
            return countView;
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final LinearLayout getLayout() {
            return layout;
        }

        public final TextView getDaysView() {
            return daysView;
        }
    }

    /**
     * A new listener is made on each bind, so it carries this row's position.
     */
    public final void bindClickListener(SignInViewHolder holder, int position) {
        holder.getLayout().setOnClickListener(new SignInClickListener(this, position));
    }
}
