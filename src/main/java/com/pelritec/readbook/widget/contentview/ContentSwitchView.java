package com.pelritec.readbook.widget.contentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.util.AppLogger;

/**
 * The text reader's page area. It holds one BookContentView and turns its pages: a tap on the
 * right third or a swipe to the left shows the next page, a tap on the left third or a swipe to
 * the right the previous one, a tap in the middle (or any tap while the menu is up) clicks this
 * view, a long press is the content action, and a tap on a failed page reloads it. Each page is
 * asked of the listener with a new tag: page -1 is a chapter's first page, -2 its last.
 */
public class ContentSwitchView extends FrameLayout {

    public interface Listener {
        void onClearOverlay();

        void onContentAction();

        void onPageChanged(int chapterIndex, int pageIndex);

        void onGoToPage(int pageIndex);

        String getPageText(int pageIndex);

        void onBindContentView(BookContentView contentView, long tag, int chapterIndex, int pageIndex);

        void onReload();
    }

    public static long lastTag = 0;

    public Listener listener;
    public BookContentView contentView;
    public boolean menuShown = false;
    public boolean longPressed = false;
    public float downX;
    public float downY;
    public int touchSlop;
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (listener != null) {
                listener.onContentAction();
            }
        }
    };

    public ContentSwitchView(Context context) {
        this(context, null);
    }

    public ContentSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        contentView = new BookContentView(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // The menu is shown or hidden: while it is shown, a tap only closes it.
    public void onMenuToggle() {
        menuShown = !menuShown;
    }

    public void loadPage(int chapterIndex, int pageIndex) {
        try {
            if (listener == null) {
                return;
            }
            listener.onClearOverlay();
            contentView.qTag = ++lastTag;
            contentView.showLoading();
            listener.onBindContentView(contentView, contentView.qTag, chapterIndex, pageIndex);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void nextPage() {
        BookContentView view = contentView;
        if (view.state != BookContentView.STATE_CONTENT) {
            return;
        }
        if (view.pageIndex < view.pageCount - 1) {
            loadPage(view.chapterIndex, view.pageIndex + 1);
        } else if (view.chapterIndex < view.chapterCount - 1) {
            loadPage(view.chapterIndex + 1, -1);
        } else if (listener != null) {
            listener.onGoToPage(view.pageIndex);
        }
    }

    public void prevPage() {
        BookContentView view = contentView;
        if (view.state != BookContentView.STATE_CONTENT) {
            return;
        }
        if (view.pageIndex > 0) {
            loadPage(view.chapterIndex, view.pageIndex - 1);
        } else if (view.chapterIndex > 0) {
            loadPage(view.chapterIndex - 1, -2);
        }
    }

    // Called by the content view once a page is drawn for the current tag.
    public void onPageShown(BookContentView view) {
        if (listener != null) {
            listener.onPageChanged(view.chapterIndex, view.pageIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                longPressed = false;
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (!longPressed) {
                    onTouchUp(event.getX() - downX, event.getX());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public final void onTouchUp(float dx, float x) {
        if (menuShown) {
            performClick();
        } else if (dx < -touchSlop) {
            nextPage();
        } else if (dx > touchSlop) {
            prevPage();
        } else if (contentView.state == BookContentView.STATE_FAILED || contentView.state == BookContentView.STATE_ERROR) {
            if (listener != null) {
                listener.onReload();
            }
        } else if (x > getWidth() * 2 / 3f) {
            nextPage();
        } else if (x < getWidth() / 3f) {
            prevPage();
        } else {
            performClick();
        }
    }
}
