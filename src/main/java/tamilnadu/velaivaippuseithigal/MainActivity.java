/*
 * Builds the home screen: a three-column grid of categories and a list of states, each adapter fed
 * four arrays of images, names and colours, plus a button that opens the favourites. Each launch
 * also schedules the periodic notification poll under a fixed job ID. When started with an ID
 * extra, it forwards that job's ID and title straight to the job view.
 */
package tamilnadu.velaivaippuseithigal;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tamilnadu.velaivaippuseithigal.Activities.FavoriteList;
import tamilnadu.velaivaippuseithigal.Activities.JobView;
import tamilnadu.velaivaippuseithigal.Adapters.Maincategory_Adapter;
import tamilnadu.velaivaippuseithigal.Adapters.StateList_Adapter;
import tamilnadu.velaivaippuseithigal.Services.MyJobService;

/**
 * Home screen: the category grid, the state list and the Favourites button. It also schedules
 * the notification poll, and opens the job that a push notification names.
 */
public class MainActivity extends Activity {

    /**
     * Because the ID is fixed, scheduling again on a later launch replaces the pending job instead
     * of adding a second one.
     */
    private static final int NOTIFICATION_JOB_ID = 1;
    /**
     * 15 minutes in milliseconds: 15 × 60 × 1000 = 900000.
     */
    private static final long NOTIFICATION_PERIOD = 15 * 60 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Resources res = getResources();

        RecyclerView categories = (RecyclerView) findViewById(R.id.categorylist);
        categories.setLayoutManager(new GridLayoutManager(this, 3));
        // Image resource IDs, names, image colours and label colours are handed over as four
        // separate arrays.
        categories.setAdapter(new Maincategory_Adapter(images(R.array.category_images),
                res.getStringArray(R.array.categories),
                res.getStringArray(R.array.category_image_colours),
                res.getStringArray(R.array.category_label_colours)));

        RecyclerView states = (RecyclerView) findViewById(R.id.statelist);
        states.setLayoutManager(new LinearLayoutManager(this));
        states.setAdapter(new StateList_Adapter(images(R.array.state_images),
                res.getStringArray(R.array.states),
                res.getStringArray(R.array.state_image_colours),
                res.getStringArray(R.array.state_label_colours)));

        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FavoriteList.class));
            }
        });

        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The poll needs any network connection and, through setPersisted, stays scheduled across
        // reboots.
        jobScheduler.schedule(new JobInfo.Builder(NOTIFICATION_JOB_ID, new ComponentName(this, MyJobService.class))
                .setPeriodic(NOTIFICATION_PERIOD)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .build());

        // A push notification starts this screen with the job's ID and Title.
        Intent intent = getIntent();
        // Only the ID extra is checked, so a missing Title is passed on as null. No JobBrief or
        // MainCategory is sent, so JobView shows only the title until its fetch returns, and it
        // asks with category 0.
        if (intent.hasExtra("ID")) {
            Intent job = new Intent(this, JobView.class);
            job.putExtra("JobId", intent.getStringExtra("ID"));
            job.putExtra("JobTitle", intent.getStringExtra("Title"));
            startActivity(job);
        }
    }

    /**
     * Turns a typed array of drawables into resource IDs; an entry that is not a resource becomes
     * 0.
     */
    private Integer[] images(int arrayId) {
        TypedArray array = getResources().obtainTypedArray(arrayId);
        Integer[] ids = new Integer[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        // The IDs are copied out first, because the TypedArray must not be used after it is
        // recycled.
        array.recycle();
        return ids;
    }
}
