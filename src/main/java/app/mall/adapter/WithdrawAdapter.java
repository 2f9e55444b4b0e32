package app.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.pelritec.readbook.bean.TreasureBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Withdraw amounts of the invite-reward cash screen; the tapped row is marked selected and
 * reported by index.
 */
public final class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter2.WithdrawViewHolder> {
    public Context context;
    public List<TreasureBean.DataBean.WithdrawBean> items;
    public ReadStateListener listener;
    // -1 until a row is tapped.
    public int position = -1;

    public WithdrawAdapter(Context context, List<TreasureBean.DataBean.WithdrawBean> mList) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.items = mList;
    }

    public static final ReadStateListener getListener(WithdrawAdapter adapter) {
        return adapter.listener;
    }

    public static final void setPosition(WithdrawAdapter adapter, int position) {
        adapter.position = position;
    }

    public final void setItemListener(ReadStateListener itemListener) {
        this.listener = itemListener;
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public WithdrawAdapter2.WithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_tixian, parent, false);
        return new WithdrawAdapter2.WithdrawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WithdrawAdapter2.WithdrawViewHolder holder, int position) {
        TreasureBean.DataBean.WithdrawBean bean = items.get(position);
        holder.getMoneyView().setText(String.valueOf(bean.getAmount()));
        if (!TextUtils.isEmpty(bean.getMsg())) {
            holder.getNewcomerDesView().setVisibility(View.VISIBLE);
            holder.getNewcomerDesView().setText(bean.getMsg());
            holder.getExchangeDesView().setText(bean.getContent());
        } else {
            holder.getNewcomerDesView().setVisibility(View.GONE);
            holder.getExchangeDesView().setText(bean.getPoints());
        }
        LinearLayout itemLayout = holder.getItemLayout();
        itemLayout.setSelected(position == this.position);
        itemLayout.setOnClickListener(new WithdrawItemClickListener(this, position));
    }
}
