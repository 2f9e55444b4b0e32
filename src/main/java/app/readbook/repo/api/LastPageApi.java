/*
 * Retrofit GET that asks for the last page of a book, sent as the book_id query parameter.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.LastPageBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LastPageApi {
   @GET("api/lastpage")
   Call<LastPageBean> fetchLastPage(@Query("book_id") int bookId);
}
