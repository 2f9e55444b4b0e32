/*
 * Retrofit endpoints for book categories: the category list, the books of one category, and the
 * books of one tag.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.BookCategoryInfo;
import com.pelritec.readbook.bean.BookCategoryResultBean;
import com.pelritec.readbook.bean.TagBooksBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CategoryApi {
   @GET("api/category")
   Call<BookCategoryInfo> fetchCategories();

   /**
    * Each map entry becomes one form field of the POST body, so the caller decides which keys are
    * sent.
    */
   @FormUrlEncoded
   @POST("api/catBooks")
   Call<BookCategoryResultBean> fetchCategoryBooks(@FieldMap Map<String,String> fields);

   /**
    * Each map entry becomes one integer query parameter on the GET.
    */
   @GET("api/tag/books")
   Call<TagBooksBean> fetchTagBooks(@QueryMap Map<String,Integer> params);
}
