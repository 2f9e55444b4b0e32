/*
 * Shows a single-choice list of strings in a RecyclerView, marking the row whose position equals
 * selectedIndex with a visible icon. Each bind attaches a TimerDataClickListener, which stores the
 * clicked position through assignSelectedIndex, refreshes every row and notifies the
 * ReadStateListener, so the icon moves to the tapped row. setSelectedIndex sets the choice from
 * outside without a refresh. Bind errors are caught and logged.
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

import app.res.LayoutRes;
import app.res.ViewIds;
import app.listener.ReadStateListener;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;

public final class TimerDataAdapter extends RecyclerView.Adapter<TimerDataAdapter.TimerDataViewHolder> {
    public View itemView;
    /**
     * Position of the marked row; it starts at 0, so the first row shows the icon until something
     * else is selected, and a value outside the list marks no row.
     */
    public int selectedIndex;
    public ReadStateListener itemListener;
    public WeakReference<Context> contextRef;
    public Context context;
    public List<String> items;

    /**
     * Static accessors through which TimerDataClickListener reads the listener and writes
     * selectedIndex.
     */
    public static final ReadStateListener getItemListener(TimerDataAdapter adapter) {
        return adapter.itemListener;
    }

    public static final void assignSelectedIndex(TimerDataAdapter adapter, int pos) {
        adapter.selectedIndex = pos;
    }

    /**
     * Does not notify the RecyclerView, so rows already shown keep their old icon state until they
     * are rebound.
     */
    public final void setSelectedIndex(int pos) {
        this.selectedIndex = pos;
    }

    public TimerDataAdapter(Context context, List<String> mList) {
        super();
        // Both arguments are checked for null; the weak reference is read back at once, and the
        // context field is what inflation uses.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mList, "mList");

        this.contextRef = new WeakReference<>(context);
        Context referenced = this.contextRef.get();
        if (referenced != null) {
            this.context = referenced;
            this.items = mList;
        } else {
            Intrinsics.throwNpe();
        }
    }

    public final void setItemListener(ReadStateListener adapterItemListener) {
        Intrinsics.checkParameterIsNotNull(adapterItemListener, "adapterItemListener");
        this.itemListener = adapterItemListener;
    }

    @Override
    public TimerDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflates without attaching to parent and keeps the last inflated view in itemView.
        this.itemView = LayoutInflater.from(this.context).inflate(LayoutRes.item_timer_data, parent, false);
        View view = this.itemView;
        if (view != null) {
            return new TimerDataViewHolder(view);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(TimerDataViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        try {
            if (this.items != null) {
                List<String> list = this.items;
                if (list != null) {
                    // An out-of-range position throws here and is caught below, leaving the row
                    // unbound.
                    String item = list.get(position);
                    TextView titleView = holder.getTitleView();
                    if (titleView != null) {
                        titleView.setText(item);
                        // Both branches set the icon's visibility, so a recycled holder does not
                        // keep the icon from another row; with selectedIndex 2, only position 2
                        // shows it.
                        if (this.selectedIndex == position) {
                            ImageView iconView = holder.getIconView();
                            if (iconView != null) {
                                iconView.setVisibility(0);
                            } else {
                                Intrinsics.throwNpe();
                            }
                        } else {
                            ImageView iconView = holder.getIconView();
                            if (iconView != null) {
                                iconView.setVisibility(8);
                            } else {
                                Intrinsics.throwNpe();
                            }
                        }

                        LinearLayout layout = holder.getLayoutView();
                        if (layout != null) {
                            // A fresh listener per bind captures this row's position for the
                            // click.
                            layout.setOnClickListener(new TimerDataClickListener(this, position));
                        } else {
                            Intrinsics.throwNpe();
                        }
                    } else {
                        Intrinsics.throwNpe();
                    }
                } else {
                    Intrinsics.throwNpe();
                }
            }
        } catch (Exception error) {
            // Missing views reach here as NullPointerExceptions from throwNpe and are only logged.
            AppLogger logger = AppLogger.instance;
            Exception cause = error;
            logger.logException(cause);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 for a null or empty list.
        if (this.items != null) {
            List<String> list = this.items;
            if (list != null) {
                list = this.items;
                if (list != null) {
                    if (!list.isEmpty()) {
                        list = this.items;
                        if (list != null) {
                            return list.size();
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                }
            }
        }

        return 0;
    }

    /**
     * Looks up the title, selection icon and clickable row layout once per inflated view.
     */
    public static final class TimerDataViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public LinearLayout layoutView;

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final LinearLayout getLayoutView() {
            return this.layoutView;
        }

        public TimerDataViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.titleView = (TextView) view.findViewById(ViewIds.tv_timer_data_name);
            this.iconView = (ImageView) view.findViewById(ViewIds.iv_timer_data_select);
            this.layoutView = (LinearLayout) view.findViewById(ViewIds.ll_timer_data);
        }
    }
}
