/*
 * Runs as a scheduled job that pulls new notification records from the server, stores them in the
 * local database and shows stored records as system notifications. onStartJob opens the
 * DatabaseHelper and starts the asynchronous fetch in notificationcheck. It then runs retrieve at
 * once, which posts a notification for each row from getnotifications and passes its
 * notificationid to updatenotificationread. Retrofit delivers the fetch answer on the main thread
 * after onStartJob returns, so rows inserted by this fetch are not seen by this run's retrieve.
 * The fetch callback calls jobFinished on success and on failure, which ends the job.
 */
package tamilnadu.velaivaippuseithigal.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tamilnadu.velaivaippuseithigal.Activities.JobView;
import tamilnadu.velaivaippuseithigal.Data.MovieApi;
import tamilnadu.velaivaippuseithigal.Data.MovieService;
import tamilnadu.velaivaippuseithigal.Data.TopRatedMovies;
import tamilnadu.velaivaippuseithigal.MainActivity;
import tamilnadu.velaivaippuseithigal.R;
import tamilnadu.velaivaippuseithigal.app.DatabaseHelper;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {
    private static final String TAG = MyJobService.class.getSimpleName();
    /**
     * Column 0 of the last row from getnotificationmeta. It stays null if that cursor is empty,
     * and in that case is sent to the server as the text "null".
     */
    String lastnotification;
    DatabaseHelper db;
    private MovieService movieService;
    /**
     * These fields and the Integers on the next line hold the item being stored inside the fetch
     * callback; each loop pass overwrites them.
     */
    String title, message, url,content,date,microdate;
    Integer notificationid, type, articleid;
    String category;
    String image;
    Integer id;
    /**
     * The suffix-1 fields hold the row that retrieve is currently posting.
     */
    String title1, message1, url1, content1, image1;
    Integer id1, type1, articleid1, notificationid1;
    /**
     * Kept so the Retrofit callbacks, which run after onStartJob returns, can pass it to
     * jobFinished.
     */
    JobParameters params;

    @Override
    public boolean onStartJob(JobParameters params) {
        this.params = params;

        HandlerThread handlerThread = new HandlerThread("SomeOtherThread");
        handlerThread.start();

        // Must exist before notificationcheck and retrieve, which both read through db.
        db = new DatabaseHelper(this);
        notificationcheck();

        retrieve();
        handlerThread.quit();

        // Returning true tells the scheduler that work continues after this method returns,
        // until notificationcheck's answer calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "onStopJob() was called");
        // We return true, which indicates that this handler should be called again.
        return true;
    }

    /**
     * Chooses what a tap opens from type: 1 opens url in a viewing app, 2 opens JobView for
     * articleid, and any other value opens MainActivity. notificationId is the id passed to
     * notify, so distinct ids stay on screen side by side, while a repeated id replaces the
     * earlier notification.
     */
    private void sendNotification(Integer id, Integer type, String title, String message, String url, String articleid, Integer notificationId, String image, String content) {
        PendingIntent pendingIntent;
        if(type.equals(1)){
            // Concatenation turns a null url into "null" before parsing.
            pendingIntent = PendingIntent.getActivity(this, 0,new Intent(Intent.ACTION_VIEW, Uri.parse(""+url)),PendingIntent.FLAG_ONE_SHOT);
        }
        else if(type.equals(2)){

            Intent intent = new Intent(this, JobView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("JobId", articleid);
            intent.putExtra("JobTitle", title);
            Log.d(TAG, "NotificationData: no" + type);

            // JobView receives a fixed Type of 1 and MainCategory of 0, whatever the row holds.
            intent.putExtra("Type", 1);
            intent.putExtra("MainCategory", 0);
            // A unique action makes each intent differ under Intent.filterEquals. Request code 1
            // therefore yields a fresh PendingIntent instead of reusing one that carries an
            // earlier job's extras.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Flags 0 means a matching existing PendingIntent is reused as it is.
            pendingIntent = PendingIntent.getActivity(this, 0, intent,0);

        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo))
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, a notification without a channel is not shown, so the builder gets the
        // id of the channel created just below.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            notificationBuilder.setChannelId("tamilnadu.velaivaippuseithigal");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "tamilnadu.velaivaippuseithigal";
            String channelName = "Tamil Current Affairs Instant Update";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Calling createNotificationChannel with an existing id makes no second channel, so
            // running this for every notification keeps a single channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Returns the decoded bitmap, or null after printing any exception, such as one from a
     * malformed or null URL.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    public void notificationcheck() {

        // The loop keeps only the first column of the last row.
        Cursor res2 = db.getnotificationmeta();
        while (res2.moveToNext()) {
            lastnotification = res2.getString(0);
        }
        res2.close();
        // A second helper on the application context serves the inserts in the callback, while db
        // handles the meta update.
        final DatabaseHelper myDb = new DatabaseHelper(getApplicationContext());
        movieService = MovieApi.getClient().create(MovieService.class);
        // The request runs on Retrofit's thread, and both callbacks run on the main thread after
        // onStartJob has returned.
        movieService.getnotifications("" + lastnotification).enqueue(new Callback<List<TopRatedMovies>>() {
            @Override
            public void onResponse(Call<List<TopRatedMovies>> call, Response<List<TopRatedMovies>> response) {


                    if (response.body() != null) {
                        List<TopRatedMovies> details = response.body();
                        if (details.size() > 0) {

                            // Items are handled in the order the server lists them; an empty list
                            // stores nothing.
                            for (int l = 0; l < details.size(); l++) {

                                title = details.get(l).gettitle();
                                message = details.get(l).getmessage();
                                url =  details.get(l).geturl();
                                notificationid = details.get(l).getnotificationid();
                                articleid = details.get(l).getarticleid();
                                type = details.get(l).gettype();
                                microdate = details.get(l).getmicrodate();

                                Log.d(TAG, "onResponse: title " + title);

                                // Fetched items carry no image or content here, so both are stored
                                // as "0".
                                image = "0";
                                content = "0";

                                    // The insert result is only logged; a false return still goes
                                    // on to the meta update.
                                    if (myDb.insertnotification(type,
                                            title,
                                            message,
                                            url,
                                            image,
                                            articleid,notificationid, content)) {
                                        Log.d(TAG, "Data Inserted ID: " + notificationid);
                                    }

                                // Runs once for each item, so the last call carries the final
                                // item's notificationid and microdate.
                                db.updatenotificationmeta(notificationid,microdate);
                            }

                        }
                    }
                    // false tells the scheduler not to reschedule; this line is also reached for a
                    // null body.
                    jobFinished(params, false);

            }

            @Override
            public void onFailure(Call<List<TopRatedMovies>> call, Throwable t) {
                // A failed request also ends the job without a retry.
                jobFinished(params, false);
            }
        });

    }
    private void retrieve() {

        // Columns are read by position, 0 through 8, so this order must match the query behind
        // getnotifications.
        Cursor res2 = db.getnotifications();
        while(res2.moveToNext())
        {
            id1 = res2.getInt(0);
            type1 = res2.getInt(1);
            title1 = res2.getString(2);
            message1 = res2.getString(3);
            url1 =  res2.getString(4);
            image1 =  res2.getString(5);
            articleid1 =  res2.getInt(6);
            notificationid1 =  res2.getInt(7);
            content1 =  res2.getString(8);
            Log.d(TAG, "onResponse from DB: title "+title1);
            // Every value except content is concatenated into a String, which turns nulls into
            // "null"; articleid1 becomes its decimal text for the JobId extra.
            sendNotification(id1, type1, ""+title1, ""+message1, ""+url1,""+articleid1,notificationid1, ""+image1, content1);
            // Runs only after the notification for this row has been posted.
            db.updatenotificationread(notificationid1);
        }
        res2.close();


    }
}
