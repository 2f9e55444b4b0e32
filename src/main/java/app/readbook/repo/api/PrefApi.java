/*
 * Retrofit endpoints that read the user's preference and update it with a category id form field.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.PrefBean;
import com.pelritec.readbook.bean.ServerStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PrefApi {
   /**
    * The leading slash makes Retrofit resolve this path against the host root, not the base URL's
    * path.
    */
   @GET("/api/user/pref")
   Call<PrefBean> fetchPref();

   @FormUrlEncoded
   @POST("/api/user/pref")
   Call<ServerStatus> updatePref(@Field("cat_id") int categoryId);
}
