/*
 * Retrofit endpoints for rankings: the list of rank channels, then a rank's name and its books,
 * both looked up by the id placed in the path.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.RankBook;
import com.pelritec.readbook.bean.RankChannelBean;
import com.pelritec.readbook.bean.RankName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RankApi {
   @GET("api/rank/channel")
   Call<RankChannelBean> fetchRankChannels();

   @GET("api/rank/{id}")
   Call<RankName> fetchRankName(@Path("id") int id);

   @GET("api/rankBook/{id}")
   Call<RankBook> fetchRankBooks(@Path("id") int id);
}
