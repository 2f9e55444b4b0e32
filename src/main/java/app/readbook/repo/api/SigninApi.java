/*
 * Retrofit GET endpoints for sign-in and tasks: the sign-in state, the task list, and achieving a
 * task named by its type.
 */
package app.readbook.repo.api;

import com.pelritec.readbook.bean.ServerStatus;
import com.pelritec.readbook.bean.SigninBean;
import com.pelritec.readbook.bean.TaskBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SigninApi {
   @GET("api/signin")
   Call<SigninBean> fetchSignin();

   @GET("api/task/achieve")
   Call<ServerStatus> achieveTask(@Query("type") String type);

   @GET("api/task")
   Call<TaskBean> fetchTasks();
}
