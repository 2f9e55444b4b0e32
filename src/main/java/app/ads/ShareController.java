/*
 * Puts two share managers behind one shared instance. The Activity-based methods configure the
 * ShareManager singleton with the caller's Activity and this object's single ResultCallback. They
 * then share a link, an image or a list, together with the app name from resources. The
 * Context-based methods forward to the WxShareManager singleton, and each pair of them differs
 * only in the boolean it passes.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import app.res.DrawableRes;
import app.res.StringRes;
import app.share.qq.ShareManager;
import app.weixin.WxShareManager;

public final class ShareController {
    public static ShareController instance;
    public static final Companion companion= new Companion();
    /**
     * One callback object is reused for every ShareManager share made through this instance.
     */
    public final ResultCallback shareHelper;

    public ShareController() {
        this.shareHelper=new ResultCallback();
    }

    public final void shareDefaultCard(Activity mActivity) {
        ShareManager shareManager=ShareManager.companion.getInstance();
        // ShareManager is a shared singleton, so the activity and callback are set again before
        // each share; it holds the most recent caller's Activity.
        shareManager.setActivity(mActivity);
        shareManager.setResultCallback(shareHelper);
        String appName=mActivity.getString(StringRes.app_name);
        // Shares fixed literal title, summary, target and image values. shareLink takes the target
        // URL before the image URL.
        shareManager.shareLink("title","summary", "https://www.baidu.com/", "https://cdn.static.17k.com/book/189x272/39/32/493239.jpg",appName);
    }

    public final void shareImageCard(Activity mActivity,String imgUrl) {
        ShareManager shareManager=ShareManager.companion.getInstance();
        shareManager.setActivity(mActivity);
        shareManager.setResultCallback(shareHelper);
        String appName=mActivity.getString(StringRes.app_name);
        shareManager.shareImage(imgUrl,appName);
    }

    public final void shareLinkCard(Activity mActivity,String title,String des,String imgUrl,String targetUrl) {
        ShareManager shareManager=ShareManager.companion.getInstance();
        shareManager.setActivity(mActivity);
        shareManager.setResultCallback(shareHelper);
        String appName=mActivity.getString(StringRes.app_name);
        // The parameters arrive as image then target, but shareLink receives target then image,
        // the same order shareDefaultCard uses.
        shareManager.shareLink(title,des,targetUrl,imgUrl,appName);
    }

    public final void openPath(Context mContext, String path) {
        // Forwards the path to WxShareManager.shareImage with false; openPathWithFlag is the same
        // call with true.
        WxShareManager.Companion.getInstance(mContext).shareImage(path,false);
    }

    public final void shareToChannel(Context mContext, String title, String des, String targetUrl) {
        // The launcher icon resource goes in as the drawable argument; shareToChannelWithFlag is
        // the same call with true.
        WxShareManager.Companion.getInstance(mContext).shareWebpage(false,title,des,targetUrl, DrawableRes.ic_launcher);
    }

    public final void shareDefaultCardList(Activity mActivity) {
        ShareManager shareManager=ShareManager.companion.getInstance();
        shareManager.setActivity(mActivity);
        shareManager.setResultCallback(shareHelper);
        String appName=mActivity.getString(StringRes.app_name);
        // The list variants wrap a single thumbnail URL in a new ArrayList for shareLinkList.
        ArrayList<String> thumbs=new ArrayList<>();
        thumbs.add("https://cdn.static.17k.com/book/189x272/39/32/493239.jpg");
        shareManager.shareLinkList("title","summary", "https://www.baidu.com/", thumbs,appName);
    }

    public final void shareImageCardList(Activity mActivity,String imgUrl) {
        ShareManager shareManager=ShareManager.companion.getInstance();
        shareManager.setActivity(mActivity);
        shareManager.setResultCallback(shareHelper);
        String appName=mActivity.getString(StringRes.app_name);
        shareManager.shareImageList(imgUrl,appName);
    }

    public final void shareLinkCardList(Activity mActivity,String title,String des,String imgUrl,String targetUrl) {
        ShareManager shareManager=ShareManager.companion.getInstance();
        shareManager.setActivity(mActivity);
        shareManager.setResultCallback(shareHelper);
        String appName=mActivity.getString(StringRes.app_name);
        ArrayList<String> thumbs=new ArrayList<>();
        thumbs.add(imgUrl);
        shareManager.shareLinkList(title,des,targetUrl,thumbs,appName);
    }

    public final void openPathWithFlag(Context mContext, String path) {
        WxShareManager.Companion.getInstance(mContext).shareImage(path,true);
    }

    public final void shareToChannelWithFlag(Context mContext, String title, String des, String targetUrl) {
        WxShareManager.Companion.getInstance(mContext).shareWebpage(true,title,des,targetUrl, DrawableRes.ic_launcher);
    }

    public static final class Companion{
        public Companion() {
        }

        /**
         * Double-checked locking under the class lock creates the instance on first use.
         */
        public final ShareController getInstance() {
            if(ShareController.getInstance()==null){
                synchronized(ShareController.class){
                    if(ShareController.getInstance()==null){
                        ShareController.setInstance(new ShareController());
                    }
                }
            }
            return ShareController.getInstance();
        }
    }

    public static final ShareController getInstance() {
        return instance;
    }

    public static final void setInstance(ShareController controller1) {
        instance = controller1;
    }
}
