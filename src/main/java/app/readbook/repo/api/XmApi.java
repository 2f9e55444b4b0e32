/*
 * Defines a Retrofit service with one parameterless GET that returns an XMBean.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.XMBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface XmApi {

    @GET("api/xmkanshu")
    Call<XMBean> fetchXmBooks();
}
