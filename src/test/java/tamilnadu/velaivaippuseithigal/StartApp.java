package tamilnadu.velaivaippuseithigal;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, outside surefire's test patterns: `mvn -q test -Dtest=StartApp` runs the backend
 * replacement on the sample data, launches MainActivity under Robolectric and prints what the
 * home screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Backend replacement: " + tamilnadu.velaivaippuseithigal.Data.MovieApi.BASE_URL);
        print("Categories", (RecyclerView) activity.findViewById(R.id.categorylist), R.id.categoryview);
        print("States", (RecyclerView) activity.findViewById(R.id.statelist), R.id.stateview);
    }

    private static void print(String heading, RecyclerView list, int labelId) {
        System.out.println(heading + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(labelId)).getText());
        }
    }
}
