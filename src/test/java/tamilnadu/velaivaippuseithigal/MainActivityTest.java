/*
 * Exercises the home screen's taps and launch side effects against the sample backend. The shared
 * tap helper clicks a row by adapter position and returns the activity that was started, or null;
 * NewJobListTest reuses it. The tests pin the extras each list passes to NewJobList, the link
 * positions in the category grid, the offline toast, the scheduled poll, and the forward to
 * JobView when launched with an ID extra.
 */
package tamilnadu.velaivaippuseithigal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tamilnadu.velaivaippuseithigal.Activities.JobView;
import tamilnadu.velaivaippuseithigal.Activities.NewJobList;
import tamilnadu.velaivaippuseithigal.Services.MyJobService;

public class MainActivityTest extends AppTest {

    private MainActivity activity;

    @Before
    public void launch() {
        // Each test gets a fresh activity; setup takes it to resumed, so the lists have laid out
        // their rows.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the row at that position of a home screen list; returns the activity it started. */
    static Intent tap(MainActivity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only positions
        // on screen can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // This is null when the tap started nothing, which the offline test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryTapOpensItsJobList() {
        Intent intent = tap(activity, R.id.categorylist, 2);
        assertEquals(NewJobList.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        // The Category extra equals the tapped position: position 2 gives Category 2 titled Bank
        // Jobs, with page 0 and type 0.
        assertEquals(2, extras.getInt("Category"));
        assertEquals(0, extras.getInt("Page"));
        assertEquals("Bank Jobs", extras.getString("Title"));
        assertEquals(0, extras.getInt("Type"));
        assertEquals(0, extras.getInt("State"));
    }

    @Test
    public void websiteAndWhatsAppPositionsOpenTheirLinks() {
        // Positions 8 and 11 of the grid open links in a browser instead of a job list.
        Intent website = tap(activity, R.id.categorylist, 8);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.jobportal.example", website.getDataString());

        Intent group = tap(activity, R.id.categorylist, 11);
        assertEquals(Intent.ACTION_VIEW, group.getAction());
        // The WhatsApp link is the string resource with an http prefix.
        assertEquals("http://" + activity.getString(R.string.whatsappurl), group.getDataString());
    }

    @Test
    public void offlineTapsOnlyShowTheToast() {
        for (NetworkInfo network : activity.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            // Every network is marked disconnected, so the tap handlers see no connection.
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertNull(tap(activity, R.id.categorylist, 0));
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // Toasts are reset so the second check sees only the state list's toast.
        ShadowToast.reset();
        assertNull(tap(activity, R.id.statelist, 0));
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stateTapOpensItsJobList() {
        Intent intent = tap(activity, R.id.statelist, 1);
        assertEquals(NewJobList.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(0, extras.getInt("Category"));
        assertEquals("Puducherry", extras.getString("Title"));
        // Type 3 selects the state endpoint in NewJobList, and State equals the tapped position,
        // 1.
        assertEquals(3, extras.getInt("Type"));
        assertEquals(1, extras.getInt("State"));
    }

    @Test
    public void launchSchedulesTheNotificationPoll() {
        List<JobInfo> jobs = activity.getSystemService(JobScheduler.class).getAllPendingJobs();
        // One launch leaves exactly one pending job, and it targets MyJobService.
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(MyJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        assertTrue(job.isPersisted());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
    }

    @Test
    public void idExtraOpensThatJob() {
        // This second MainActivity starts with a push-style intent, whose ID and Title extras must
        // be forwarded to JobView.
        Intent push = new Intent(activity, MainActivity.class).putExtra("ID", "102").putExtra("Title", "Postal Assistant");
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Intent job = shadowOf(opened).getNextStartedActivity();
        assertEquals(JobView.class.getName(), job.getComponent().getClassName());
        assertEquals("102", job.getStringExtra("JobId"));
        assertEquals("Postal Assistant", job.getStringExtra("JobTitle"));
    }
}
