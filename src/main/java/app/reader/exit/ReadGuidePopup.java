/*
 * Full-screen guide overlay inflated from include_read_yindao, whose ll_bookread_yindao container
 * gets a ReadGuideClickListener. The context is taken through a weak reference and then held
 * strongly for the popup's lifetime. A null context or an inflation failure throws from the
 * constructor. A missing container is only logged, which leaves an overlay with no click handling.
 */
package app.reader.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;

public final class ReadGuidePopup extends PopupWindow {
    public final Context context;

    public final View rootView;

    public WeakReference<Context> contextRef;
    public LinearLayout container;

    public ReadGuidePopup(Context context) {
        super(-1, -1);
        Intrinsics.checkParameterIsNotNull(context, "context");

        contextRef=new WeakReference<>(context);
        Object orThrow = contextRef.get();
        if (orThrow == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.context = (Context) orThrow;
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.include_read_yindao, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "LayoutInflater.from(mCon…nclude_read_yindao, null)");
        this.rootView = inflate;
        setContentView(this.rootView);
        this.container = (LinearLayout) this.rootView.findViewById(ViewIds.ll_bookread_yindao);
        setupClickListener();
    }

    /**
     * Static accessor for the held context, open to other classes in this package.
     */
    public static final Context getContext(ReadGuidePopup popup) {
        return popup.context;
    }

    public final void setupClickListener() {
        try {
            // A null container throws inside the try block; the exception is logged so
            // construction still completes.
            LinearLayout linearLayout = this.container;
            if (linearLayout != null) {
                linearLayout.setOnClickListener(new ReadGuideClickListener(this));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception th) {
            AppLogger.logThrowable(th);
        }
    }
}
