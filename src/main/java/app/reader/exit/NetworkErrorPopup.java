/*
 * Full-screen popup that shows a network-error state with a refresh button. The constructor
 * inflates the layout, forces the error container visible and binds a NetErrorRetryListener to the
 * button. setErrorListener supplies the onRetry callback, which the click listener reads through
 * getErrorListener after dismissing the popup.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * 网络错误弹窗，展示网络错误状态并在点击刷新时通知监听器。
 */
public final class NetworkErrorPopup extends PopupWindow {
    public final Context context;
    public NetErrorListener errorListener;
    public WeakReference<Context> contextRef;
    public final View rootView;
    public LinearLayout container;
    public TextView refreshButton;

    public NetworkErrorPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.contextRef = new WeakReference<Context>(context);
        Context temp = this.contextRef.get();
        if (temp == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.context = temp;
        View popupView = LayoutInflater.from(context).inflate(LayoutRes.include_network_error, null);
        Intrinsics.checkExpressionValueIsNotNull(popupView, "LayoutInflater.from(mCon…lude_network_error, null)");
        this.rootView = popupView;
        setContentView(this.rootView);
        container = (LinearLayout) rootView.findViewById(ViewIds.ll_network_error_container);
        this.refreshButton = (TextView) rootView.findViewById(ViewIds.tv_network_error_refresh);
        // This step has no try block, so a layout without the container makes the constructor
        // throw a null-pointer exception.
        LinearLayout linearLayout = this.container;
        if (linearLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Set visible explicitly so the error state shows whatever visibility the layout declares.
        linearLayout.setVisibility(View.VISIBLE);
        bindRetryClick();
    }

    /**
     * Static accessor used by NetErrorRetryListener. It returns null until setErrorListener is
     * called.
     */
    public static final NetErrorListener getErrorListener(NetworkErrorPopup popup) {
        return popup.errorListener;
    }

    public final void setErrorListener(NetErrorListener netErrorListener) {
        Intrinsics.checkParameterIsNotNull(netErrorListener, "netErrorListener");
        this.errorListener = netErrorListener;
    }

    public final void bindRetryClick() {
        // Unlike the container check, a missing refresh button is caught and logged, and the popup
        // is left without a retry action.
        try {
            TextView textView = this.refreshButton;
            if (textView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            textView.setOnClickListener(new NetErrorRetryListener(this));
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    public interface NetErrorListener {
        void onRetry();
    }

    /**
     * Only dismisses the popup and invokes no callback, unlike a click on the refresh button.
     */
    public final void close() {
        dismiss();
    }


}
