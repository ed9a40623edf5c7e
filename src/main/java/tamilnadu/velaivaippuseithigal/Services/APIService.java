/*
 * Declares the Retrofit GET endpoints the app calls. Each path resolves against the base URL of
 * the Retrofit client that creates the interface, and each answer is parsed into a list. Callers
 * get a Call and choose to run it with execute or enqueue; FirebaseIDService enqueues
 * registerdevice to report a device token.
 */
package tamilnadu.velaivaippuseithigal.Services;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tamilnadu.velaivaippuseithigal.Data.Jobs;
import tamilnadu.velaivaippuseithigal.Data.messages;

public interface APIService {

    @GET("apps/allgovtjobs/")
    Call<List<Jobs>> getgovtjobs(@Query("Category") String Category, @Query("Page") String agentpage);

    @GET("apps/allstategovtjobs/")
    Call<List<Jobs>> getstategovtjobs(@Query("Category") String Category, @Query("Page") String agentpage);

    @GET("apps/jobdetails/")
    Call<List<Jobs>> getjobdetails(@Query("JOB_ID") String JOB_ID);

    @GET("apps/jobdetailsnew/")
    Call<List<Jobs>> getjobdetailsnew(@Query("JOB_ID") String JOB_ID, @Query("Main_Category") Integer Main_Category);

    @GET("apps/registerdevice/")
    Call<List<messages>> registerdevice(@Query("DEVICE_ID") String DEVICE_ID, @Query("USER_ID") String USER_ID);

    @GET("apps/alljobs/")
    Call<List<Jobs>> getdetails(@Query("JOB_ID") String JOB_ID);

}
