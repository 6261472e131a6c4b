/*
 * Retrofit endpoints that fetch one page of playlist items, with the snippet part ordered by date,
 * as a raw ResponseBody the caller parses itself. getVideolistfirst requests the first page, and
 * getVideolistSecond adds pageToken for later pages. maxResults is passed as a string.
 */
package com.ixmelia.hindisong.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoListCall {
    @GET("playlistItems?part=snippet&order=date")
    Call<ResponseBody> getVideolistfirst(@Query("maxResults") String maxresult,
                                         @Query("playlistId") String playlistId,
                                         @Query("key") String key);

    @GET("playlistItems?part=snippet&order=date")
    Call<ResponseBody> getVideolistSecond(@Query("maxResults") String maxresult,
                                          @Query("playlistId") String playlistId,
                                          @Query("key") String key,
                                          @Query("pageToken") String nextPageToken);

}
