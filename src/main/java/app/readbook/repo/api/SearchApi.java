/*
 * Retrofit endpoints for search: hot words, paged recommendations, and a paged keyword search.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.SearchHotBean;
import com.pelritec.readbook.bean.SearchRecommend;
import com.pelritec.readbook.bean.SearchResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi {
   @GET("api/lookUp/hotWord")
   Call<SearchHotBean> fetchHotWords();

   @GET("api/lookUp/recommend")
   Call<SearchRecommend> fetchRecommend(@Query("page") int page, @Query("pagesize") int pageSize);

   /**
    * Unlike the recommend call, search sends key, page and pagesize as POST form fields instead of
    * query parameters.
    */
   @FormUrlEncoded
   @POST("api/booksearch")
   Call<SearchResultBean> searchBooks(@Field("key") String key, @Field("page") int page, @Field("pagesize") int pageSize);
}
