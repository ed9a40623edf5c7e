/*
 * Retrofit endpoint declarations, each path relative to the base URL of the Retrofit instance that
 * builds this service. Every argument is appended as a query parameter under the given name, and
 * the returned Call runs only when executed or enqueued.
 */
package tamilnadu.velaivaippuseithigal.Data;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MovieService {

    @GET("movie/top_rated")
    Call<TopRatedMovies> getTopRatedMovies(@Query("api_key") String apiKey, @Query("language") String language, @Query("page") int page);

    //getjobnewjoblist
    @GET("apps/newjoblist/")
    Call<TopRatedMovies> getjobnewjoblist(@Query("Category") int Category, @Query("Page") int Page, @Query("Type") int Type, @Query("State") int State);

    /**
     * Here the body is a JSON array, each element parsed as a TopRatedMovies.
     */
    @GET("apps/getnotifications/")
    Call<List<TopRatedMovies>> getnotifications(@Query("LastNotification") String LastNotification);

}
