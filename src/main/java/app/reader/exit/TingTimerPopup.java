/*
 * Full-screen timer picker that lists the strings given to setTimerData vertically and reports the
 * tapped index through TimerListener. The constructor inflates include_ting_timer, wires the close
 * button to TingTimerCloseListener and creates one TingTimerItemListener shared by every adapter
 * that setTimerData builds. The item listener reads the TimerListener at tap time, so setting it
 * after setTimerData still takes effect.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.adapter.TimerDataAdapter;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.List;

public final class TingTimerPopup extends PopupWindow {
    public final Context context;

    public final View rootView;

    public WeakReference<Context> contextRef;
    public TimerListener timerListener;
    public ImageView closeButton;
    public RecyclerView timerList;
    public TingTimerItemListener itemListener;

    /**
     * Receives the position of the tapped row within the list passed to setTimerData.
     */
    public interface TimerListener {
        void onTimerSelected(int timer);
    }

    public TingTimerPopup(Context context) {
        super(-1, -1);
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.contextRef=new WeakReference<>(context);
        Object orThrow = this.contextRef.get();
        if (orThrow == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.context = (Context) orThrow;
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.include_ting_timer, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "LayoutInflater.from(mCon…include_ting_timer, null)");
        this.rootView = inflate;
        setContentView(this.rootView);
        this.timerList = (RecyclerView) this.rootView.findViewById(ViewIds.rcv_timer_data_list);
        this.closeButton = (ImageView) this.rootView.findViewById(ViewIds.iv_ting_detail_close);
        // A layout without iv_ting_detail_close makes this throw, and because the constructor has
        // no try block the popup is never created.
        setupCloseButton();
        // Created once here and handed to every adapter that setTimerData builds.
        this.itemListener = new TingTimerItemListener(this);
    }

    /**
     * Static accessor read by TingTimerItemListener when a row is tapped.
     */
    public static final TimerListener getTimerListener(TingTimerPopup popup) {
        return popup.timerListener;
    }

    public final void setupCloseButton() {
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            imageView.setOnClickListener(new TingTimerCloseListener(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void setTimerListener(TimerListener timerListener) {
        Intrinsics.checkParameterIsNotNull(timerListener, "tingTimerListener");
        this.timerListener = timerListener;
    }

    /**
     * position sets the initially highlighted row, so 2 marks the third string. Any exception
     * while binding is logged and leaves the list as it was.
     */
    public final void setTimerData(List<String> mList, int position) {
        Intrinsics.checkParameterIsNotNull(mList, "mList");

        try {
            TimerDataAdapter mAdapter = new TimerDataAdapter(this.context, mList);
            mAdapter.setSelectedIndex(position);
            mAdapter.setItemListener(this.itemListener);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
            // 1 is the vertical orientation constant, so rows stack top to bottom.
            linearLayoutManager.setOrientation(1);
            RecyclerView recyclerView = this.timerList;
            if (recyclerView != null) {
                recyclerView.setAdapter(mAdapter);
                RecyclerView recyclerView2 = this.timerList;
                if (recyclerView2 != null) {
                    recyclerView2.setLayoutManager(linearLayoutManager);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception th) {
            AppLogger.logThrowable(th);
        }

    }


}
