/*
 * Full-screen error popup for the reading page. The constructor inflates the layout, finds the
 * reload text and the error container, makes the container visible and binds a
 * ReadNetErrorClickListener to the reload text. setListener provides the onReload callback, which
 * the click listener fetches through getListener once the popup is dismissed.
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
 * 阅读页网络错误弹窗，展示错误提示并触发重新加载回调。
 */
public final class ReadNetErrorPopup extends PopupWindow {
    public final View rootView;
    public ReadNetErrorListener listener;
    public final Context context;
    public WeakReference<Context> contextRef;
    public TextView reloadText;
    public LinearLayout errorContainer;

    /**
     * 创建阅读页错误弹窗，并绑定重新加载点击事件。
     *
     * @param context 弹窗持有的上下文。
     */
    public ReadNetErrorPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.contextRef = new WeakReference<Context>(context);
        Context temp = this.contextRef.get();
        if (temp == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.context = temp;
        View popupView = LayoutInflater.from(context).inflate(LayoutRes.include_read_net_error, null);
        Intrinsics.checkExpressionValueIsNotNull(popupView, "LayoutInflater.from(mCon…ude_read_net_error, null)");
        this.rootView = popupView;
        setContentView(rootView);
        reloadText = (TextView) rootView.findViewById(ViewIds.tv_load_again);
        errorContainer = (LinearLayout) rootView.findViewById(ViewIds.ll_error);
        // This check is outside any try block, so a layout lacking the error container makes
        // construction fail with a null-pointer exception.
        LinearLayout linearLayout = this.errorContainer;
        if (linearLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        linearLayout.setVisibility(View.VISIBLE);
        // Runs after reloadText is looked up. If it ran earlier, it would find the field null and
        // only log the exception.
        bindReloadClick();
    }

    /**
     * Returns null until setListener is called, and in that case a click only dismisses the popup.
     */
    public static final ReadNetErrorListener getListener(ReadNetErrorPopup popup) {
        return popup.listener;
    }

    public interface ReadNetErrorListener {
        void onReload();
    }


    /**
     * 为“重新加载”按钮注册点击监听，构造弹窗时调用。
     */
    public final void bindReloadClick() {
        try {
            TextView textView = this.reloadText;
            if (textView != null) {
                textView.setOnClickListener(new ReadNetErrorClickListener(this));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    /**
     * The click listener reads this field on each click, so a replacement takes effect on the next
     * click.
     */
    public final void setListener(ReadNetErrorListener readNetErrorListener) {
        Intrinsics.checkParameterIsNotNull(readNetErrorListener, "readNetErrorListener");
        this.listener = readNetErrorListener;
    }
}
