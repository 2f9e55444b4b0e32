/*
 * Shows a list of cash detail records in a RecyclerView, one row per record with its name, time
 * and amount. onCreateViewHolder inflates the row layout, and CashDetailViewHolder looks up its
 * three text views once. onBindViewHolder then fills those views from the record at the given
 * position. The constructor keeps the caller's list by reference, so later changes to it show only
 * after the caller notifies the adapter.
 */
package app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.pelritec.readbook.bean.CashMingXiBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CashDetailAdapter extends RecyclerView.Adapter<CashDetailAdapter.CashDetailViewHolder> { @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is null or empty; for example, three records
        // give 3 rows.
        if (this.items != null) {
            List<CashMingXiBean.DataBeanX.DataBean> items = this.items;
            if (items == null) {
                Intrinsics.throwNpe();
            }

            if (!items.isEmpty()) {
                items = this.items;
                if (items == null) {
                    Intrinsics.throwNpe();
                }

                return items.size();
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(CashDetailAdapter.CashDetailViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        List<CashMingXiBean.DataBeanX.DataBean> items = this.items;
        // With a null list nothing is bound, and a recycled row keeps the text it had before.
        if (items == null) {
            return;
        }

        // position must be below items.size(), which holds while getItemCount and the list agree.
        CashMingXiBean.DataBeanX.DataBean item = items.get(position);
        TextView nameView = holder.getNameView();
        if (nameView == null) {
            Intrinsics.throwNpe();
        }

        nameView.setText((CharSequence)item.getName());
        nameView = holder.getTimeView();
        if (nameView == null) {
            Intrinsics.throwNpe();
        }

        nameView.setText((CharSequence)item.getTime());
        nameView = holder.getPointsView();
        if (nameView == null) {
            Intrinsics.throwNpe();
        }

        // The amount goes through String.valueOf so setText receives text; for example, 25 shows
        // as "25".
        nameView.setText((CharSequence)String.valueOf(item.getNum()));
        this.bindItemClick(holder, position);
    }

    @Override
    public CashDetailAdapter.CashDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.item_cash_mingxi, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new CashDetailAdapter.CashDetailViewHolder(view);
    }

    public CashDetailAdapter(Context context, List<CashMingXiBean.DataBeanX.DataBean> mList) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mList, "mList");

        this.context = context;
        this.items = mList;
    }

    public static final class CashDetailViewHolder extends RecyclerView.ViewHolder {

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getPointsView() {
            return this.pointsView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public CashDetailViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // The views are found once per holder and reused on every bind. A view is null if the
            // layout lacks its id, and binding that row then throws NullPointerException.
            this.nameView = (TextView)view.findViewById(ViewIds.tv_item_name);
            this.timeView = (TextView)view.findViewById(ViewIds.tv_item_time);
            this.pointsView = (TextView)view.findViewById(ViewIds.tv_item_points);
        }

        public TextView nameView;

        public TextView timeView;

        public TextView pointsView;
    }

    public Context context;

    public List<CashMingXiBean.DataBeanX.DataBean> items;

    // Rows of this list have no click handling.
    public final void bindItemClick(CashDetailAdapter.CashDetailViewHolder holder, int position){
    }
}
