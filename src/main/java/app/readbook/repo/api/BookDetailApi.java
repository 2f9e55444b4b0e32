/*
 * Retrofit GET that loads one book's detail, sending the book id as the id query parameter.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.BookDeatilInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BookDetailApi {
   @GET("api/book")
   Call<BookDeatilInfo> fetchBookDetail(@Query("id") int id);
}
