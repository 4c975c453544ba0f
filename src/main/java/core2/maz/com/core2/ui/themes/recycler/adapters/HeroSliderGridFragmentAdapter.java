/*
 * Shows a vertical list of rows built from menu items. Items of type "header" become a plain title
 * row, and every other item becomes a hero row that holds its own horizontal RecyclerView of child
 * items. The constructor reads the header colour, caps flag and fonts once, and both holder types
 * share them. Each hero row builds its children and a HeroGridChildAdapter, then sets a touch
 * listener that decides whether the vertical parent may take a swipe. CTA taps go to MainActivity,
 * and scrollToPosition stores the row and child position in MainActivity's static fields.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.CustomHeaderVideoBinding;
import core2.maz.com.core2.databinding.ItemVideoHeroGridBinding;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.videogrid.ChildClickedInterface;
import core2.maz.com.core2.ui.themes.videogrid.CtaBehavior;
import core2.maz.com.core2.ui.themes.videogrid.CtaHeader;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.CtaUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;

public class HeroSliderGridFragmentAdapter extends RecyclerView.Adapter<HeroSliderGridFragmentAdapter.MainViewHolder> {

    private final ChildClickedInterface childClickedInterface;
    private Context context;
    private ArrayList<Menu> menus;
    private Fragment fragment;
    private int sectionIdentifier;
    private boolean isContentMenu;
    private Menu parent;
    private String headerColorName;
    private boolean isHeaderCaps;
    private Feed feed;

    private Typeface headerTypeFace;
    private Typeface typeface;
    private Typeface secondaryTypeface;

    public HeroSliderGridFragmentAdapter(Context context, ArrayList<Menu> menus, Fragment fragment, int sectionIdentifier, final Menu parent, boolean isContentMenu) {
        this.context = context;
        this.menus = menus;
        this.fragment = fragment;
        this.sectionIdentifier = sectionIdentifier;
        this.parent = parent;
        // The fragment must implement ChildClickedInterface, or this cast throws
        // ClassCastException while the adapter is being built.
        this.childClickedInterface = (ChildClickedInterface) fragment;
        this.isContentMenu = isContentMenu;
        // Feed snapshot taken once here and read in every hero bind to pick the title colour.
        this.feed = CachingManager.getAppFeed();
        // Any failure while reading fonts or colours is swallowed, so the fields can stay null or
        // false; the binds handle a null typeface or an empty colour name.
        if(!AppUtils.isEmpty(context)) {
            try {
                this.headerColorName = FontManger.getHeaderColor(context);
                this.isHeaderCaps = FontManger.isHeaderCaps(context);

                this.headerTypeFace = FontManger.getTypeface(FontManger.getHeaderFontName(context));
                this.typeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context));
                this.secondaryTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainViewHolder viewHolder;
        // Only type 1 (header) gets the header layout; the "ad"/"extra" type 2 and the default 101
        // both use the hero grid layout.
        if (viewType == 1) {
            CustomHeaderVideoBinding binding = CustomHeaderVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new CustomViewHolder(binding);
        } else {
            ItemVideoHeroGridBinding heroGridBinding = ItemVideoHeroGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeroGridViewHolder(heroGridBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        final Menu menu = menus.get(position);
        if (holder instanceof HeroGridViewHolder) {
            // True means the IAP exists and is already bought, so the negation is passed as
            // shouldCTA and the purchase header is hidden.
            boolean isHidePurchaseOption = CtaUtils.checkIAPExistAndPruchasedBoth(menu);
            ((HeroGridViewHolder) holder).setData(menu, !isHidePurchaseOption, position);
        } else if (holder instanceof CustomViewHolder) {
            ((CustomViewHolder) holder).setData(menu);
        }

    }

    @Override
    public int getItemCount() {
        if (menus != null && menus.size() > 0) {
            return menus.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Menu menu = menus.get(position);
        // Type names are compared without case, so "Header" and "HEADER" both map to view type 1.
        if ("header".equalsIgnoreCase(menu.getType())) {
            return 1;
        } else if ("ad".equalsIgnoreCase(menu.getType()) || "extra".equalsIgnoreCase(menu.getType())) {
            return 2;
        } else {
            return 101;
        }
    }

    /**
     * Replaces the contents of the list given to the constructor, so the caller's list changes
     * too; content menus are left as they are. It does not notify the adapter, so the caller must
     * refresh the views.
     */
    public void setUpdatedMazIdItems(ArrayList<Menu> mazIdItems) {
        if (menus != null && mazIdItems != null && !isContentMenu) {
            menus.clear();
            menus.addAll(mazIdItems);
        }
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        private MainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * One hero row: an optional title, an optional purchase CTA header and a horizontal child
     * list.
     */
    public class HeroGridViewHolder extends MainViewHolder implements CtaClickedInterface {
        TextView tvTitle;
        CtaHeader ctaHeader;
        RecyclerView rvItems;
        private HeroGridChildAdapter adapter;
        private LinearLayoutManager linearLayoutManager;
        /**
         * Adapter position of the row; position 0 hides the title and the value is also passed to
         * the child adapter.
         */
        private int position;

        private HeroGridViewHolder(ItemVideoHeroGridBinding binding) {
            super(binding.getRoot());
            this.tvTitle = binding.tvTitle;
            this.ctaHeader = binding.ctaHeader;
            this.rvItems = binding.rvItems;
        }

        private void setData(final Menu menu, boolean shouldCTA, int position) {
            this.position = position;
            // Hidden first because the holder is recycled and may still show a CTA from an earlier
            // bind.
            ctaHeader.setVisibility(View.GONE);

            if(AppUtils.isEmpty(menu)){
                return;
            }

            ArrayList<Menu> childMenu = null;
            // A "menu" item takes its children from the feed by identifier. Any other type gets no
            // list here and shows itself as its only child further down.
            if ("menu".equalsIgnoreCase(menu.getType())) {
                childMenu = AppFeedManager.getMenus(menu.getIdentifier());
            }

            // The CTA is made visible only when a purchase option applies and the app is not TVOD;
            // setCta can still hide it if the item is not locked.
            if(shouldCTA && !AppConstants.isTvodApp()){
                ctaHeader.setVisibility(View.VISIBLE);
                setCta(menu);
            } else{
                ctaHeader.setVisibility(View.GONE);
            }
            setTitle(menu);

            if (!"menu".equalsIgnoreCase(menu.getType()) && childMenu == null) {
                childMenu = new ArrayList<>();
                childMenu.add(menu);
            }
            setChildItems(menu, childMenu);

            // Falls back to black when the feed gives no grid text colour; otherwise the value
            // must be a string Color.parseColor accepts, such as "#RRGGBB".
            if (AppUtils.isEmpty(feed.getVideoGridTextColor())) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                tvTitle.setTextColor(Color.parseColor(feed.getVideoGridTextColor()));
            }

            if (typeface != null) {
                tvTitle.setTypeface(typeface);
            }
        }

        /**
         * A live channel always shows as a single child, itself, even when the feed gave it
         * children. A new child adapter and horizontal layout manager are made on each bind; the
         * orientation code and locked state come from the outer parent menu.
         */
        private void setChildItems(Menu menu, ArrayList<Menu> childMenus) {
            if (GenericUtilsKt.isLiveChannel(menu)) {
                childMenus.clear();
                childMenus.add(menu);
            }
            adapter = new HeroGridChildAdapter(context, menu, childMenus, fragment, menu.getThumbnailOrientationCode(parent), childClickedInterface, position, PurchaseHelper.instance.isLocked(parent));
            linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            rvItems.setLayoutManager(linearLayoutManager);
            rvItems.setAdapter(adapter);

            rvItems.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                // X position where the current gesture started, used to find the swipe direction
                // on later moves.
                double startX = 0;

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    int action = e.getAction();
                    switch (action) {
                        // On touch down the parent is blocked from intercepting, so the horizontal
                        // row gets the first chance at the gesture.
                        case MotionEvent.ACTION_DOWN:
                            startX = e.getX();
                            rvItems.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        // On each move the parent is blocked only while the row can still scroll
                        // in the swipe direction; at either end the vertical list may take over.
                        case MotionEvent.ACTION_MOVE:
                            boolean disallow = isDisallowIntercept(e);
                            rvItems.getParent().requestDisallowInterceptTouchEvent(disallow);
                            break;
                        case MotionEvent.ACTION_UP:
                            startX = 0;
                            break;
                    }
                    // Returning false leaves the events to the row's normal scrolling; this
                    // listener only steers the parent.
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }

                // A finger moving left of its start means the content scrolls toward the end
                // (direction 1). For example, with startX 300 and x 250 it checks
                // canScrollHorizontally(1): on the last item this is false, so the parent may
                // intercept. When x equals startX, the start direction (-1) is checked.
                private boolean isDisallowIntercept(MotionEvent e) {
                    boolean right = false;
                    boolean left = false;

                    boolean isScrolledRight = e.getX() < startX;
                    if (isScrolledRight) {
                        if (rvItems.canScrollHorizontally(1)) {
                            right = true;
                        }
                    } else {
                        if (rvItems.canScrollHorizontally(-1)) {
                            left = true;
                        }
                    }

                    if (right || left) {
                        return true;
                    } else {
                        return false;
                    }

                }
            });
        }

        /**
         * The title is hidden when it is empty or the row is at position 0 or below; otherwise the
         * feed title is shown if set, else the plain title.
         */
        private void setTitle(Menu menu) {
            String title = menu.getTitle();

            if (AppUtils.isEmpty(title) || position <= 0) {
                tvTitle.setVisibility(View.GONE);
            }else{
                tvTitle.setVisibility(View.VISIBLE);

                String tempTitle = menu.getFeedTitle();
                if(!AppUtils.isEmpty(tempTitle)){
                    tvTitle.setText(tempTitle);
                }else{
                    tvTitle.setText(title);
                }
            }
        }

        /**
         * The header is shown and filled only when the menu has access data and PurchaseHelper
         * reports it locked; this holder receives its clicks.
         */
        private void setCta(Menu menu) {
            if (menu.getMenuAccess() != null) {
                ctaHeader.setVisibility(View.VISIBLE);

                if (PurchaseHelper.getInstance().isLocked(menu, false)) {
                    ctaHeader.setCtaData(menu, this);
                } else {
                    ctaHeader.setVisibility(View.GONE);
                }
            } else {
                ctaHeader.setVisibility(View.GONE);
            }
        }

        /**
         * Handles a CTA tap by passing the CTA action view and the menu to the matching
         * MainActivity purchase flow. The context must be a MainActivity, and behaviours other
         * than these three do nothing.
         */
        @Override
        public void onCtaClicked(Menu menu, CtaBehavior ctaBehavior) {
            switch (ctaBehavior) {
                case IAP:
                    ((MainActivity) context).performIapAction(ctaHeader.getTvCtaAction(), menu);
                    break;
                case SUB_ONE:
                    ((MainActivity) context).performFirstSubscriptionAction(context, ctaHeader.getTvCtaAction(), menu);
                    break;
                case SUB_TWO:
                    ((MainActivity) context).performSecondSubscriptionAction(context, ctaHeader.getTvCtaAction(), menu);
                    break;
            }
        }
    }

    /**
     * Section header row, using the shared header colour, caps flag and primary typeface in bold.
     */
    public class CustomViewHolder extends MainViewHolder {
        TextView tvHeader;

        private CustomViewHolder(CustomHeaderVideoBinding binding) {
            super(binding.getRoot());
            this.tvHeader = binding.tvHeader;

        }

        private void setData(Menu menu) {
            if (!AppUtils.isEmpty(headerColorName)) {
                // When no header colour name was read, the text keeps whatever colour it already
                // has.
                tvHeader.setTextColor(CachingManager.getColor(headerColorName));
            }
            if (isHeaderCaps) {
                tvHeader.setText(menu.getTitle().toUpperCase());
            } else {
                tvHeader.setText(menu.getTitle());
            }
            tvHeader.setTypeface(typeface, Typeface.BOLD);
        }
    }

    /**
     * Does not scroll anything itself. It records the child position, this menu's index in the
     * list (-1 if it is not equal to any entry) and its identifier in MainActivity statics for
     * later use.
     */
    public void scrollToPosition(Menu menu, int modelPosition){
        MainActivity.gridChildPos = modelPosition;
        MainActivity.gridRVPos = menus.indexOf(menu);
        MainActivity.gridRVMenuID = menu.getIdentifier();
    }

    /**
     * Used by CtaHeader to report which purchase behaviour was tapped for a menu.
     */
    public interface CtaClickedInterface {
        void onCtaClicked(Menu menu, CtaBehavior behavior);
    }
}
