/*
 * Lists withdrawal records in a RecyclerView, one row per record, writing name, status, amount and
 * time into four text views. The amount gets a leading plus sign. Each view is looked up once, in
 * the holder's constructor. Binding ends with a call to bindClick for the row.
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

import com.pelritec.readbook.bean.TiXianJuLuBean;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 *  提现记录 Adapter
 */

public final class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.WithdrawViewHolder> {
    /**
     * Rows in display order; a null list counts as empty.
     */
    public List<TiXianJuLuBean.DataBeanX.DataBean> records;
    public Context context;
    public WeakReference<Context> contextRef;

    /**
     * Both arguments must be non-null. The WeakReference is read back at once, and the plain
     * context field is used for inflation.
     */
    public WithdrawRecordAdapter(Context context, List<TiXianJuLuBean.DataBeanX.DataBean> mList) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        this.contextRef = new WeakReference<Context>(context);
        Context referent = this.contextRef.get();
        if (referent == null) {
            Intrinsics.throwNpe();
        }

        this.context = referent;
        this.records = mList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return this.records != null && !this.records.isEmpty() ? this.records.size() : 0;
    }

    @Override
    public void onBindViewHolder(WithdrawRecordAdapter.WithdrawViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // A null list binds nothing, which matches the zero count.
        if (this.records == null) {
            return;
        }

        TiXianJuLuBean.DataBeanX.DataBean item = records.get(position);
        TextView textView = holder.getNameView();
        if (textView == null) {
            Intrinsics.throwNpe();
        }

        textView.setText(item.getName());
        textView = holder.getDesView();
        if (textView == null) {
            Intrinsics.throwNpe();
        }

        // The description view shows the record's status value.
        textView.setText(item.getStatus());
        textView = holder.getNumView();
        if (textView == null) {
            Intrinsics.throwNpe();
        }

        // String.valueOf turns the amount into text before the plus is prepended; for example, a
        // num of 12 shows as +12.
        textView.setText("+" + String.valueOf(item.getNum()));
        textView = holder.getTimeView();
        if (textView == null) {
            Intrinsics.throwNpe();
        }

        textView.setText(item.getTime());
        this.bindClick(holder, position);
    }

    public final void bindClick(final WithdrawRecordAdapter.WithdrawViewHolder holder, int position) {
    }

    @Override
    public WithdrawRecordAdapter.WithdrawViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflates with the parent's layout params but without attaching, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_tixian_jilu, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new WithdrawRecordAdapter.WithdrawViewHolder(view);
    }

    /**
     * Each of the four views is null if the layout lacks its id, and binding then throws through
     * throwNpe.
     */
    public static final class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView desView;
        public TextView numView;
        public TextView timeView;

        public final TextView getDesView() {
            return this.desView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getNumView() {
            return this.numView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public WithdrawViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.nameView = (TextView) view.findViewById(ViewIds.tv_item_name);
            this.desView = (TextView) view.findViewById(ViewIds.tv_item_des);
            this.numView = (TextView) view.findViewById(ViewIds.tv_item_num);
            this.timeView = (TextView) view.findViewById(ViewIds.tv_item_time);
        }
    }
}
