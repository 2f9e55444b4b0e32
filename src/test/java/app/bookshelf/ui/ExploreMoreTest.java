package app.bookshelf.ui;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.JobTest;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.*;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreMoreTest extends JobTest {
    static void s(long ms) throws Exception { ExploreScreensTest.settle(ms); }
    @Test public void tagFlow() throws Exception {
        BookCategoryActivity a = Robolectric.buildActivity(BookCategoryActivity.class, new Intent().putExtra("tag_cat_id", 4).putExtra("tag_book_id", 12)).setup().get();
        s(2000);
        ExploreMallTest.dump(a.getWindow().getDecorView().findViewById(android.R.id.content), "");
        RecyclerView rows = a.findViewById(ViewIds.rcv_categry_tag_data);
        View chip = ((RecyclerView) rows.getChildAt(0).findViewById(ViewIds.rcv_category_tag)).getChildAt(0);
        chip.findViewById(ViewIds.ll_tag_item_bg).performClick();
        Intent i = shadowOf(a).getNextStartedActivity(); System.out.println("NEXT " + i + " " + i.getExtras());
        TagBooksActivity t = Robolectric.buildActivity(TagBooksActivity.class, i).setup().get();
        s(2000);
        RecyclerView list = t.findViewById(ViewIds.rcv_tuijian_book_list);
        System.out.println("tag books " + list.getAdapter().getItemCount());
        list.getChildAt(0).performClick(); ExploreDetailTest.next(t);
        // sub category click
        RecyclerView left = a.findViewById(ViewIds.rcv_book_category_name);
        left.getChildAt(1).findViewById(ViewIds.tv_item_category_name).performClick(); s(300);
        RecyclerView content = a.findViewById(ViewIds.rcv_book_category_content);
        ExploreMallTest.dump(content, "");
        content.getChildAt(0).performClick();
        Intent m = shadowOf(a).getNextStartedActivity(); System.out.println("NEXT " + m + " " + m.getExtras());
        CategoryMingXiActivity mx = Robolectric.buildActivity(CategoryMingXiActivity.class, m).setup().get();
        s(2000);
        System.out.println("mingxi books " + mx.showingBooks.size());
        RecyclerView sel = mx.findViewById(ViewIds.rcv_category_mingxi_select_list);
        ExploreMallTest.dump(sel, "");
        RecyclerView wanjie = mx.findViewById(ViewIds.rcv_category_mingxi_wanjie);
        wanjie.getChildAt(1).performClick(); s(1500);
        System.out.println("after 完结 " + mx.showingBooks.size());
        RecyclerView child = mx.findViewById(ViewIds.rcv_category_mingxi_child);
        child.getChildAt(1).performClick(); s(1500);
        System.out.println("after child " + mx.showingBooks.size());
        RecyclerView rl = mx.findViewById(ViewIds.rcv_category_mingxi_select_list);
        s(300);
        ExploreMallTest.dump(rl, "");
    }
    public void rankFlow() throws Exception {
        PaiHangBangActivity p = Robolectric.buildActivity(PaiHangBangActivity.class, new Intent().putExtra("tag_cat_id", 2).putExtra("tag_rank_id", 202).putExtra("tag_sort_id", 0)).setup().get();
        s(2500);
        ExploreMallTest.dump(p.findViewById(ViewIds.viewpager_paihang), "");
        System.out.println("current " + ((androidx.viewpager.widget.ViewPager) p.findViewById(ViewIds.viewpager_paihang)).getCurrentItem());
    }
    @Test public void video() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(org.robolectric.shadows.util.DataSource.toDataSource(server.baseUrl() + "video/1005.mp4", new java.util.HashMap<>()), 0, android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class, new Intent().putExtra("book_id", 1005)).setup().get();
        s(3000);
        com.pelritec.readbook.widget.MyVideoPlayer v = a.findViewById(ViewIds.myVideoPlayer_detail);
        System.out.println("video vis " + v.getVisibility() + " path " + v.videoPath + " down " + (v.downFile == null ? null : v.downFile.isDownloadFinish() + " " + v.downFile.getDownPath()) + " wifi " + app.util.NetworkUtils.isWifi(a));
        v.findViewById(ViewIds.iv_video_start).performClick(); s(1000);
        System.out.println("state " + shadowOf(v.videoView).getCurrentVideoState() + " uri " + shadowOf(v.videoView).getVideoURIString() + " cover " + v.coverImage.getVisibility());
    }
    public void web() throws Exception {
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("web_url", "http://www.xmkanshu.com/?fr=weixiangwapgzh").putExtra("cookie", "").putExtra("enkey", "")).setup().get();
        s(2000);
        System.out.println("loaded " + shadowOf(w.getWebView()).getLastLoadedUrl() + " title " + ((android.widget.TextView) w.findViewById(ViewIds.tv_webview_name)).getText());
        WebViewActivity w2 = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("web_url", "https://www.books.example/?fr=partnerwap")).setup().get();
        s(500);
        System.out.println("loaded " + shadowOf(w2.getWebView()).getLastLoadedUrl());
    }
}
