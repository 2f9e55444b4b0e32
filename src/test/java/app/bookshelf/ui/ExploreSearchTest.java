package app.bookshelf.ui;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.JobTest;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.*;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreSearchTest extends JobTest {
    @Test
    public void search() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        ExploreScreensTest.settle(2000);
        EditText et = a.findViewById(ViewIds.et_search_action);
        et.setText("星河");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExploreScreensTest.settle(2000);
        System.out.println("results " + a.resultList.size() + " history " + a.historyList);
        RecyclerView rv = a.findViewById(ViewIds.rcv_search_result_list);
        System.out.println("rv children " + rv.getChildCount());
        rv.getChildAt(0).performClick(); ExploreDetailTest.next(a);
        ExploreMallTest.dump(a.findViewById(ViewIds.ll_search_result_container), "");
        et.setText("不存在的书");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExploreScreensTest.settle(2000);
        System.out.println("results " + a.resultList.size() + " rec " + a.recommendList.size());
        ExploreMallTest.dump(a.findViewById(ViewIds.ll_search_result_container), "");
        a.findViewById(ViewIds.tv_search_cancel).performClick(); ExploreScreensTest.settle(500);
        System.out.println("finishing " + a.isFinishing());
        SearchActivity b = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        ExploreScreensTest.settle(2000);
        ExploreMallTest.dump(b.findViewById(ViewIds.ll_search_history), "");
        EditText et2 = b.findViewById(ViewIds.et_search_action);
        et2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExploreScreensTest.settle(2000);
        System.out.println("empty input keyword=" + et2.getText() + " results " + b.resultList.size() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        b.findViewById(ViewIds.ll_search_recommend_change).performClick(); ExploreScreensTest.settle(1500);
        System.out.println("jingpin " + b.jingpinList.size());
    }
}
