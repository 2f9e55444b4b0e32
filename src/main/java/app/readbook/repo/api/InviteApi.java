/*
 * Retrofit endpoint that submits an invite code as the code form field and returns the server's
 * result.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.InviteCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InviteApi {
   @FormUrlEncoded
   @POST("api/inviteCode")
   Call<InviteCodeBean> submitInviteCode(@Field("code") String code);
}
