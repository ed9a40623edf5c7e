/*
 * Shows one job posting. onCreate first fills the title and brief from the starting intent's
 * extras, then asks the backend for the posting by JobId and MainCategory. The asynchronous reply
 * overwrites the three text views with the first job of the returned list. A null or empty body,
 * or a failed call, leaves the extras' text and an empty date.
 */
package tamilnadu.velaivaippuseithigal.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tamilnadu.velaivaippuseithigal.Data.Jobs;
import tamilnadu.velaivaippuseithigal.Data.MovieApi;
import tamilnadu.velaivaippuseithigal.R;
import tamilnadu.velaivaippuseithigal.Services.APIService;

/**
 * One job posting. The title and brief from the extras show at once; the posting fetched by
 * JobId replaces them when the backend has it.
 */
public class JobView extends Activity {

    /**
     * These are fields so the callback, which runs after onCreate returns, can still update them.
     */
    private TextView title, brief, date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_view);
        title = (TextView) findViewById(R.id.jobviewtitle);
        brief = (TextView) findViewById(R.id.jobviewbrief);
        date = (TextView) findViewById(R.id.jobviewdate);

        Intent intent = getIntent();
        title.setText(intent.getStringExtra("JobTitle"));
        brief.setText(intent.getStringExtra("JobBrief"));

        APIService apiService = MovieApi.getClient().create(APIService.class);
        // MainCategory reads as 0 when the extra is absent, as with intents that carry only JobId
        // and JobTitle.
        apiService.getjobdetailsnew(intent.getStringExtra("JobId"), intent.getIntExtra("MainCategory", 0))
                .enqueue(new Callback<List<Jobs>>() {
                    @Override
                    public void onResponse(Call<List<Jobs>> call, Response<List<Jobs>> response) {
                        List<Jobs> details = response.body();
                        // Only the first element is used; a null body, as Retrofit gives for an
                        // error status, or an empty list changes nothing.
                        if (details != null && !details.isEmpty()) {
                            Jobs job = details.get(0);
                            title.setText(job.getJobTitle());
                            brief.setText(job.getBrief());
                            // The date has no extra of its own, so it stays blank until this reply
                            // fills it, e.g. "Last Date :18-01-2027".
                            date.setText("Last Date :" + job.getDate());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Jobs>> call, Throwable t) {
                    }
                });
    }
}
