/*
 * Shows saved favorite jobs as rows built from a list of Favorites. On every bind, the row's heart
 * icon is checked against DatabaseHelper. Each MyHolder attaches three click handlers when it is
 * created, and each handler finds the clicked row's Favorites entry by layout position. The
 * read-more link opens JobView with the id, title and brief as extras, share sends a plain-text
 * chooser, and the favorite button toggles the job's database entry. The handlers stage values in
 * the adapter's Job fields just before use, so those fields hold whatever the last click read.
 */
package tamilnadu.velaivaippuseithigal.Activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import tamilnadu.velaivaippuseithigal.Data.Favorites;
import tamilnadu.velaivaippuseithigal.R;
import tamilnadu.velaivaippuseithigal.app.DatabaseHelper;

public class favoriteRecycleradapter extends RecyclerView.Adapter<favoriteRecycleradapter.MyHolder > {
    /**
     * Scratch values written by the click handlers right before they build an intent or a database
     * row; onBindViewHolder never reads them.
     */
    private String JobId;
    private String JobTitle;
    private String JobBrief;
    private String JobDate;
    /**
     * Used only by onBindViewHolder to open a DatabaseHelper; the click handlers take their
     * Context from the clicked view instead.
     */
    Context c;

    /**
     * Held by reference, so item count follows this list's size and positions index straight into
     * it.
     */
    ArrayList<Favorites> favorites;

    public favoriteRecycleradapter(Context c, ArrayList<Favorites> favorites) {
        this.c = c;
        this.favorites = favorites;
    }
    @Override
    public favoriteRecycleradapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to RecyclerView itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list,parent,false);
        favoriteRecycleradapter.MyHolder holder=new favoriteRecycleradapter.MyHolder (view);

        return holder;
    }

    @Override
    public void onBindViewHolder(favoriteRecycleradapter.MyHolder holder, int position) {
        // Reads the entry at the bind position, so the list must not shrink between a change and
        // its notify call.
        holder.title.setText(favorites.get(position).getjobtitle());
        holder.brief.setText(favorites.get(position).getjobbrief());
        holder.date.setText("Last Date :"+favorites.get(position).getlatestdate());
        // A reused holder keeps the icon a click gave it, so each bind sets it from the database.
        if (new DatabaseHelper(c).isfavorite(favorites.get(position).getjobid()+"")) {
            holder.favoritebutton.setBackgroundResource(R.mipmap.ic_favorited);
        } else {
            holder.favoritebutton.setBackgroundResource(R.mipmap.ic_favorite);
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }
    class MyHolder extends  RecyclerView.ViewHolder{
        TextView title;
        TextView  brief,date;
        Button sharebutton,favoritebutton;
        TextView readmore;
        public MyHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.jobtitlef);
            brief=(TextView)itemView.findViewById(R.id.jobbrieff);
            date=(TextView)itemView.findViewById(R.id.joblastdatef);
            sharebutton=(Button) itemView.findViewById(R.id.sharebuttonf);
            favoritebutton=(Button)itemView.findViewById(R.id.favoritef);
            readmore=(TextView) itemView.findViewById(R.id.readmoref);
            readmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the position from the last layout pass, which can
                    // differ from the adapter position while changes are pending; it indexes
                    // favorites with no check.
                    int pos=getLayoutPosition();
                    JobId=favorites.get(pos).getjobid();
                    JobTitle=favorites.get(pos).getjobtitle();
                    JobBrief=favorites.get(pos).getjobbrief();
                    Intent intent=new Intent(view.getContext(), JobView.class);
                    intent.putExtra("JobId", JobId);
                    intent.putExtra("JobTitle",JobTitle);
                    intent.putExtra("JobBrief",JobBrief);
                    view.getContext().startActivity(intent);
                }
            });
            sharebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getLayoutPosition();
                    JobId=favorites.get(pos).getjobid();
                    JobTitle=favorites.get(pos).getjobtitle();
                    JobBrief=favorites.get(pos).getjobbrief();

                    JobTitle.replace(" ", "-");
                    // The message puts the title between asterisks, then the brief followed by
                    // "...", then a details link and a store link built from the running app's
                    // package name.
                    String stringurl = "*"+JobTitle+"* \n\n"
                            +JobBrief+"... \n\n\n" +
                            "\n More Details --> http://www.jobportal.example"+
                            " \n\n\n Shared From --> http://play.google.com/store/apps/details?id="+ view.getContext().getPackageName();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT,stringurl);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,view.getContext().getString(R.string.app_name));
                    // The chooser asks the user to pick a sending app each time; the subject and
                    // the chooser title are both app_name.
                    view.getContext().startActivity(Intent.createChooser(sendIntent,view.getContext().getString(R.string.app_name)));
                }
            });
            favoritebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getLayoutPosition();
                    JobId=favorites.get(pos).getjobid();
                    JobTitle=favorites.get(pos).getjobtitle();
                    JobBrief=favorites.get(pos).getjobbrief();
                    JobDate=favorites.get(pos).getlatestdate();
                    DatabaseHelper dbhelper=new DatabaseHelper(view.getContext());
                    // Appending "" makes a null id the string "null" before the lookup.
                    String id=JobId+"";
                    // If the job is already saved, it is deleted and the outline icon is set. The
                    // entry stays in this list, so the row remains until the screen rebuilds the
                    // list.
                    if (dbhelper.isfavorite(id)) {
                        dbhelper.deleteData(id);
                        favoritebutton.setBackgroundResource(R.mipmap.ic_favorite);
                        Toast.makeText(view.getContext(), "This Job Removed From Favourite List", Toast.LENGTH_SHORT).show();
                    } else {
                        // insertData's result decides only whether the toast shows; the icon
                        // switches to favorited either way.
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
