/*
 * Defines a Retrofit service with one parameterless GET that returns a VersionUpdateBean.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.VersionUpdateBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VersionApi {

    @GET("api/version/android")
    Call<VersionUpdateBean> fetchVersion();
}
