/*
 * Retrofit endpoints for ads: a GET loads the ad position configuration, and a form-encoded POST
 * loads one ad chosen by its type field.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.AdBean;
import com.pelritec.readbook.bean.AdPositionBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AdApi {
   @GET("api/config")
   Call<AdPositionBean> fetchAdPosition();

   @FormUrlEncoded
   @POST("api/ad")
   Call<AdBean> fetchAd(@Field("type") String type);
}
