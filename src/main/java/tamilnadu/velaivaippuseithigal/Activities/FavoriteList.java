/*
 * Shows every row of the favourites table as a vertical list. onCreate only wires the RecyclerView
 * and its layout manager. onResume builds a new list and adapter from a fresh query each time the
 * screen comes back.
 */
package tamilnadu.velaivaippuseithigal.Activities;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import tamilnadu.velaivaippuseithigal.Data.Favorites;
import tamilnadu.velaivaippuseithigal.R;
import tamilnadu.velaivaippuseithigal.app.DatabaseHelper;

/**
 * The saved favourites, read again from the database each time the screen shows.
 */
public class FavoriteList extends Activity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        recyclerView = (RecyclerView) findViewById(R.id.favoritelist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new list and adapter on each resume replace the old ones outright instead of updating
        // them.
        ArrayList<Favorites> favorites = new ArrayList<>();
        // Columns of the favorite table: ID, JOBID, JOBTITLE, JOBDESC, LASTDATE.
        Cursor res = new DatabaseHelper(this).getAllData();
        while (res.moveToNext()) {
            // Column 0, the row ID, is skipped; columns 1 to 4 go to the Favorites constructor in
            // table order.
            favorites.add(new Favorites(res.getString(1), res.getString(2), res.getString(3), res.getString(4)));
        }
        // The cursor is closed once the loop ends; an empty table gives an empty list and adapter.
        res.close();
        recyclerView.setAdapter(new favoriteRecycleradapter(this, favorites));
    }
}
