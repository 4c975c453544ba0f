/*
 * Supplies one TouchImageView page per Menu entry in imageList for a RecyclerView-backed pager.
 * Binding only tags each image view with "myview" plus its position, so pages can be found by that
 * tag. removeView deletes an entry and refreshes every page.
 */
package core2.maz.com.core2.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.utills.customviews.TouchImageView;

import java.util.ArrayList;

public class CustomPagerAdapter extends RecyclerView.Adapter<CustomPagerAdapter.CustomPagerViewHolder> {

    Context mContext;
    LayoutInflater mLayoutInflater;
    Activity activity;
    ArrayList<Menu> imageList;

    public CustomPagerAdapter(Context context, ArrayList<Menu> imageList) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageList = imageList;

    }

    @Override
    public CustomPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_item_layout, parent, false);
        return new CustomPagerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final CustomPagerViewHolder customPagerViewHolder, final int position) {
        // The tag is rebuilt on each bind so a recycled view carries its new position; the third
        // page gets "myview2".
        customPagerViewHolder.imageView.setTag("myview" + position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no pages.
        if(imageList!=null){
            return imageList.size();
        }
        return 0;
    }

    /**
     * The full refresh rebinds the remaining pages, so items after the removed one are retagged
     * with their shifted positions. The position must lie inside the list, or ArrayList.remove
     * throws.
     */
    public void removeView(int position) {
        imageList.remove(position);
        notifyDataSetChanged();
    }

    class CustomPagerViewHolder extends RecyclerView.ViewHolder {
        TouchImageView imageView;

        public CustomPagerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

}
