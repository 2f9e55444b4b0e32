/*
 * Defines a Retrofit service for the user resource, with GETs for a UserBean and a PictureBean and
 * a POST that updates the user.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.PictureBean;
import com.pelritec.readbook.bean.UserBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi2 {

    @GET("api/user")
    Call<UserBean> fetchUser();

    @FormUrlEncoded
    @POST("api/user")
    Call<UserBean> updateUser(@FieldMap Map<String, String> params);

    @GET("api/user/picture")
    Call<PictureBean> fetchPicture();
}
