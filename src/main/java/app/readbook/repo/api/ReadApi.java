/*
 * Retrofit endpoints used while reading: the read task, a book's catalog, one chapter's content,
 * chapter points to fetch and to post, a batch upload of read records, and posted reading time.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.BookContentServerBean;
import com.pelritec.readbook.bean.ChapterListServerBean;
import com.pelritec.readbook.bean.ReadTaskBean;
import com.pelritec.readbook.bean.ReadTimeBean;
import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.chapterPointsGetBean;
import com.pelritec.readbook.bean.chapterPointsPostBean;

import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReadApi {
   @GET("api/readTask")
   Call<ReadTaskBean> fetchReadTask();

   @GET("api/catalog")
   Call<ChapterListServerBean> fetchChapterList(@Query("book_id") int bookId);

   /**
    * Both ids travel in the query string; chapter selects which chapter of book_id comes back.
    */
   @GET("api/chapter")
   Call<BookContentServerBean> fetchChapter(@Query("book_id") int bookId, @Query("chapter") int chapter);

   @FormUrlEncoded
   @POST("api/chapterPoints")
   Call<chapterPointsPostBean> postChapterPoints(@FieldMap Map<String,String> fields);

   /**
    * The whole JSONArray is sent as the single data form field after Retrofit converts it to a
    * string.
    */
   @FormUrlEncoded
   @POST("api/readBatch")
   Call<ServerStatus> uploadReadBatch(@Field("data") JSONArray data);

   @GET("api/chapterPoints")
   Call<chapterPointsGetBean> fetchChapterPoints();

   /**
    * Field names and values come entirely from the caller's map.
    */
   @FormUrlEncoded
   @POST("api/read")
   Call<ReadTimeBean> postReadTime(@FieldMap Map<String,String> fields);
}
