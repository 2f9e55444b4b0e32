/*
 * Retrofit endpoint that loads the friends data with a plain GET.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.FriendBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FriendApi {
   @GET("api/friends")
   Call<FriendBean> fetchFriends();
}
