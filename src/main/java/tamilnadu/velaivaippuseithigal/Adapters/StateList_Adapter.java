/*
 * Shows the state list from four parallel arrays and opens NewJobList filtered by the tapped
 * state. Bind takes the label, image and both colors from the same index. A tap first checks the
 * network through apputilities and shows a toast when offline. Online, it sends Type 3 with the
 * row position as State and Category 0, while the main category grid sends Type 0 with the
 * position as Category.
 */
package tamilnadu.velaivaippuseithigal.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class StateList_Adapter extends RecyclerView.Adapter<StateList_Adapter.MyViewHolder> {

    private Integer[] mImages;
    private String[] mLabels;
    private String[] mImageColors;
    private String[] mLabelColors;

    /**
     * All four arrays share positions. The length of images sets the item count, so each of the
     * others must be at least that long.
     */
    public StateList_Adapter(Integer[] images, String[] labels, String[] imageColors, String[] labelColors) {
        mImages = images;
        mLabels = labels;
        mImageColors = imageColors;
        mLabelColors = labelColors;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.states, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mTextView.setText(mLabels[position]);
        holder.mimage.setImageResource(mImages[position]);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // entry in either color array fails this row's bind.
        holder.mimage.setBackgroundColor(Color.parseColor(mImageColors[position]));
        holder.mTextView.setBackgroundColor(Color.parseColor(mLabelColors[position]));
    }

    @Override
    public int getItemCount() {
        return mImages.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public TextView mTextView1;
        public ImageView mimage;
        public View view;

        public MyViewHolder(final View v) {
            super(v);
            mimage = (ImageView) v.findViewById(R.id.stateimage);
            mTextView = (TextView) v.findViewById(R.id.stateview);
            view = v;

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label is read from the TextView at click time, so it is the text the
                    // last bind set for this row.
                    CharSequence s = mTextView.getText();
                    Context context = v.getContext();
                    apputilities au = new apputilities(v.getContext());
                    if (au.haveNetworkConnection()) {
                        // The position becomes the State code; for example, the third row sends
                        // State 2. A click while changes are pending yields -1, which is passed on
                        // unchanged.
                        int position = getAdapterPosition();
                        Intent intent = new Intent(context, NewJobList.class);
                        Bundle b = new Bundle();
                        b.putInt("Category", 0);
                        b.putInt("Page", 0);
                        // Concatenating with "" converts the CharSequence to the String that
                        // putString needs.
                        b.putString("Title", "" + s);
                        b.putInt("Type", 3);
                        b.putInt("State", position);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(v.getContext(), "Check Your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }
}
