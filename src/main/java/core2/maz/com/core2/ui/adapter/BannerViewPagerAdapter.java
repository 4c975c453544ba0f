/*
 * Feeds a RecyclerView-based banner pager. Each Banner becomes one MazImageView. Its image URL is
 * picked from the banner's size list to suit the screen, and the view is resized once the image
 * arrives. Tapping an image passes the banner's action URL to deep-link handling and logs an
 * analytics event. The hosting MainActivity is kept both as context and as activity, and its
 * customViewPager decides when a banner counts as seen. bannerList remembers which banner names
 * have already logged a view until it is reset.
 */
package core2.maz.com.core2.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.maz.customLayouts.image.ImageLoaderCallbacks;
import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.model.Banner;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BannerViewPagerAdapter extends RecyclerView.Adapter<BannerViewPagerAdapter.BannerViewHolder>
{

    private Context context;
    private ArrayList<Banner> banners;


    private Menu menu;
    private MainActivity activity;
    /**
     * Banner names already reported as viewed, so each name logs one view event until
     * restBannerListVariable swaps in a new list.
     */
    private ArrayList<String> bannerList;


    class BannerViewHolder extends RecyclerView.ViewHolder{
        MazImageView imageViewBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageViewBanner= itemView.findViewById(R.id.imageViewBanner);
            imageViewBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's adapter position at tap time picks the banner, so a recycled
                    // holder acts on the banner it is showing now.
                    Banner banner= banners.get(getAbsoluteAdapterPosition());
                    String actionUrl= banner.getActionUrl();

                    // This cast holds because the constructor only accepts a MainActivity as the
                    // context.
                    DeepLinkUtils.handleDeeplink((MainActivity)context,actionUrl);
                    GoogleAnalyaticHandler.logEventToGA("Banners","Banner Action",banner.getName(),"","");
                }
            });
        }
    }

    public BannerViewPagerAdapter(ArrayList<Banner> banners, MainActivity context, Menu menu) {
        this.banners=banners;
        this.context=context;
        this.activity=context;
        this.menu=menu;
        bannerList = new ArrayList<>();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.banner_layout,parent,false);
        return new BannerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // Clears the previous bitmap and tag first so a recycled holder does not keep showing an
        // old banner while the new image loads.
        holder.imageViewBanner.setImageBitmap(null);
        holder.imageViewBanner.setTag(null);

        Banner banner= banners.get(position);
        holder.imageViewBanner.setContentDescription(banner.getImageAltTag());
        String imageUrl= getDeviceOptimizedUrl(banner.getSizes(),banner.getAsset());
        holder.imageViewBanner.loadImage(imageUrl, new ImageLoaderCallbacks() {
            @Override
            public void onSuccess(Drawable resource) {
                // Target height in dp is 94 on phones; otherwise it is 150 or 225, depending on
                // the AppConstants flag checked here.
                int baseVal = AppUtils.isSmartPhone(context) ? 94 : AppConstants.isAmazon ? 150 : 225;
                float desiredHeight = convertDpToPixel( baseVal, context);
                // Width keeps the image's aspect ratio at the target height: a 282 px target for
                // an image 100 high and 300 wide gives 2.82 × 300 = 846 px.
                float b = (desiredHeight / resource.getIntrinsicHeight()) * resource.getIntrinsicWidth();

                LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams((int)  b, (int) desiredHeight);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                holder.imageViewBanner.setLayoutParams(layoutParams);
                holder.imageViewBanner.setImageDrawable(resource);
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        // A null or empty banner list yields zero pages.
        if (!AppUtils.isEmpty(banners) && banners.size()>0)
            return banners.size();
        else
            return 0;
    }

    /**
     * Scales dp by screen density relative to 160 dpi: at 480 dpi the factor is 3, so 94 dp
     * becomes 282 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * With no sizes, the asset comes back as it is, or "DummyText" when it is empty. Otherwise the
     * array is sorted in place, and the first size at least as large as the screen's longer side
     * wins, falling back to the largest. That size is inserted before the last dot: sizes {2048,
     * 640, 1024} on a 1920×1080 screen pick 2048, turning "a/banner.jpg" into "a/banner-2048.jpg".
     * An asset with no dot gives an empty string.
     */
    private String getDeviceOptimizedUrl(int[] sizes, String asset) {
        int selectedSize=-1;
        String result="";
        if (!(sizes==null || sizes.length==0)) {
            if (TextUtils.isEmpty(asset))
                return "DummyText";

            Arrays.sort(sizes);
            DisplayMetrics metrics = AppUtils.getDisplayMetrics(activity);
            // Uses the longer screen side so the same size is chosen in portrait and landscape.
            int screenHeight = metrics.heightPixels > metrics.widthPixels ? metrics.heightPixels : metrics.widthPixels;

            // Picks the smallest size covering the screen, or the largest one if none does
            for(int count=0;count<sizes.length;count++){
                int current= sizes[count];
                selectedSize=current;
                if(current ==screenHeight ){
                    break;
                }else if( current >screenHeight){
                    break;
                }
            }
            StringBuilder sb = new StringBuilder();
            if (asset!=null && asset.length()>0) {
                int index = asset.lastIndexOf(".");
                if (index != -1) {
                    sb = new StringBuilder(asset);
                    sb.insert(index,"-"+ selectedSize);
                }
            }
            result= sb.toString();
        } else {
            return TextUtils.isEmpty(asset)? "DummyText" : asset;
        }

        return  result;
    }

    /**
     * Logs a view only when this position is the page the activity's customViewPager currently
     * shows and a menu was supplied. It logs only the first time the banner's name is seen.
     */
    public void sendBannerVisibleEventToMParticle(int position) {
        if ( activity.customViewPager!=null && activity.customViewPager.getCurrentItem()==position) {
            Banner banner = banners.get(position);
            if (menu != null) {
                if (( bannerList.size() == 0 || !bannerList.contains(banner.getName()))) {
                    bannerList.add(banner.getName());
                    GoogleAnalyaticHandler.logEventToGA("Banners","Banner View",banner.getName(),"","");
                }
            }
        }
    }

    /**
     * Replaces the list instead of clearing it, so every banner can log one view event again.
     */
    public void restBannerListVariable() {
            if (bannerList!=null) {
                bannerList = new ArrayList<>();
            }
    }
}
