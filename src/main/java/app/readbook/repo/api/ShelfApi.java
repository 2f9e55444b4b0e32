/*
 * Retrofit endpoints for the user's bookshelf: page through it, add or remove one book by id, and
 * post a batch of book ids joined into one string.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.BookSelfServerBean;
import com.pelritec.readbook.bean.ServerStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShelfApi {
   @FormUrlEncoded
   @POST("api/shelf/rm")
   Call<ServerStatus> removeFromShelf(@Field("book_id") int bookId);

   @GET("api/shelf")
   Call<BookSelfServerBean> fetchShelf(@Query("page") int page, @Query("pagesize") int pageSize);

   @FormUrlEncoded
   @POST("api/shelfbatch")
   Call<ServerStatus> postShelfBatch(@Field("book_ids") String bookIds);

   /**
    * Adding and removing both send book_id; only the path, api/shelf versus api/shelf/rm, tells
    * them apart.
    */
   @FormUrlEncoded
   @POST("api/shelf")
   Call<ServerStatus> addToShelf(@Field("book_id") int bookId);
}
