/*
 * Lists fetched Jobs as rows showing title, brief, last date and a heart icon whose state is read
 * from DatabaseHelper on each bind. Each holder attaches its click handlers once. Title, brief and
 * read-more each open JobView with the job's id, title and brief, share posts a plain-text
 * chooser, and the heart toggles the job in the favorites database. Every handler finds its job
 * through getAdapterPosition and ignores the click on NO_POSITION. Bind takes its Context from a
 * view saved in onCreateViewHolder, so a holder must be created before any bind.
 */
package tamilnadu.velaivaippuseithigal.Adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tamilnadu.velaivaippuseithigal.Activities.JobView;
import tamilnadu.velaivaippuseithigal.Data.Jobs;
import tamilnadu.velaivaippuseithigal.R;
import tamilnadu.velaivaippuseithigal.app.DatabaseHelper;

public class Recycleradapter extends RecyclerView.Adapter<Recycleradapter.MyHolder > {
    /**
     * Held by reference; item count is read straight from its size, so a caller that adds jobs
     * must notify the adapter before the next layout.
     */
    List<Jobs> list;
    /**
     * The most recently inflated row view, kept only as a Context source for bind, because the
     * adapter itself takes no Context.
     */
    View s;
    /**
     * Scratch values written by the click handlers just before use; Title is overwritten with the
     * bound job's title on every bind.
     */
    String JobId;
    String Title;
    String JobTitle;
    String JobBrief;
    String JobDate;
    ImageLoader imageLoader;
    public Recycleradapter(List<Jobs> list, ImageLoader imageLoader) {
        this.list=list;

    }

    @Override
    public Recycleradapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.job_list,parent,false);
        // Overwritten on each inflate; any row's view serves, since only its Context is used.
        s=view;
        Recycleradapter.MyHolder holder=new Recycleradapter.MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(Recycleradapter.MyHolder holder, final int p) {
        Jobs m = list.get(p);
        Title=m.getJobTitle();
        holder.title.setText(m.getJobTitle());
        holder.brief.setText(m.getBrief());
        holder.date.setText("Last Date :" + m.getDate());
        String id=m.getID();

        // A new helper is opened per bind, so scrolling queries the database once for each row
        // shown.
        DatabaseHelper dbhelper=new DatabaseHelper(s.getContext());
        // Appending "" turns a null id into the string "null" before the lookup.
        if (dbhelper.isfavorite(id+"")) {
            holder.favoritebutton.setBackgroundResource(R.mipmap.ic_favorited);
        } else {
            holder.favoritebutton.setBackgroundResource(R.mipmap.ic_favorite);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends  RecyclerView.ViewHolder {
        TextView title, brief, date;
        Button sharebutton, favoritebutton;
        TextView readmore;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.jobtitle);
            brief = (TextView) itemView.findViewById(R.id.jobbrief);
            date = (TextView) itemView.findViewById(R.id.joblastdate);
            sharebutton = (Button) itemView.findViewById(R.id.sharebutton);
            favoritebutton = (Button) itemView.findViewById(R.id.favorite);
            readmore = (TextView) itemView.findViewById(R.id.readmore);
            readmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while adapter
                    // changes are pending; such a click is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs m = list.get(pos);
                    JobId = m.getID();
                    JobTitle = m.getJobTitle();
                    JobBrief = m.getBrief();
                    Intent intent = new Intent(view.getContext(), JobView.class);
                    intent.putExtra("JobId", JobId);
                    intent.putExtra("JobTitle", JobTitle);
                    intent.putExtra("JobBrief", JobBrief);
                    view.getContext().startActivity(intent);
                }
            });
            // Title, brief and read-more run the same steps, so a tap on any of the three text
            // views opens the same job.
            brief.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs m = list.get(pos);
                    JobId = m.getID();
                    JobTitle = m.getJobTitle();
                    JobBrief = m.getBrief();
                    Intent intent = new Intent(view.getContext(), JobView.class);
                    intent.putExtra("JobId", JobId);
                    intent.putExtra("JobTitle", JobTitle);
                    intent.putExtra("JobBrief", JobBrief);
                    view.getContext().startActivity(intent);
                }
            });
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs m = list.get(pos);
                    JobId = m.getID();
                    JobTitle = m.getJobTitle();
                    JobBrief = m.getBrief();
                    Intent intent = new Intent(view.getContext(), JobView.class);
                    intent.putExtra("JobId", JobId);
                    intent.putExtra("JobTitle", JobTitle);
                    intent.putExtra("JobBrief", JobBrief);
                    view.getContext().startActivity(intent);
                }
            });
            sharebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs m = list.get(pos);
                    JobId = m.getID();
                    JobTitle = m.getJobTitle();
                    JobBrief = m.getBrief();
                    JobTitle.replace(" ", "-");
                    // The message puts the title between asterisks, then the brief followed by
                    // "...", then a details link and a store link built from the running app's
                    // package name.
                    String stringurl = "*" + JobTitle + "* \n \n\n"
                            + JobBrief + "... \n" +
                            "\n More Details --> http://www.jobportal.example" +
                            " \n\n  Shared From --> http://play.google.com/store/apps/details?id=" + view.getContext().getPackageName();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, stringurl);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, view.getContext().getString(R.string.app_name));
                    // The chooser asks the user to pick a sending app each time; the subject and
                    // the chooser title are both app_name.
                    view.getContext().startActivity(Intent.createChooser(sendIntent, view.getContext().getString(R.string.app_name)));


                }
            });
            favoritebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs m = list.get(pos);
                    JobId = m.getID();
                    JobTitle = m.getJobTitle();
                    JobBrief = m.getBrief();
                    JobDate = m.getDate();
                    DatabaseHelper dbhelper = new DatabaseHelper(view.getContext());
                    // Appending "" makes a null id the string "null", so lookup, delete and insert
                    // all use the same key.
                    String id = JobId + "";
                    // Removing shows no toast here; only a successful insert does.
                    if (dbhelper.isfavorite(id)) {
                        dbhelper.deleteData(id);
                        // Only the icon changes; the row stays in the list, and the next bind
                        // re-reads the database to set the icon again.
                        favoritebutton.setBackgroundResource(R.mipmap.ic_favorite);
                    } else {
                        // The boolean from insertData decides only whether the toast shows; the
                        // icon switches to favorited either way.
                        boolean isInserted = dbhelper.insertData(JobId, JobTitle, JobBrief, JobDate);
                        if (isInserted) {
                            Toast.makeText(view.getContext(), "This Job Added in You Favourite List", Toast.LENGTH_SHORT).show();
                        }
                        favoritebutton.setBackgroundResource(R.mipmap.ic_favorited);
                    }
                }

            });
        }
    }
}
