/*
 * Retrofit endpoints for the account: logging out, requesting a verification code for a phone
 * number, and logging in or binding an account.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.UserInfoServerBean;
import com.pelritec.readbook.bean.YanZhengMaBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
   @GET("api/logout")
   Call<ServerStatus> logout();

   @GET("api/provingNum")
   Call<YanZhengMaBean> fetchVerifyCode(@Query("phone") String phone);

   /**
    * Login and binding both take every form field from the caller's map and return the same user
    * info type.
    */
   @FormUrlEncoded
   @POST("api/login")
   Call<UserInfoServerBean> login(@FieldMap Map<String,String> fields);

   @FormUrlEncoded
   @POST("api/binding")
   Call<UserInfoServerBean> bindAccount(@FieldMap Map<String,String> fields);
}
