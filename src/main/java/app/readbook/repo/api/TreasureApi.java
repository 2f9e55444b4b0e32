/*
 * Retrofit endpoints for the treasure screen: a GET for its data, a form POST that requests a
 * cash-out of the given amount string, and a GET for cash records.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.CashMingXiBean;
import com.pelritec.readbook.bean.TreasureBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TreasureApi {
   @GET("api/treasure")
   Call<TreasureBean> fetchTreasure();

   @FormUrlEncoded
   @POST("api/cash")
   Call<CashBean> cashOut(@Field("amount") String amount);

   @GET("api/gain")
   Call<CashMingXiBean> fetchCashRecords();
}
