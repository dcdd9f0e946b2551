/*
 * Retrofit interface with one GET call that fetches the home video list for a given type.
 */
package com.zaltevio.drink.api;

import com.zaltevio.drink.bean.VideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppService {
    @GET("api/video/home")
    Call<VideoResponse> getHomeData(@Query("type") int type);
}
