/*
 * Binds a list of Menu entries to three kinds of RecyclerView rows: text rows for articles and
 * other items, styled header rows, and ad or extra rows that are inflated but hidden.
 * getItemViewType picks the row kind from the menu's type string, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it using the header font, color and caps settings
 * read once in the constructor. Article rows also get their clickability from network and local
 * file state. A tap on an article row goes to trailer playback, a live-channel EPG view, or the
 * owning RecyclerFragment. The list passed in is stored by reference and refilled in place by
 * setUpdatedMazIdItems.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.epg.EPGViewUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.customviews.LetterSpacingTextView;

import java.io.File;
import java.util.ArrayList;

/**
 * RecyclerView adapter showing menus as text rows, headers and hidden ads
 */

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.MainViewHolder> {

    Context context;
    ArrayList<Menu> menus;
    Fragment fragment;
    int sectionIdentifier;
    private String headerColorName;
    private boolean isHeaderCaps;
    private Typeface headerTypeFace, typeface;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any code
     * other than ARTICLE or CUSTOM_FEED gets the ad layout.
     */
    private final int CUSTOM_FEED = 3;
    private final int ARTICLE = 1;
    private final int AD = 2;

    public TextAdapter(Context context, ArrayList<Menu> menus, int sectionIdentifier, Fragment fragment) {
        this.context = context;
        this.menus = menus;
        this.sectionIdentifier = sectionIdentifier;
        this.fragment = fragment;

        // Styling is read only when a context exists. If a FontManger call throws, the remaining
        // fields keep their defaults (null or false), which is why binding checks headerTypeFace
        // and headerColorName before applying them.
        if (!AppUtils.isEmpty(context)) {
            try {
                headerColorName = FontManger.getHeaderColor(context);
                isHeaderCaps = FontManger.isHeaderCaps(context);
                headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(context));
                typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder mainViewHolder;
        if (viewType == ARTICLE) {

            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.text_view_items, parent, false);

            mainViewHolder = new ArticleViewHolder(v);

        } else if (viewType == CUSTOM_FEED) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customfeed_layout_listview, parent, false);

            mainViewHolder = new CustomViewHolder(v1);
        } else {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad, parent, false);

            mainViewHolder = new AdViewHolder(v);
        }

        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

        Menu menu = menus.get(position);

        // The holder's class mirrors the view type chosen in onCreateViewHolder, so each branch
        // only sees rows of its own kind.
        if (holder instanceof ArticleViewHolder) {

            final String type = menu.getType();
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;

            // Clickability is recomputed on every bind because holders are recycled between rows
            // of different types.
            checkOfflinestatus(type, articleViewHolder, menu.getIdentifier());
            articleViewHolder.textViewFeedTitle.setText(menu.getTitle());
            // The lock label appears only for "menu" items that PurchaseHelper reports as locked;
            // every other case hides it explicitly so a recycled row does not keep a stale label.
            if ("menu".equalsIgnoreCase(menu.getType()) && PurchaseHelper.getInstance().isLocked(menu)) {
                articleViewHolder.tvLocked.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.tvLocked.setVisibility(View.GONE);
            }
        } else if (holder instanceof CustomViewHolder) {
            CustomViewHolder mviewHolder = (CustomViewHolder) holder;
            if (!AppUtils.isEmpty(headerTypeFace))
                mviewHolder.textViewHeader.setTypeface(headerTypeFace);
            if (!AppUtils.isEmpty(headerColorName))
                mviewHolder.textViewHeader.setTextColor(CachingManager.getColor(headerColorName));
            if (isHeaderCaps)
                mviewHolder.textViewHeader.setText(menu.getTitle().toUpperCase());
            else
                mviewHolder.textViewHeader.setText(menu.getTitle());
        }else{
            AdViewHolder adViewHolder =  (AdViewHolder) holder;
            // Ad and extra rows still take a position in the list, but their view is hidden.
            adViewHolder.itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (AppUtils.isEmpty(menus))
            return 0;
        return menus != null && menus.size() > 0 ? menus.size() : 0;
    }

    /**
     * Refills the existing list object instead of swapping references, so the caller's list sees
     * the same contents; nothing changes if either list is null, and no change notification is
     * sent here.
     */
    public void setUpdatedMazIdItems(ArrayList<Menu> updatedMazIdMenus) {

        if (menus != null && updatedMazIdMenus != null) {
            menus.clear();
            menus.addAll(updatedMazIdMenus);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // "ad" and "extra" match case-insensitively, but "header" must match exactly, so a type of
        // "Header" is bound as an ARTICLE row.
        if (menus.get(position).getType().equalsIgnoreCase("ad") || menus.get(position).getType().equalsIgnoreCase("extra"))
            return AD;
        else if ("header".equals(menus.get(position).getType()))
            return CUSTOM_FEED;
        else
            return ARTICLE;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Disable click of unavailable item to view in offline
     *
     * @param data           MenuItem Object
     * @param viewHolder     ViewHolder Object
     * @param menuIdentifier menu Id
     */
    private void checkOfflinestatus(String data, ArticleViewHolder viewHolder, String menuIdentifier) {
        // Starts clickable so a recycled row that was disabled earlier is re-enabled before the
        // checks below.
        viewHolder.itemView.setClickable(true);

        // For pdf and apdf while offline, the row is clickable only if a file named identifier
        // plus ".pdf" exists in the external "Pdfs" folder; online, it is always clickable.
        if ("pdf".equalsIgnoreCase(data) || "apdf".equalsIgnoreCase(data)) {
            if (!AppUtils.isInternetAvailableOnDevice()) {
                File appFolder = FileManager.getFolderOnExternalDirectory("Pdfs");
                String child = "/" + menuIdentifier + ".pdf";
                if (new File(appFolder.getAbsolutePath(), child).exists()) {
                    viewHolder.itemView.setClickable(true);

                } else {
                    viewHolder.itemView.setClickable(false);
                }
            } else {
                viewHolder.itemView.setClickable(true);
            }

        } else if (!"menu".equalsIgnoreCase(data)) {
            // An hpub row is disabled only when it is neither stored locally nor reachable online.
            // Types other than pdf, apdf and hpub keep the clickable state set above.
            if ("hpub".equalsIgnoreCase(data)) {
                if (AppUtils.isHpubAvailLocally(menuIdentifier))
                    viewHolder.itemView.setClickable(true);
                else {
                    if (!AppUtils.isInternetAvailableOnDevice())
                        viewHolder.itemView.setClickable(false);
                }
            }
        }
    }

    class ArticleViewHolder extends MainViewHolder implements View.OnClickListener {

        public TextView textViewFeedTitle;
        public TextView tvLocked;

        public ArticleViewHolder(View v) {
            super(v);

            textViewFeedTitle = v.findViewById(R.id.textViewFeedTitle);

            tvLocked = v.findViewById(R.id.tvLocked);

            // The light theme forces a white background, the tint color for the title and a shadow
            // color for the lock label.
            if (ColorUtils.isLightColorTheme()){
                v.setBackgroundColor(context.getResources().getColor(R.color.white));
                textViewFeedTitle.setTextColor(ColorUtils.getTintColor());
                tvLocked.setTextColor(context.getResources().getColor(R.color.color_text_shadow_image));
            }

            // The holder is its own click listener, attached once when the view is created rather
            // than on each bind.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // While the layout is changing, the adapter position can be -1 or stale; the guard
            // ignores such taps.
            int position = getAdapterPosition();

            if (position >= menus.size() || position < 0)
                return;

            Menu menu = menus.get(position);


            // The trailer catalog is checked first. A live channel opens the EPG view only when
            // the fragment is attached to a MainActivity. All other cases assume the fragment is a
            // RecyclerFragment.
            if ("trailer".equalsIgnoreCase(menu.getCatalog())) {

                GenericUtilsKt.navigateToPlayTrailer(menu, position, context, "");
            } else if (GenericUtilsKt.isLiveChannel(menu) && !AppUtils.isEmpty(fragment.getActivity())
                    && fragment.getActivity() instanceof MainActivity) {

                EPGViewUtils epgViewUtils = new EPGViewUtils(menu, fragment);
                epgViewUtils.onChannelClick(menu, (MainActivity) fragment.getActivity());
            } else {
                ((RecyclerFragment) fragment).onRowClickedEvent(menu, position, null, false, null, false);
            }

        }

    }

    public class AdViewHolder extends MainViewHolder {

        public AdViewHolder(View v) {
            super(v);
        }

    }


    public class CustomViewHolder extends MainViewHolder {

        public LetterSpacingTextView textViewHeader;

        public CustomViewHolder(View v) {
            super(v);

            textViewHeader = v.findViewById(R.id.textViewHeader);
            // Sets letter spacing of 3 on every header row.
            textViewHeader.setSpacing(3);
        }
    }

}
