/*
 * Defines a Retrofit service that reads a WalletBean and posts an exchange returning a CashBean.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.WalletBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface WalletApi {

    @GET("api/wallet")
    Call<WalletBean> fetchWallet();

    @FormUrlEncoded
    @POST("api/points")
    Call<CashBean> exchangePoints(@Field("id") String groupId);
}
