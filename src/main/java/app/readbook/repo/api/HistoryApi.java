/*
 * Retrofit endpoints for reading history: a GET loads the server-side history, and a form POST
 * clears history for book ids given as one string.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.ReadHistoryServerBean;
import com.pelritec.readbook.bean.ServerStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface HistoryApi {
   @GET("api/history")
   Call<ReadHistoryServerBean> fetchReadHistory();

   @FormUrlEncoded
   @POST("api/clear")
   Call<ServerStatus> clearReadHistory(@Field("book_ids") String bookIds);
}
