/*
 * Retrofit GET for points data, with every entry of the caller's map sent as an integer query
 * parameter.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.HaiDouBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PointsApi {
   @GET("api/points")
   Call<HaiDouBean> fetchPoints(@QueryMap Map<String,Integer> params);
}
