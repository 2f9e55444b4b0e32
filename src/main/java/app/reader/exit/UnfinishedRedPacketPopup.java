/*
 * Full-screen popup with a title text and a close image. The constructor inflates the layout,
 * finds both views and binds an UnfinishedRedPacketCloseListener to the close image. showChapter
 * later fills the title from a string resource. There is no callback interface, so closing only
 * dismisses the popup.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * 未完成红包弹窗，展示继续阅读的章节数并提供关闭动作。
 */
public final class UnfinishedRedPacketPopup extends PopupWindow {
    public WeakReference<Context> contextRef;
    public final View rootView;

    public ImageView closeButton;

    public final Context context;
    public TextView titleText;

    public UnfinishedRedPacketPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.contextRef = new WeakReference<Context>(context);
        Context temp = this.contextRef.get();
        if (temp == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.context = temp;
        View popupView = LayoutInflater.from(context).inflate(LayoutRes.include_red_packet_unfinish, null);
        Intrinsics.checkExpressionValueIsNotNull(popupView, "LayoutInflater.from(mCon…ed_packet_unfinish, null)");
        this.rootView = popupView;
        setContentView(rootView);
        titleText = (TextView) rootView.findViewById(ViewIds.tv_continue_unfinish_red_packet);
        closeButton = (ImageView) rootView.findViewById(ViewIds.iv_read_red_packet_unfinish_close);
        // bindCloseClick has no try block, so a layout without the close image makes construction
        // throw.
        bindCloseClick();
    }

    public final void bindCloseClick() {
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            imageView.setOnClickListener(new UnfinishedRedPacketCloseListener(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Example: showChapter(3) passes the string 3 as the format argument of the
     * continue_read_chapter_red_packet resource and sets the result as the title. A missing title
     * view throws to the caller.
     */
    public final void showChapter(int i) {
        TextView textView = this.titleText;
        if (textView != null) {
            String string = this.context.getString(StringRes.continue_read_chapter_red_packet, String.valueOf(i));
            textView.setText(string);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }


}
