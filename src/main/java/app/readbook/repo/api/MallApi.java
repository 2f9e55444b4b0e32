/*
 * Retrofit endpoints for the mall screens: a mall whose numeric id goes into the path, a slideshow
 * by position string, and pull lists and mall books whose query parameters all come from caller
 * maps.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.BookMallInfo;
import com.pelritec.readbook.bean.MallBookBean;
import com.pelritec.readbook.bean.MallPullListBean;
import com.pelritec.readbook.bean.SlideDataBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MallApi {
   @GET("api/mall/{mallid}")
   Call<BookMallInfo> fetchMall(@Path("mallid") int mallId);

   @GET("api/slideshow/{position}")
   Call<SlideDataBean> fetchSlide(@Path("position") String position);

   @GET("api/pulllist")
   Call<MallPullListBean> fetchPullList(@QueryMap Map<String,Integer> params);

   @GET("api/mallBooks")
   Call<MallBookBean> fetchMallBooks(@QueryMap Map<String,Integer> params);
}
