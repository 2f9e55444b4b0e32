/*
 * Defines a Retrofit service with two parameterless GETs, one on the withdraw path and one on the
 * points withdraw path, each returning its own bean type.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.HDTiXianJiLuBean;
import com.pelritec.readbook.bean.TiXianJuLuBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WithdrawApi {

    @GET("api/withdraw")
    Call<TiXianJuLuBean> fetchWithdrawals();

    @GET("api/points/withdraw")
    Call<HDTiXianJiLuBean> fetchPointWithdrawals();
}
