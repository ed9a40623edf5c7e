/*
 * Checks the favourites screen end to end. Two rows are inserted straight into the database, and
 * the screen is reached through the home button; both rows must then appear in insertion order.
 * The second row's buttons are then tried: read more opens the job view with the saved ID, title
 * and brief, share opens a chooser, and the favourite toggle removes the job with a toast and then
 * adds it back.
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
import org.robolectric.shadows.ShadowToast;

import tamilnadu.velaivaippuseithigal.Activities.FavoriteList;
import tamilnadu.velaivaippuseithigal.Activities.JobView;
import tamilnadu.velaivaippuseithigal.app.DatabaseHelper;

public class FavoriteListTest extends AppTest {

    /**
     * This goes through the real home button, so the test also covers the intent MainActivity
     * starts.
     */
    private FavoriteList openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.favourites).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(FavoriteList.class, intent).setup().get();
    }

    private static String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    @Test
    public void listsSavedJobsWithTheirActions() {
        DatabaseHelper db = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        // The rows are written before the screen opens, because FavoriteList reads the table in
        // onResume.
        db.insertData("201", "Bank Probationary Officer", "Probationary officers.", "18-01-2027");
        db.insertData("102", "Postal Assistant", "Postal assistants.", "20-01-2027");
        FavoriteList activity = openFromHome();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.favoritelist);
        // Two inserts give two rows; the list comes only from the local table.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Bank Probationary Officer", text(list.getChildAt(0), R.id.jobtitlef));
        assertEquals("Postal Assistant", text(row, R.id.jobtitlef));
        // The date shows with the same "Last Date :" prefix that the job view uses.
        assertEquals("Last Date :20-01-2027", text(row, R.id.joblastdatef));

        row.findViewById(R.id.readmoref).performClick();
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobView.class.getName(), job.getComponent().getClassName());
        assertEquals("102", job.getStringExtra("JobId"));
        assertEquals("Postal Assistant", job.getStringExtra("JobTitle"));
        assertEquals("Postal assistants.", job.getStringExtra("JobBrief"));

        row.findViewById(R.id.sharebuttonf).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // The first tap removes the job and the second puts it back, so the button toggles on the
        // stored state.
        row.findViewById(R.id.favoritef).performClick();
        assertFalse(db.isfavorite("102"));
        assertEquals("This Job Removed From Favourite List", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.favoritef).performClick();
        assertTrue(db.isfavorite("102"));
    }
}
