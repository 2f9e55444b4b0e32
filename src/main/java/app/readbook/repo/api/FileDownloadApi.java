/*
 * Retrofit GET of a caller-given URL whose body is streamed rather than read into memory at once.
 */
package app.readbook.repo.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileDownloadApi {
   @Streaming
   @GET
   Call<ResponseBody> downloadFile(@Url String url);
}
