/*
 * Full-screen share sheet offering four share channels plus copying a book link, and logging which
 * channel was used. Callers set the Activity, source and share info before showing it. The qq and
 * qq_zone paths use the Activity, the others use the Context, and every link is built from bookId.
 * showAtLocation restyles the sheet for night mode after it appears. onClick dispatches by view id
 * to ShareController, then trackShare records the channel number, display name and book id. Only
 * the cancel button dismisses the sheet; share and copy actions leave it open.
 */
package app.reader.exit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ads.ShareController;
import app.ads.TextSettings;
import app.analytics.Analytics;
import app.http.BaseRepository;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppUtils;
import app.util.AppLogger;
import app.widget.ToastHook;

import java.util.HashMap;
import java.util.Map;

public class SharePopup extends PopupWindow implements View.OnClickListener {
    public TextView cancelBtn;
    public TextView wechatQuanBtn;
    public TextView wechatBtn;
    public TextView qqBtn;
    public TextView qqZoneBtn;
    public TextView copyBtn;
    public LinearLayout iconContainer;
    public LinearLayout qqLayout;
    public LinearLayout qqZoneLayout;
    public LinearLayout wechatLayout;
    public LinearLayout wechatQuanLayout;
    public LinearLayout copyUrlLayout;
    public Context context;
    public View rootView;
    /**
     * Needed by the ll_share_qq and ll_share_qq_zone paths; the other actions use context.
     */
    public Activity activity;
    /**
     * Compared with "reader" in trackShare to pick the event name. If it is unset, the tracking
     * step fails and is only logged.
     */
    public String source;
    /**
     * Appended to the share link and stays 0 until setShareInfo runs; a bookId of 1024 gives a
     * link ending in id=1024.
     */
    public int bookId;
    public String shareTitle;
    public String shareDesc;
    public String shareImage;

