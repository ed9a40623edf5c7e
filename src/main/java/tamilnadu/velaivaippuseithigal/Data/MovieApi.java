package tamilnadu.velaivaippuseithigal.Data;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit clients. BASE_URL is the app's one backend address; a run or a test
 * points it elsewhere before the first call.
 */
public class MovieApi {

    public static String BASE_URL = "https://api.example/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
