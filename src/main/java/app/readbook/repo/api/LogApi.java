/*
 * Defines a Retrofit service whose single GET sends each map entry as a query parameter and parses
 * a ServerStatus.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.ServerStatus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LogApi {

    @GET("api/ulog")
    Call<ServerStatus> uploadLog(@QueryMap Map<String, String> params);
}