    public SharePopup(Context context) {
        super(-1, -1);
        try {
            this.context = context;
            this.rootView = LayoutInflater.from(context).inflate(LayoutRes.view_book_pop_share, null);
            setContentView(this.rootView);
            initViews();
            setFocusable(true);
            setTouchable(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides only the copy-link row; its click listener stays attached, but a gone view receives no
     * taps.
     */
    public void hideCopyUrlLayout() {
        this.copyUrlLayout.setVisibility(View.GONE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * An empty or null title, desc or image changes what each channel does: the qq paths fall back
     * to default cards, and the other two share nothing.
     */
    public void setShareInfo(String title, String desc, int bookId, String image) {
        this.shareTitle = title;
        this.shareDesc = desc;
        this.bookId = bookId;
        this.shareImage = image;
    }

    public final void initViews() {
        try {
            this.cancelBtn = (TextView) this.rootView.findViewById(ViewIds.tv_readbook_share_cancel);
            this.wechatQuanBtn = (TextView) this.rootView.findViewById(ViewIds.tv_share_txt_wechat_quan);
            this.wechatBtn = (TextView) this.rootView.findViewById(ViewIds.tv_share_txt_wechat);
            this.qqBtn = (TextView) this.rootView.findViewById(ViewIds.tv_share_txt_qq);
            this.qqZoneBtn = (TextView) this.rootView.findViewById(ViewIds.tv_share_txt_qq_kongjian);
            this.copyBtn = (TextView) this.rootView.findViewById(ViewIds.tv_share_txt_copy);
            this.iconContainer = (LinearLayout) this.rootView.findViewById(ViewIds.ll_share_icon_container);
            this.qqLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_share_qq);
            this.qqZoneLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_share_qq_zone);
            this.wechatLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_share_wechat);
            this.wechatQuanLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_share_wechat_quan);
            this.copyUrlLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_share_copy_url);
            // Share channels are clicked through their row layouts, while cancel is clicked on its
            // text view; onClick matches exactly these ids.
            this.cancelBtn.setOnClickListener(this);
            this.qqLayout.setOnClickListener(this);
            this.qqZoneLayout.setOnClickListener(this);
            this.wechatLayout.setOnClickListener(this);
            this.wechatQuanLayout.setOnClickListener(this);
            this.copyUrlLayout.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is shown first and then recoloured. With night mode off, the styling from the
        // layout is kept.
        super.showAtLocation(parent, gravity, x, y);
        try {
            if (TextSettings.getInstance(this.context).isNightMode()) {
                this.iconContainer.setBackgroundResource(DrawableRes.shape_rectangle_share_bg_yewan);
                this.cancelBtn.setBackgroundResource(DrawableRes.shape_rectangle_share_bg_yewan);
                this.cancelBtn.setTextColor(this.context.getResources().getColor(ColorRes.share_txt_yewan));
                this.wechatQuanBtn.setTextColor(this.context.getResources().getColor(ColorRes.share_txt_yewan));
                this.wechatBtn.setTextColor(this.context.getResources().getColor(ColorRes.share_txt_yewan));
                this.qqBtn.setTextColor(this.context.getResources().getColor(ColorRes.share_txt_yewan));
                this.qqZoneBtn.setTextColor(this.context.getResources().getColor(ColorRes.share_txt_yewan));
                this.copyBtn.setTextColor(this.context.getResources().getColor(ColorRes.share_txt_yewan));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int channelId;
            String channelName;
            if (v.getId() == ViewIds.tv_readbook_share_cancel) {
                dismiss();
            } else if (v.getId() == ViewIds.ll_share_qq) {
                // With all three fields present a link card is shared; if any is empty a default
                // card is shared instead, so tapping this row always shares something.
                if (TextUtils.isEmpty(this.shareTitle) || TextUtils.isEmpty(this.shareDesc) || TextUtils.isEmpty(this.shareImage)) {
                    ShareController.companion.getInstance().shareDefaultCard(this.activity);
                } else {
                    ShareController.companion.getInstance().shareLinkCard(this.activity, this.shareTitle, this.shareDesc, this.shareImage, BaseRepository.webUrl("https://api.readerapp.example/web/bookShare.html?id=") + this.bookId);
                }
                // Channel numbers sent to analytics are 1 for ll_share_wechat, 2 for
                // ll_share_wechat_quan, 3 for ll_share_qq and 4 for ll_share_qq_zone.
                channelId = 3;
                channelName = this.context.getString(StringRes.qq);
                trackShare(channelId, channelName);
            } else if (v.getId() == ViewIds.ll_share_qq_zone) {
                if (TextUtils.isEmpty(this.shareTitle) || TextUtils.isEmpty(this.shareDesc) || TextUtils.isEmpty(this.shareImage)) {
                    ShareController.companion.getInstance().shareDefaultCardList(this.activity);
                } else {
                    ShareController.companion.getInstance().shareLinkCardList(this.activity, this.shareTitle, this.shareDesc, this.shareImage, BaseRepository.webUrl("https://api.readerapp.example/web/bookShare.html?id=") + this.bookId);
                }
                channelId = 4;
                channelName = this.context.getString(StringRes.qq_kong);
                trackShare(channelId, channelName);
                return;
            } else if (v.getId() == ViewIds.ll_share_wechat) {
                // Sharing here requires title, desc and image to be non-empty, but only title,
                // desc and the link are passed on. When any is empty, nothing is shared, yet the
                // click is still tracked as channel 1.
                if (!(TextUtils.isEmpty(this.shareTitle) || TextUtils.isEmpty(this.shareDesc))) {
                    if (!TextUtils.isEmpty(this.shareImage)) {
                        ShareController.companion.getInstance().shareToChannel(this.context, this.shareTitle, this.shareDesc, BaseRepository.webUrl("https://api.readerapp.example/web/bookShare.html?id=") + this.bookId);
                    }
                }
                channelId = 1;
                channelName = this.context.getString(StringRes.wechat);
                trackShare(channelId, channelName);
                return;
            } else if (v.getId() == ViewIds.ll_share_wechat_quan) {
                if (!(TextUtils.isEmpty(this.shareTitle) || TextUtils.isEmpty(this.shareDesc))) {
                    if (!TextUtils.isEmpty(this.shareImage)) {
                        ShareController.companion.getInstance().shareToChannelWithFlag(this.context, this.shareTitle, this.shareDesc, BaseRepository.webUrl("https://api.readerapp.example/web/bookShare.html?id=") + this.bookId);
                    }
                }
                channelId = 2;
                // Channel 2's name is two string resources joined with no separator.
                channelName = this.context.getString(StringRes.wechat) + this.context.getString(StringRes.friend_quan);
                trackShare(channelId, channelName);
                return;
            } else if (v.getId() == ViewIds.ll_share_copy_url) {
                // Copies the link and shows a centred toast; this path sends no analytics event.
                AppUtils.INSTANCE.copyToClipboard(this.context, BaseRepository.webUrl("https://api.readerapp.example/web/bookShare.html?id=") + this.bookId);
                ToastHook.showCenteredToast(this.context, this.context.getString(StringRes.copy_url_success), 0);
            }
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A failure here, such as a null source, is logged and loses only the analytics event.
     */
    public final void trackShare(int channelId, String channelName) {
        try {
            // Any source other than exactly "reader" is logged under detail_share_way.
            String eventName = this.source.contentEquals("reader") ? "reader_share_way" : "detail_share_way";
            Map<String, String> shareInfo = new HashMap<>();
            // Values are sent as strings: channel 3 for book 1024 sends type "3", name from
            // StringRes.qq and bookid "1024".
            shareInfo.put("type", channelId + "");
            shareInfo.put("name", channelName);
            shareInfo.put("bookid", this.bookId + "");
            Analytics.EventTracker.getInstance(this.context).onEvent(eventName, (Map) shareInfo);
        } catch (Exception th) {
            AppLogger.logThrowable(th);
        }
    }
}
