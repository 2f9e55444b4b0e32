/*
 * Retrofit endpoints for the points mall: one GET loads the mall, another exchanges the ticket
 * chosen by ticket_id.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.ExchangeHaiDouBean;
import com.pelritec.readbook.bean.HaiDouMallBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PointsMallApi {
   @GET("api/points/mall")
   Call<HaiDouMallBean> fetchPointsMall();

   @GET("api/exchange")
   Call<ExchangeHaiDouBean> exchangeTicket(@Query("ticket_id") int ticketId);
}
