/*
 * Checks the notification paths: the polling job, push messages, token refresh and the boot
 * broadcast. The poll test relies on three notifications and a marker value from the sample
 * backend. The first run stores them and posts nothing, the next runs post them one at a time, and
 * later fetches with the new marker add no rows. The push and token tests look at posted
 * notifications, the topics the messaging stub records, and the devices the backend registered.
 */
package tamilnadu.velaivaippuseithigal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

import tamilnadu.velaivaippuseithigal.Activities.JobView;
import tamilnadu.velaivaippuseithigal.Data.MovieApi;
import tamilnadu.velaivaippuseithigal.Services.FirebaseIDService;
import tamilnadu.velaivaippuseithigal.Services.MyFirebaseMessagingService;
import tamilnadu.velaivaippuseithigal.Services.MyJobService;
import tamilnadu.velaivaippuseithigal.app.DatabaseHelper;

public class NotificationsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf(app.getSystemService(NotificationManager.class));
    private final DatabaseHelper db = new DatabaseHelper(app);

    /**
     * Reads the first column of the first meta row, the marker the poll keeps after a fetch.
     */
    private String marker() {
        try (Cursor meta = db.getnotificationmeta()) {
            meta.moveToFirst();
            return meta.getString(0);
        }
    }

    /**
     * This is the row count of the stored notifications table.
     */
    private long stored() {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), DatabaseHelper.TABLE_NAME1);
    }

    /**
     * Robolectric keeps the intent a PendingIntent was made from, so its target can be checked
     * without sending it.
     */
    private static Intent contentIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pollStoresNewNotificationsThenPostsTheOldestUnread() throws Exception {
        MyJobService service = Robolectric.setupService(MyJobService.class);
        // A null JobParameters is passed, since only the service's own fetch and finish are under
        // test.
        service.onStartJob(null);
        // The marker changes once the reply is stored, so waiting on it waits for the whole reply.
        idleUntil(() -> marker().equals("1765900000300"));
        assertTrue(shadowOf(service).getIsJobFinished());
        assertEquals(3, stored());
        // The first run only stores; nothing is posted yet.
        assertEquals(0, notifications.size());

        service.onStartJob(null);
        // Notification IDs 1 and 2 come from the second and third runs.
        Notification first = notifications.getNotification(1);
        assertEquals("Exam calendar out", shadowOf(first).getContentTitle().toString());
        assertEquals("The exam calendar for 2027 is out.", shadowOf(first).getContentText().toString());
        // This notification carries a link and opens it in a browser; the next one opens a job.
        assertEquals(Intent.ACTION_VIEW, contentIntent(first).getAction());
        assertEquals("http://www.jobportal.example/calendar", contentIntent(first).getDataString());

        service.onStartJob(null);
        Intent job = contentIntent(notifications.getNotification(2));
        assertEquals(JobView.class.getName(), job.getComponent().getClassName());
        assertEquals("102", job.getStringExtra("JobId"));
        // These runs asked with the new marker: once answered, nothing is stored twice.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Still three rows, so the later runs' fetches stored no duplicates.
        assertEquals(3, stored());
    }

    @Test
    public void pushMessagePostsNotificationOpeningHome() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of(
                "title", "Postal Assistant", "message", "Apply by 20-01-2027", "id", "102", "Notification", "job")));
        Notification notification = notifications.getNotification(0);
        assertEquals("Apply by 20-01-2027", shadowOf(notification).getContentTitle().toString());
        // Tapping opens home with the title, id and notification type as extras, which
        // MainActivity forwards to JobView.
        Intent home = contentIntent(notification);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Postal Assistant", home.getStringExtra("Title"));
        assertEquals("102", home.getStringExtra("ID"));
        assertEquals("job", home.getStringExtra("Notification"));

        // A second message before the first is tapped: the notification opens with its extras.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Bank Clerk", "id", "103")));
        home = contentIntent(notifications.getNotification(0));
        assertEquals("Bank Clerk", home.getStringExtra("Title"));
        assertEquals("103", home.getStringExtra("ID"));
    }

    @Test
    public void tokenRefreshRegistersThenSubscribesToNews() throws Exception {
        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();
        idleUntil(() -> FirebaseMessaging.getInstance().getTopics().contains("news"));
        // The backend must record the device under its token with the value user.
        assertEquals("user", server.devices.get(FirebaseInstanceId.getInstance().getToken()));
    }

    @Test
    public void tokenRefreshSubscribesToNewsWhenRegistrationFails() throws Exception {
        // Topics are cleared first so the wait proves a new subscription.
        FirebaseMessaging.getInstance().getTopics().clear();
        // Appending a path segment sends registration to an unknown endpoint while the server is
        // still up.
        MovieApi.BASE_URL += "missing/";
        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();
        idleUntil(() -> FirebaseMessaging.getInstance().getTopics().contains("news"));

        FirebaseMessaging.getInstance().getTopics().clear();
        // With the server stopped, the subscription must still happen and no device may be
        // registered.
        server.stop();
        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();
        idleUntil(() -> FirebaseMessaging.getInstance().getTopics().contains("news"));
        assertTrue(server.devices.isEmpty());
    }

    @Test
    public void bootStartsTheMessagingService() {
        // The boot broadcast goes to the app's receiver, and idling the looper delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
    }
}
