/*
 * Checks that the job view shows the extras first and then the backend's posting for the same
 * JobId. The sample data holds jobs 201 and 102. For an unknown ID the screen must keep the
 * extras' title and brief and leave the date empty.
 */
package tamilnadu.velaivaippuseithigal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tamilnadu.velaivaippuseithigal.Activities.JobView;

public class JobViewTest extends AppTest {

    private static String text(JobView activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * setup runs create, start and resume, so the fetch is already queued when this returns.
     */
    private static JobView open(Intent intent) {
        return Robolectric.buildActivity(JobView.class, intent).setup().get();
    }

    private static Intent intent(String jobId, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), JobView.class)
                .putExtra("JobId", jobId).putExtra("JobTitle", title);
    }

    @Test
    public void showsTheBackendsPostingForTheListsExtras() throws Exception {
        JobView activity = open(intent("201", "Bank PO").putExtra("JobBrief", "Officers wanted"));
        // Only the fetch sets the date, so its text shows the reply has been applied; by then the
        // title has been replaced by the backend's.
        idleUntil(() -> text(activity, R.id.jobviewdate).equals("Last Date :18-01-2027"));
        assertEquals("Bank Probationary Officer", text(activity, R.id.jobviewtitle));
        assertEquals("Probationary officers for public sector banks.", text(activity, R.id.jobviewbrief));
    }

    @Test
    public void notificationExtrasGetTheFetchedBriefAndDate() throws Exception {
        // The extras match what a notification passes, with no JobBrief, so the brief can only
        // come from the fetch.
        JobView activity = open(intent("102", "Postal Assistant").putExtra("Type", 1).putExtra("MainCategory", 0));
        idleUntil(() -> text(activity, R.id.jobviewdate).equals("Last Date :20-01-2027"));
        assertEquals("Postal assistants for Tamil Nadu circle offices.", text(activity, R.id.jobviewbrief));
    }

    @Test
    public void unknownIdLeavesTheExtrasText() throws Exception {
        JobView activity = open(intent("999", "Old posting").putExtra("JobBrief", "Closed"));
        // The backend answers in turn: once a later request is shown, the first has been answered.
        JobView known = open(intent("102", "Postal Assistant"));
        // Waiting on the second screen avoids polling for a change that must never happen on the
        // first.
        idleUntil(() -> !text(known, R.id.jobviewdate).isEmpty());
        assertEquals("Old posting", text(activity, R.id.jobviewtitle));
        assertEquals("Closed", text(activity, R.id.jobviewbrief));
        // An empty date shows the unknown ID's reply changed nothing.
        assertEquals("", text(activity, R.id.jobviewdate));
    }
}
