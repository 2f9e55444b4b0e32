/*
 * Retrofit GET for slideshow data with the position string placed into the path, the same endpoint
 * MallApi.fetchSlide uses.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.SlideDataBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SlideshowApi {
   @GET("api/slideshow/{position}")
   Call<SlideDataBean> fetchSlideshow(@Path("position") String position);
}
