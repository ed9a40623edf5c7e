/*
 * Lays out the main category grid from four parallel arrays and routes taps. Each row's image,
 * label and two background colors come from the same index. A tap first checks the network through
 * apputilities and shows a toast when offline. Online, the adapter position picks one of three
 * targets: the website, a link from resources, or NewJobList for that category. The tapped label
 * becomes the list's title.
 */
package tamilnadu.velaivaippuseithigal.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import tamilnadu.velaivaippuseithigal.Activities.NewJobList;
import tamilnadu.velaivaippuseithigal.R;
import tamilnadu.velaivaippuseithigal.app.apputilities;

public class Maincategory_Adapter extends RecyclerView.Adapter<Maincategory_Adapter.MyViewHolder> {

    private Integer[] mImages;
    private String[] mLabels;
    private String[] mImageColors;
    private String[] mLabelColors;

    /**
     * All four arrays are indexed by the same position. The length of images sets the item count,
     * so a shorter array throws ArrayIndexOutOfBoundsException on bind.
     */
    public Maincategory_Adapter(Integer[] images,String[] labels,String[] imageColors,String[] labelColors) {
        mImages = images;
        mLabels = labels;
        mImageColors = imageColors;
        mLabelColors = labelColors;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_category, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mTextView.setText(mLabels[position]);
        holder.mimage.setImageResource(mImages[position]);

        // Color.parseColor accepts forms like "#FF5722" or "#80FF5722" and throws
        // IllegalArgumentException for a string it cannot parse, which fails the bind.
        holder.mimage.setBackgroundColor(Color.parseColor(mImageColors[position]));
        holder.mTextView.setBackgroundColor(Color.parseColor(mLabelColors[position]));
    }

    @Override
    public int getItemCount() {
        return mImages.length;
    }

    /**
     * Static, so it holds no adapter reference; the click handler works from getAdapterPosition
     * and the view's own Context.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView mTextView;
        public TextView mTextView1;
        public ImageView mimage;
        public View view;
        public MyViewHolder(final View v) {
            super(v);
            mimage = (ImageView) v.findViewById(R.id.categoryimage);
            mTextView = (TextView) v.findViewById(R.id.categoryview);
            view = v;

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // The label is read from the TextView at click time, so it is the text the last
                 // bind set for this row.
                 CharSequence s = mTextView.getText();
                    Context context = v.getContext();
                    apputilities au=new apputilities(v.getContext());
                    if(au.haveNetworkConnection()) {
                        // A click while adapter changes are pending yields -1 here, which matches
                        // neither special position and falls through to NewJobList with Category
                        // -1.
                        int position = getAdapterPosition();
                        // Position 8 opens the website, position 11 the WhatsApp link
                        if(position==8)
                        {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jobportal.example")));
                        }else if(position==11){
                            String url = context.getResources().getString(R.string.whatsappurl)  + "";
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }else {
                            // Category carries the row position, Page starts at 0 and Type 0 with
                            // State 0 marks a category list; tapping position 3 sends Category 3.
                            // The state grid sends Type 3 instead.
                            Intent intent = new Intent(context, NewJobList.class);
                            Bundle b = new Bundle();
                            b.putInt("Category", position);
                            b.putInt("Page", 0);
                            b.putString("Title", "" + s);
                            b.putInt("Type", 0);
                            b.putInt("State", 0 );
                            intent.putExtras(b);
                            context.startActivity(intent);
                        }
                    }
                    else {
                        Toast.makeText(v.getContext(), "Check Your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }
}
