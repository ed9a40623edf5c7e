/*
 * Shows a list of Jobs in a RecyclerView, one job_list row per job, and turns taps on a row into
 * actions. onCreateViewHolder inflates the row, MyHolder finds its views and wires the listeners
 * once, and onBindViewHolder fills the texts for the current position and picks the favorite icon
 * by asking DatabaseHelper. Taps on the title, brief or read-more text open JobView with the job's
 * id, title and brief. The share button sends a text message through the system chooser, and the
 * favorite button adds the job to the database or removes it.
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

public class StateRecycleradapter extends RecyclerView.Adapter<StateRecycleradapter.MyHolder> {
    /**
     * Held by reference, not copied; binding and every click handler index into it by adapter
     * position.
     */
    List<Jobs> list;
    /**
     * Scratch fields shared by all rows: each click handler overwrites them with the tapped job
     * before using them, so they only ever hold the values of the last tapped job.
     */
    String JobId,JobTitle,Title,JobDate,JobBrief;
    /**
     * Last row view inflated. onBindViewHolder takes its Context to open the database, so binding
     * relies on a row having been created first, which RecyclerView does before any bind.
     */
    View s;

    /**
     * The ImageLoader argument is accepted but not stored; only the list is kept.
     */
    public StateRecycleradapter(List<Jobs> list, ImageLoader imageLoader) {
        this.list = list;

    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are applied.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.job_list, viewGroup, false);
        s=view;

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Jobs mCurrent = list.get(position);
        Title=mCurrent.getJobTitle();
        holder.title.setText(mCurrent.getJobTitle());
        holder.brief.setText(mCurrent.getBrief());
        // The date gets a fixed label with no space after the colon, e.g. a date of 15-08 shows as
        // "Last Date :15-08".
        holder.date.setText("Last Date :"+mCurrent.getDate());
        String Id=   mCurrent.getID();
        // A new DatabaseHelper is made on each bind. The icon is set on both branches because rows
        // are recycled and would otherwise keep the previous job's icon.
        DatabaseHelper myDb = new DatabaseHelper(s.getContext());
        // ""+Id turns the id into a String, so a null id is looked up as the text "null".
        if(myDb.isfavorite(""+Id)==true){
            holder.favoritebutton.setBackgroundResource(R.mipmap.ic_favorited);
        }else{
            holder.favoritebutton.setBackgroundResource(R.mipmap.ic_favorite);
        }

    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        Button sharebutton,favoritebutton;
        TextView title,brief,date,readmore;
        /**
         * Listeners are attached once per holder, not per bind, so each one reads the current
         * position at tap time instead of holding on to a job.
         */
        public MyHolder(final View v) {
            super(v);
            title = (TextView)v.findViewById(R.id.jobtitle);
            brief = (TextView)v.findViewById(R.id.jobbrief);
            date = (TextView)v.findViewById(R.id.joblastdate);
            sharebutton=(Button)v.findViewById(R.id.sharebutton);
            favoritebutton=(Button)v.findViewById(R.id.favorite);
            readmore=(TextView)v.findViewById(R.id.readmore);
            readmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // NO_POSITION (-1) comes when the row was removed or the data changed before
                    // layout ran; returning avoids list.get(-1).
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs mCurrent = list.get(pos);
                    JobId=mCurrent.getID();
                    JobTitle=mCurrent.getJobTitle();
                    JobBrief=mCurrent.getBrief();
                    // JobView receives three string extras, JobId, JobTitle and JobBrief; the
                    // brief and title listeners below send the same three.
                    Intent myint = new Intent(v.getContext(), JobView.class);
                    myint.putExtra("JobId", JobId);
                    myint.putExtra("JobTitle", JobTitle);
                    myint.putExtra("JobBrief", JobBrief);
                    v.getContext().startActivity(myint);
                }
            });
            brief.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs mCurrent = list.get(pos);
                    JobId=mCurrent.getID();
                    JobTitle=mCurrent.getJobTitle();
                    JobBrief=mCurrent.getBrief();
                    Intent myint = new Intent(v.getContext(), JobView.class);
                    myint.putExtra("JobId", JobId);
                    myint.putExtra("JobTitle", JobTitle);
                    myint.putExtra("JobBrief", JobBrief);
                    v.getContext().startActivity(myint);
                }
            });
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs mCurrent = list.get(pos);
                    JobId=mCurrent.getID();
                    JobTitle=mCurrent.getJobTitle();
                    JobBrief=mCurrent.getBrief();
                    Intent myint = new Intent(v.getContext(), JobView.class);
                    myint.putExtra("JobId", JobId);
                    myint.putExtra("JobTitle", JobTitle);
                    myint.putExtra("JobBrief", JobBrief);
                    v.getContext().startActivity(myint);
                }
            });
            ///This Msg Send
            sharebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs mCurrent = list.get(pos);
                    JobId=mCurrent.getID();
                    JobTitle=mCurrent.getJobTitle();
                    JobBrief=mCurrent.getBrief();
                    String s1 = JobTitle.replace(" ","-");

                    // Message layout: the title between asterisks, blank lines, the brief followed
                    // by an ellipsis, then a details line and a store line built from this app's
                    // package name.
                    String msg = "*"+JobTitle+"* \n \n\n"+ JobBrief +"... \n\n More Details --> http://www.jobnews.example  \n\n\n Shared From --> http://play.google.com/store/apps/details?id=" +  v.getContext().getPackageName();

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, msg);
                    i.putExtra(Intent.EXTRA_SUBJECT, v.getContext().getString(R.string.app_name));
                    // The chooser lets the user pick the target app on each share and is titled
                    // with the app name.
                    v.getContext().startActivity(Intent.createChooser(i, v.getContext().getString(R.string.app_name)));

                }
            });
            ////favorite Button
            favoritebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Jobs mCurrent = list.get(pos);
                    JobId=mCurrent.getID();
                    JobTitle=mCurrent.getJobTitle();
                    JobBrief=mCurrent.getBrief();
                    JobDate=mCurrent.getDate();
                    DatabaseHelper myDb = new DatabaseHelper(view.getContext());
                    // Toggle: a job already stored is deleted and shown with the empty icon;
                    // otherwise it is inserted with its date and shown with the filled icon.
                    if(myDb.isfavorite(""+JobId)==true){
                        myDb.deleteData(""+JobId);
                        favoritebutton.setBackgroundResource(R.mipmap.ic_favorite);
                    }else{
                        boolean isInserted=myDb.insertData(JobId,JobTitle, JobBrief, JobDate);
                        // The toast appears only when insertData reports success, while the filled
                        // icon below is set either way.
                        if(isInserted==true){
                            Toast.makeText(view.getContext(),"This Job Added in You Favourite List" ,Toast.LENGTH_SHORT).show();
                        }
                        favoritebutton.setBackgroundResource(R.mipmap.ic_favorited);
                    }



                }
            });

        }
    }


}
