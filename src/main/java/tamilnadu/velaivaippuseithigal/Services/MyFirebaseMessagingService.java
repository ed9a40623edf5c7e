/*
 * Turns each incoming Firebase data message into a system notification that opens MainActivity.
 * onMessageReceived reads the message, title, id, image and Notification keys from the data map
 * and downloads the image before returning. It passes everything to sendNotification, which builds
 * a big-picture notification; tapping it delivers title, id and Notification as extras. The
 * downloaded bitmap is kept in the bitmap field as well as passed along.
 */
package tamilnadu.velaivaippuseithigal.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tamilnadu.velaivaippuseithigal.MainActivity;
import tamilnadu.velaivaippuseithigal.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    /**
     * Holds the image from the latest message; each message overwrites it.
     */
    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Keys absent from the data map come back as null and are passed on as they are.
        String message = remoteMessage.getData().get("message");
        String title = remoteMessage.getData().get("title");
        String id = remoteMessage.getData().get("id");
        String image_url = remoteMessage.getData().get("image");
        String notificationData = remoteMessage.getData().get("Notification");
        // The download holds up this callback until the image arrives or fails. A null or bad URL
        // gives a null bitmap, which is then used as both the large icon and the big picture.
        bitmap = getBitmapfromUrl(image_url);

        sendNotification(id, title, message, bitmap,notificationData);

    }

    private void sendNotification(String id, String title, String message, Bitmap image, String notificationData){

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Title",title);
        intent.putExtra("ID",id);
        intent.putExtra("Notification",notificationData);

        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be used only once.
        // FLAG_UPDATE_CURRENT gives an untapped one this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(image)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(message)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message uses notification id 0, so a new one replaces the one still on screen.
        notificationManager.notify(0,notificationBuilder.build());
    }

    /**
     * Opens a connection, decodes the whole response stream into a bitmap and then closes the
     * stream and connection. Any exception, including one from a malformed or null URL, is printed
     * and yields null. decodeStream also returns null when the bytes are not an image.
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
}
