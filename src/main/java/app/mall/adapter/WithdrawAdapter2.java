/*
 * Shows withdraw entries from WalletBean in a RecyclerView using the item_tixian layout; each row
 * shows an amount plus a description chosen from the bean's fields. onCreateViewHolder inflates
 * the row and WithdrawViewHolder finds its four views. onBindViewHolder fills them and attaches a
 * WithdrawRowClickListener holding the row's position. That listener reads the ReadStateListener
 * through the static getListener on each tap and calls onReadStart with the position, so
 * setListener may be called at any time.
 */
package app.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.pelritec.readbook.bean.WalletBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawAdapter2 extends RecyclerView.Adapter<WithdrawAdapter2.WithdrawViewHolder> {
    public WeakReference<Context> contextRef;
    public ReadStateListener listener;
    public Context context;
    public List<WalletBean.DataBean.WithdrawBean> items;

    /**
     * The Context is read once from the weak reference, and requireNonNull fails construction if
     * it is null. mList is stored as given.
     */
    public WithdrawAdapter2(Context context1, List<WalletBean.DataBean.WithdrawBean> mList) {
        Intrinsics.checkNotNullParameter(context1, "context");
        Intrinsics.checkNotNullParameter(mList, "mList");
        contextRef = new WeakReference<>(context1);
        context = Objects.requireNonNull(contextRef.get());
        items = mList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return (items!=null && !items.isEmpty()) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final WithdrawViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (items == null) {
            return;
        }
        WalletBean.DataBean.WithdrawBean bean = items.get(position);
        Objects.requireNonNull(holder.getMoneyView()).setText(String.valueOf(bean.getAmount()));

        // TextUtils.isEmpty treats null and an empty string alike, so both take the else branch.
        // For example, msg "new" shows the newcomer view with "new" and the content text below it,
        // while a null msg hides that view and shows the points.
        if (!TextUtils.isEmpty(bean.getMsg())) {
            Objects.requireNonNull(holder.getNewcomerDesView()).setVisibility(View.VISIBLE);
            Objects.requireNonNull(holder.getNewcomerDesView()).setText(bean.getMsg());
            Objects.requireNonNull(holder.getExchangeDesView()).setText(bean.getContent());
        } else {
            // Hiding explicitly matters because holders are reused: a row that once showed a
            // message would otherwise keep it visible.
            Objects.requireNonNull(holder.getNewcomerDesView()).setVisibility(View.GONE);
            Objects.requireNonNull(holder.getExchangeDesView()).setText(bean.getPoints());
        }
        // The position, not the bean, is captured, so the listener reports the index the row had
        // at bind time.
        bindClickListener(holder, position);
    }

    public final void bindClickListener(final WithdrawViewHolder holder, final int position) {
        Objects.requireNonNull(holder.getItemLayout()).setOnClickListener(new WithdrawRowClickListener(this, position));
    }

    public final void setListener(ReadStateListener adapterItemListener) {
        Intrinsics.checkNotNullParameter(adapterItemListener, "adapterItemListener");
        listener = adapterItemListener;
    }

    @Override
    public WithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(context).inflate(LayoutRes.item_tixian, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new WithdrawViewHolder(view);
    }

    /**
     * Static accessor that WithdrawRowClickListener uses at tap time; it is null until setListener
     * is called.
     */
    public static final ReadStateListener getListener(WithdrawAdapter2 adapter) {
        return adapter.listener;
    }

    /**
     * Holds the four row views found by id. A missing id leaves a field null, and the
     * requireNonNull calls during binding throw on it.
     */
    public static final class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public TextView newcomerDesView;
        public TextView moneyView;
        public TextView exchangeDesView;
        public LinearLayout itemLayout;

        public WithdrawViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");

            this.newcomerDesView = (TextView)view.findViewById(ViewIds.tv_item_tixian_newcomer_des);
            this.moneyView = (TextView)view.findViewById(ViewIds.tv_item_tixian_money);
            this.exchangeDesView = (TextView)view.findViewById(ViewIds.tv_item_tixian_exchange_des);
            this.itemLayout = (LinearLayout)view.findViewById(ViewIds.ll_item_tixian);
        }

        public final LinearLayout getItemLayout() {
            return this.itemLayout;
        }

        public final TextView getNewcomerDesView() {
            return this.newcomerDesView;
        }

        public final TextView getMoneyView() {
            return this.moneyView;
        }

        public final TextView getExchangeDesView() {
            return this.exchangeDesView;
        }
    }
}
