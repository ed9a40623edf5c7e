/*
 * Drives the job list screen as it is reached from the home screen and checks what the sample
 * backend returns. The tests cover a category list, a state list, paging by scrolling, Retry after
 * the backend is stopped, and the buttons on a row of each of the two adapters. Every page arrives
 * through an asynchronous callback, so each test waits on the main looper with idleUntil.
 */
package tamilnadu.velaivaippuseithigal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import tamilnadu.velaivaippuseithigal.Activities.JobView;
import tamilnadu.velaivaippuseithigal.Activities.NewJobList;
import tamilnadu.velaivaippuseithigal.app.DatabaseHelper;

public class NewJobListTest extends AppTest {

    /** Opens the job list that a tap on the home screen opens. */
    private NewJobList openFromHome(int listId, int position) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MainActivityTest.tap(home, listId, position);
        return Robolectric.buildActivity(NewJobList.class, intent).setup().get();
    }

    private static RecyclerView list(NewJobList activity) {
        return (RecyclerView) activity.findViewById(R.id.joblist);
    }

    /**
     * Only rows attached to the RecyclerView are read; for a short list that is every row.
     */
    private static List<String> shownTitles(NewJobList activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.jobtitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void categoryListShowsThatCategorysJobs() throws Exception {
        NewJobList activity = openFromHome(R.id.categorylist, 2);
        assertEquals("Bank Jobs", activity.getTitle().toString());
        // Category 2 has two jobs in the sample data, so a count of 2 means the first page has
        // been bound.
        idleUntil(() -> list(activity).getChildCount() == 2);
        assertEquals(List.of("Bank Probationary Officer", "Cooperative Bank Clerk"), shownTitles(activity));
        View row = list(activity).getChildAt(0);
        assertEquals("Probationary officers for public sector banks.",
                ((TextView) row.findViewById(R.id.jobbrief)).getText().toString());
        assertEquals("Last Date :18-01-2027", ((TextView) row.findViewById(R.id.joblastdate)).getText().toString());
    }

    @Test
    public void stateListShowsThatStatesJobs() throws Exception {
        NewJobList activity = openFromHome(R.id.statelist, 1);
        // State 1 has three jobs, shown in the order the backend returns them.
        idleUntil(() -> list(activity).getChildCount() == 3);
        assertEquals(List.of("Central University Assistant", "Cooperative Bank Clerk", "Railway Loco Pilot"),
                shownTitles(activity));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        NewJobList activity = openFromHome(R.id.categorylist, 0);
        RecyclerView list = list(activity);
        // Category 0's first page holds 10 jobs. Scrolling to row 9 makes it the last visible row,
        // since 9 >= 10 - 1, which loads the next page of 2.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // The next page's two jobs land at positions 10 and 11, so position 11 is its second job.
        list.scrollToPosition(11);
        idleUntil(() -> list.findViewHolderForAdapterPosition(11) != null);
        assertEquals("Ordnance Factory Fitter",
                ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.jobtitle)).getText().toString());
    }

    @Test
    public void failedPageShowsRetryWhichLoadsItAgain() throws Exception {
        // The server is stopped first so the first page fails, which must show Retry.
        server.stop();
        NewJobList activity = openFromHome(R.id.categorylist, 2);
        View retry = activity.findViewById(R.id.retry);
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);

        server.start();
        retry.performClick();
        // Retry hides the button at once, before its request is answered.
        assertEquals(View.GONE, retry.getVisibility());
        idleUntil(() -> list(activity).getChildCount() == 2);
    }

    @Test
    public void rowActionsOfBothAdapters() throws Exception {
        checkRowActions(openFromHome(R.id.categorylist, 2), "201", "Bank Probationary Officer");
        // State list position 3 goes to the state adapter, so rows of both adapters are checked.
        checkRowActions(openFromHome(R.id.statelist, 3), "105", "Defence Lab Technician");
    }

    private void checkRowActions(NewJobList activity, String jobId, String title) throws Exception {
        idleUntil(() -> list(activity).getChildCount() > 0);
        View row = list(activity).getChildAt(0);
        ShadowActivity shadow = shadowOf(activity);
        // Read more, the title and the brief must each open the job view with the same extras.
        for (int viewId : new int[] {R.id.readmore, R.id.jobtitle, R.id.jobbrief}) {
            row.findViewById(viewId).performClick();
            Intent job = shadow.getNextStartedActivity();
            assertEquals(JobView.class.getName(), job.getComponent().getClassName());
            assertEquals(jobId, job.getStringExtra("JobId"));
            assertEquals(title, job.getStringExtra("JobTitle"));
            // The brief extra must match the text the row shows.
            assertEquals(((TextView) row.findViewById(R.id.jobbrief)).getText().toString(), job.getStringExtra("JobBrief"));
        }

        row.findViewById(R.id.sharebutton).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must start with the title between asterisks.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("*" + title + "*"));

        View favourite = row.findViewById(R.id.favorite);
        // A separate helper on the same database checks what the row's button wrote.
        DatabaseHelper db = new DatabaseHelper(activity);
        favourite.performClick();
        assertTrue(db.isfavorite(jobId));
        // The button's background must switch between the two icons as the stored state changes.
        assertEquals(R.mipmap.ic_favorited, shadowOf(favourite.getBackground()).getCreatedFromResId());
        favourite.performClick();
        assertFalse(db.isfavorite(jobId));
        assertEquals(R.mipmap.ic_favorite, shadowOf(favourite.getBackground()).getCreatedFromResId());
    }
}
