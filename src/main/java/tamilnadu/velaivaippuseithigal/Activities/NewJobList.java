/*
 * Shows a paged list of jobs for a category, or for a state when the Type extra is 3, and fetches
 * more as the user scrolls. loadPage sends one request for the current page, and its callback
 * appends the results to the shared jobs list, advances page and clears isLoading. The scroll
 * listener calls loadPage only when no request is pending, no empty page has arrived and the last
 * loaded row is visible. A failed or bodiless reply keeps isLoading set and shows Retry, whose
 * click hides the button and sends the same page again.
 */
package tamilnadu.velaivaippuseithigal.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tamilnadu.velaivaippuseithigal.Adapters.Recycleradapter;
import tamilnadu.velaivaippuseithigal.Adapters.StateRecycleradapter;
import tamilnadu.velaivaippuseithigal.Data.Jobs;
import tamilnadu.velaivaippuseithigal.Data.MovieApi;
import tamilnadu.velaivaippuseithigal.R;
import tamilnadu.velaivaippuseithigal.Services.APIService;
import tamilnadu.velaivaippuseithigal.app.PaginationAdapterCallback;

/**
 * Job list of one category, or of one state when Type is 3. Reaching the end of the list loads
 * the next page, until a page comes back empty; a page that fails to load shows the Retry button.
 */
public class NewJobList extends Activity implements PaginationAdapterCallback {

    /**
     * This Type value selects the state endpoint and adapter; any other value uses the category
     * ones.
     */
    private static final int TYPE_STATE = 3;

    /**
     * This is the one list the adapter reads; it is only appended to, so earlier positions stay
     * valid.
     */
    private final List<Jobs> jobs = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private APIService apiService;
    private LinearLayoutManager layoutManager;
    private Button retry;
    /**
     * page is the next page to request and starts from the Page extra; category and state are sent
     * to the server as strings.
     */
    private int category, page, type, state;
    /**
     * isLoading blocks a second request while one is pending; isLastPage stops all further loading
     * once a page comes back empty.
     */
    private boolean isLoading, isLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        // The extras must be present; any missing int key reads as 0.
        Bundle b = getIntent().getExtras();
        category = b.getInt("Category");
        page = b.getInt("Page");
        type = b.getInt("Type");
        state = b.getInt("State");
        setTitle(b.getString("Title"));

        if (type == TYPE_STATE) {
            adapter = new StateRecycleradapter(jobs, ImageLoader.getInstance());
        } else {
            adapter = new Recycleradapter(jobs, ImageLoader.getInstance());
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.joblist);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This fires when the last visible position reaches the last loaded row, e.g. row
                // 9 of 10, since 9 >= 10 - 1.
                if (!isLoading && !isLastPage && layoutManager.findLastVisibleItemPosition() >= jobs.size() - 1) {
                    loadPage();
                }
            }
        });

        retry = (Button) findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryPageLoad();
            }
        });

        apiService = MovieApi.getClient().create(APIService.class);
        // Only the first page is requested here; later pages come from the scroll listener.
        loadPage();
    }

    private void loadPage() {
        isLoading = true;
        Call<List<Jobs>> call;
        if (type == TYPE_STATE) {
            // Concatenating with "" turns the ints into the strings the service methods take.
            call = apiService.getstategovtjobs("" + state, "" + page);
        } else {
            call = apiService.getgovtjobs("" + category, "" + page);
        }
        call.enqueue(new Callback<List<Jobs>>() {
            @Override
            public void onResponse(Call<List<Jobs>> call, Response<List<Jobs>> response) {
                List<Jobs> more = response.body();
                // A reply without a body is handled as a failure, so Retry appears and isLoading
                // stays set.
                if (more == null) {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                isLoading = false;
                if (more.isEmpty()) {
                    // An empty page marks the end: page is not advanced and no further request is
                    // made.
                    isLastPage = true;
                } else {
                    // The old size is the first new position, e.g. 10 rows plus 2 new ones inserts
                    // at positions 10 and 11.
                    int start = jobs.size();
                    jobs.addAll(more);
                    adapter.notifyItemRangeInserted(start, more.size());
                    // page advances only after a non-empty page, so a retry asks for the same page
                    // again.
                    page++;
                }
            }

            @Override
            public void onFailure(Call<List<Jobs>> call, Throwable t) {
                // isLoading stays set, so only Retry asks for this page again.
                retry.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void retryPageLoad() {
        // The button is hidden before the request, so a second failure shows it again.
        retry.setVisibility(View.GONE);
        loadPage();
    }
}
