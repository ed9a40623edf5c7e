/*
 * Reports each new or refreshed Firebase messaging token to the server, then subscribes the device
 * to the news topic. The system calls onTokenRefresh, which reads the current token and hands it
 * to sendRegistrationToServer. That method sends the token with a fixed user label through
 * registerdevice, as an asynchronous Retrofit call.
 */
package tamilnadu.velaivaippuseithigal.Services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import tamilnadu.velaivaippuseithigal.Data.MovieApi;
import tamilnadu.velaivaippuseithigal.Data.messages;

public class FirebaseIDService extends FirebaseInstanceIdService{

    private static final String TAG = "FirebaseIDService";
    /**
     * Sent unchanged as USER_ID with every registration.
     */
    String item="user";

    @Override
    public void onTokenRefresh() {
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");
        sendRegistrationToServer(refreshToken);
    }

    private void sendRegistrationToServer(String refreshToken) {

        Log.d(TAG, "Registering Firebase token");
        Retrofit retrofit = MovieApi.getClient();

        APIService api = retrofit.create(APIService.class);
        // String concatenation turns a null token into the text "null" rather than throwing.
        Call<List<messages>> call = api.registerdevice(""+refreshToken, ""+item);
        call.enqueue(new Callback<List<messages>>() {
            @Override
            public void onResponse(Call<List<messages>> call, Response<List<messages>> response) {
                // A missing or empty body is skipped, so get(0) cannot throw.
                if (response.body() != null && !response.body().isEmpty()) {
                    response.body().get(0).getresponses();
                }
                // The topic goes through Firebase, not the server, so a failed registration
                // still subscribes.
                FirebaseMessaging.getInstance().subscribeToTopic("news");
                Log.d("AndroidBash", "Subscribed");

            }

            @Override
            public void onFailure(Call<List<messages>> call, Throwable t){
                Log.e(TAG, "Registering Firebase token failed", t);
                FirebaseMessaging.getInstance().subscribeToTopic("news");
            }
        });

    }

}
