/*
 * Full-screen popup that shows one book's cover, name and author. The constructor inflates the
 * layout, looks up the four views and attaches a BookCoverClickListener to the container. bindBook
 * fills the views. setListener supplies the callback, which the click listener reads through
 * getListener after dismissing the popup. Failures inside bindBook and bindClick are logged rather
 * than thrown.
 */
package app.reader.exit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ads.AdConfig;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * 书籍封面弹窗，展示书籍封面、书名与作者并处理点击。
 */
public final class BookCoverPopup extends PopupWindow {
    public final Context context;
    public final View rootView;
    public LinearLayout container;
    public BookCoverListener listener;
    public WeakReference<Context> contextRef;
    public ImageView coverImage;
    public TextView nameText;
    public TextView authorText;

    public BookCoverPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.contextRef = new WeakReference<Context>(context);
        // The constructor argument still references the context, so get() returns it here. The
        // strong context field then keeps it for the popup's lifetime.
        Context temp = this.contextRef.get();
        if (temp == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.context = temp;
        View popupView = LayoutInflater.from(context).inflate(LayoutRes.include_book_fengpi, null);
        Intrinsics.checkExpressionValueIsNotNull(popupView, "LayoutInflater.from(mCon…nclude_book_fengpi, null)");
        this.rootView = popupView;
        setContentView(rootView);
        coverImage = (ImageView) rootView.findViewById(ViewIds.iv_book_cov_img);
        nameText = (TextView) rootView.findViewById(ViewIds.tv_book_name);
        authorText = (TextView) rootView.findViewById(ViewIds.tv_book_author);
        container = (LinearLayout) rootView.findViewById(ViewIds.ll_book_fengpi);
        // Must run after the findViewById calls because it reads container. If the layout has no
        // such view, the click is simply not bound.
        bindClick();
    }

    /**
     * Static accessor through which BookCoverClickListener reads the callback. It returns null
     * until setListener is called, and then a click only dismisses.
     */
    public static final BookCoverListener getListener(BookCoverPopup popup) {
        return popup.listener;
    }

    public final LinearLayout getContainer() {
        return container;
    }

    public interface BookCoverListener {
        void onClick();
    }

    public final void setListener(BookCoverListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
        this.listener = onClickListener;
    }

    /**
     * Loads the cover asynchronously with Picasso and fills the text views. img, name and author
     * must be non-null, but empty strings are allowed and each field handles them separately.
     */
    public final void bindBook(String img, String name, String author) {
        Intrinsics.checkParameterIsNotNull(img, "img");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(author, "author");
        try {
            String imagePath = img;
            // An empty img falls back to a fixed address. Otherwise the path is mapped through the
            // AdConfig singleton's getImageUrl before loading.
            if (!TextUtils.isEmpty(img)) {
                AdConfig adConfig = AdConfig.Companion.getInstance();
                imagePath = adConfig.getImageUrl(imagePath);
            } else {
                imagePath = "https://api.reader.example/";
            }
            com.squareup.picasso.RequestCreator picasso = Picasso.get().load(imagePath);
            // The same default icon is shown while the image loads and when the load fails.
            picasso.placeholder(DrawableRes.default_book_icon);
            picasso.error(DrawableRes.default_book_icon);
            picasso.into(this.coverImage);
            // An empty name hides the view instead of setting text. Nothing here makes the view
            // visible again, so a later call with a name sets the text on a view that stays gone.
            if (!TextUtils.isEmpty(name)) {
                TextView textView = this.nameText;
                if (textView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                textView.setText(name);
            } else {
                TextView textView = this.nameText;
                if (textView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                textView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(author)) {
                TextView textView = this.authorText;
                if (textView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The author is inserted as the format argument of the book_zuopin string resource
                // rather than shown raw. An empty author hides the view in the same way as the
                // name.
                String string = this.context.getString(StringRes.book_zuopin, author);
                textView.setText(string);
            } else {
                TextView textView = this.authorText;
                if (textView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                textView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception, for example a missing text view, is logged and the remaining steps
            // are skipped. Steps already done stay applied.
            AppLogger.log(e);
        }
    }

    public final void bindClick() {
        try {
            // Returns silently when the layout lacks the container, so construction still
            // succeeds.
            if (this.container == null) {
                return;
            }
            LinearLayout linearLayout = this.container;
            if (linearLayout == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            linearLayout.setOnClickListener(new BookCoverClickListener(this));
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }


}
