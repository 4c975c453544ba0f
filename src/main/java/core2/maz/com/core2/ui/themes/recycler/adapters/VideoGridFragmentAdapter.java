/*
 * Builds a vertical list where header rows show styled text and every other row shows a title, an
 * optional subscription call-to-action and a horizontal child RecyclerView of that menu's
 * submenus. The constructor caches the app Feed and the header and primary font settings, and
 * binding reads them for colors and typefaces. scrollToPosition records a child list's scroll
 * position in static MainActivity fields, and setChildItems restores it when the matching row is
 * bound again. A touch listener on each child list decides when the parent may take over a swipe.
 * CTA taps are forwarded to subscription or IAP actions on the hosting MainActivity.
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

import androidx.constraintlayout.widget.ConstraintLayout;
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
import core2.maz.com.core2.databinding.ItemVideoGridBinding;
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FontManger;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.videogrid.ChildClickedInterface;
import core2.maz.com.core2.ui.themes.videogrid.CtaBehavior;
import core2.maz.com.core2.ui.themes.videogrid.CtaHeader;
import core2.maz.com.core2.ui.themes.videogrid.VideoGridChildAdapter;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.CtaUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;

public class VideoGridFragmentAdapter extends RecyclerView.Adapter<VideoGridFragmentAdapter.MainViewHolder> {

    private final Fragment fragment;
    private final ArrayList<Menu> menus;
    private final Context context;
    private final int sectionIdentifier;
    private final Feed feed;
    /**
     * The fragment is cast here, so a fragment that does not implement ChildClickedInterface
     * throws ClassCastException at construction.
     */
    private final ChildClickedInterface childClickedInterface;
    private String headerColorName;
    private boolean isHeaderCaps;
    private Typeface headerTypeFace, typeface;
    /**
     * The parent menu, not the row's own menu, decides thumbnail orientation and the lock flag
     * passed to each child adapter.
     */
    private final Menu parent;
    /**
     * When true, setUpdatedMazIdItems leaves the list untouched.
     */
    private final boolean isContentMenu;

    public VideoGridFragmentAdapter(Context contextIn, ArrayList<Menu> menuList, Fragment fragmentIn, int sectionIdentifierIn, Menu parent, boolean isContentMenu){

        this.context=contextIn;
        this.menus =menuList;
        this.fragment =fragmentIn;
        this.sectionIdentifier =sectionIdentifierIn;
        this.parent = parent;
        this.childClickedInterface = (ChildClickedInterface)fragmentIn;
        this.isContentMenu = isContentMenu;

        // The feed is read once; its video grid text color is applied to row titles during
        // binding.
        feed = CachingManager.getAppFeed();

        if(!AppUtils.isEmpty(context)){
            try {
                headerColorName= FontManger.getHeaderColor(context);
                isHeaderCaps=FontManger.isHeaderCaps(context);
                headerTypeFace=FontManger.getTypeface(FontManger.getHeaderFontName(context));
                typeface=FontManger.getTypeface(FontManger.getPrimaryFontName(context));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder mainViewHolder;
        // Only view type 101 gets the grid layout; headers (1) and ad or extra rows (2) both get
        // the header layout and show their title as header text.
        if(viewType== 101){
            ItemVideoGridBinding itemVideoGridBinding = ItemVideoGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mainViewHolder = new VideoGridViewHolder(itemVideoGridBinding);

        }else {
            CustomHeaderVideoBinding customHeaderVideoBinding = CustomHeaderVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mainViewHolder = new CustomViewHolder(customHeaderVideoBinding);
        }

        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

        Menu menu = menus.get(position);

        if(holder instanceof VideoGridViewHolder){
            // The CTA is requested unless CtaUtils.checkIAPExistAndPruchasedBoth returns true for
            // this menu.
            boolean isShowCta = !CtaUtils.checkIAPExistAndPruchasedBoth(menu);
            VideoGridViewHolder videoGridViewHolder =(VideoGridViewHolder) holder;
            videoGridViewHolder.setData(menu,isShowCta, position);
        }else if (holder instanceof CustomViewHolder){
            CustomViewHolder customViewHolder = (CustomViewHolder)holder;
            customViewHolder.setData(menu);
        }
    }

    @Override
    public int getItemCount() {
        if (menus != null && menus.size() > 0)
            return menus.size();
        return 0;
    }

    /**
     * Stores positions in static MainActivity fields that outlive this adapter. indexOf returns -1
     * when the menu is not in the list, and then no row matches on rebind.
     */
    public void scrollToPosition( Menu menu, int childPos) {
        MainActivity.gridChildPos= childPos;
        MainActivity.gridRVPos= menus.indexOf(menu);
        MainActivity.gridRVMenuID = menu.getIdentifier();
    }
    @Override
    public int getItemViewType(int position) {
        Menu menu = menus.get(position);
        if("header".equalsIgnoreCase(menu.getType())) return 1;
        else if ("ad".equalsIgnoreCase(menu.getType()) || "extra".equalsIgnoreCase(menu.getType()))
            return 2;
        else
            return 101;
    }
    public void setUpdatedMazIdItems(ArrayList<Menu> updatedMazIdMenus) {
        if(menus != null && updatedMazIdMenus != null && !isContentMenu){
            menus.clear();
            menus.addAll(updatedMazIdMenus);
        }
    }

    /**
     * Item ids equal positions, so an item's id changes whenever the list is refilled or
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return  position;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        private MainViewHolder(View view) {
            super(view);
        }
    }

    public class VideoGridViewHolder extends MainViewHolder implements CtaClickedInterface {

        private LinearLayoutManager linearLayoutManager;
        private VideoGridChildAdapter adapter;
        CtaHeader ctaHeader;
        RecyclerView rvItems;
        TextView tvTitle;
        private int position;
        ConstraintLayout clVideoItemParent;

        private VideoGridViewHolder(ItemVideoGridBinding itemVideoGridBinding) {
            super(itemVideoGridBinding.getRoot());
            this.tvTitle = itemVideoGridBinding.tvTitle;
            this.ctaHeader = itemVideoGridBinding.ctaHeader;
            this.rvItems = itemVideoGridBinding.rvItems;
            this.clVideoItemParent = itemVideoGridBinding.clVideoItemParent;
        }

        private void setData(Menu menu, boolean isShowCta, int position){
            // Kept so setChildItems can compare this row's position with the saved grid position.
            this.position = position;
            // Hidden first so a recycled holder never shows a CTA left from an earlier row.
            ctaHeader.setVisibility(View.GONE);

            if(AppUtils.isEmpty(menu))
                return;
            ArrayList<Menu> submenus = null;
            // Submenus are looked up only for "menu" items, and the lookup may return null.
            if("menu".equalsIgnoreCase(menu.getType())){
                submenus =  AppFeedManager.getMenus(menu.getIdentifier());
            }

            // setCta can hide the header again when the menu has no access data or is unlocked.
            if(isShowCta && !AppConstants.isTvodApp()){
                ctaHeader.setVisibility(View.VISIBLE);
                setCta(menu);
            }else{
                ctaHeader.setVisibility(View.GONE);
            }

            setTitle(menu);

            // A non-menu item becomes a one-item child list of itself; a single video row, for
            // example, shows just that video in its horizontal list.
            if(!"menu".equalsIgnoreCase(menu.getType()) && submenus == null){
                submenus = new ArrayList<>();
                submenus.add(menu);
            }

            // This runs after setTitle, so for a dynamic list with an empty feed it hides the
            // title even if setTitle showed it.
            if(menu.isDynamicList() && DynamicListUtils.isDynamicListFeedEmpty(menu)){
                tvTitle.setVisibility(View.GONE);
                clVideoItemParent.setVisibility(View.GONE);
            }else{
                tvTitle.setVisibility(View.VISIBLE);
                clVideoItemParent.setVisibility(View.VISIBLE);
            }

            // The child adapter always receives a list, never null.
            setChildItems(menu, submenus != null ? submenus : new ArrayList<>());

            // Falls back to black when the feed has no grid text color; Color.parseColor throws on
            // a malformed color string.
            if(AppUtils.isEmpty(feed.getVideoGridTextColor())){
                tvTitle.setTextColor(context.getResources().getColor(R.color.black));
            }else{
                tvTitle.setTextColor(Color.parseColor(feed.getVideoGridTextColor()));
            }

            if(typeface!=null){
                tvTitle.setTypeface(typeface, Typeface.BOLD);
            }
        }

        /**
         * A new child adapter and layout manager are created on each bind, replacing the ones from
         * the row's earlier content.
         */
        private void setChildItems(final Menu menu, final ArrayList<Menu> subMenus){
            
            // A live channel shows only itself, so the incoming list is cleared and refilled with
            // just this menu.
            if(GenericUtilsKt.isLiveChannel(menu)){
                subMenus.clear();
                subMenus.add(menu);
            }

            adapter = new VideoGridChildAdapter(context, menu,subMenus,fragment, menu.getThumbnailOrientationCode(parent), childClickedInterface,
                    PurchaseHelper.instance.isLocked(parent));

            linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
            rvItems.setLayoutManager(linearLayoutManager);
            rvItems.setAdapter(adapter);

            // Scroll is restored only when both the row position and the menu identifier match the
            // saved values, so a different menu that now sits at the saved index is not scrolled.
            if(position == MainActivity.gridRVPos && !AppUtils.isEmpty(MainActivity.gridRVMenuID) && menu.getIdentifier().equalsIgnoreCase(MainActivity.gridRVMenuID)){
                rvItems.scrollToPosition(MainActivity.gridChildPos);
            }
            rvItems.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                // The x coordinate of the latest ACTION_DOWN, used to tell the swipe direction
                // during moves.
                double startX =0;

                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = motionEvent.getX();
                            // On touch-down the parent is blocked from intercepting so the child
                            // list can start the gesture.
                            rvItems.getParent().requestDisallowInterceptTouchEvent(true);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Example: a finger moving from x=300 to x=250 is a leftward swipe; if
                            // the list can still scroll forward, the parent stays blocked, and at
                            // the end the parent may take the gesture.
                            boolean isAllow = isDisallowIntercept(motionEvent);
                            rvItems.getParent().requestDisallowInterceptTouchEvent(isAllow);

                            break;

                        case MotionEvent.ACTION_UP:
                            startX = 0;
                            break;
                    }

                    // Returns false, so this listener never takes the event itself; the child list
                    // keeps its normal scroll handling.
                    return false;
                }
                private boolean isDisallowIntercept(MotionEvent motionEvent) {
                    boolean isRightDirection = false;
                    boolean allowChildItemScrollRight = false;
                    boolean allowChildItemScrollLeft = false;
                    boolean isDisallowIntercept=false;
                    // A finger moving left advances the content, checked with direction 1; an
                    // unchanged x counts as the other direction and is checked with -1.
                    if(motionEvent.getX() < startX)
                        isRightDirection=true;
                    //right side
                    if(isRightDirection && rvItems.canScrollHorizontally(1))
                        allowChildItemScrollRight =true;

                    //left side
                    if(!isRightDirection && rvItems.canScrollHorizontally(-1))
                        allowChildItemScrollLeft =true;

                    if(allowChildItemScrollRight || allowChildItemScrollLeft)
                        isDisallowIntercept=true;

                    return isDisallowIntercept;
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {

                }
            });


        }

        /**
         * A feed title takes precedence, but only when the menu title itself is non-empty; an
         * empty title hides the view even if a feed title exists.
         */
        private void setTitle(Menu menu){
            String title = menu.getTitle();
            if(!AppUtils.isEmpty(title)){
                tvTitle.setVisibility(View.VISIBLE);

                String feedTitle = menu.getFeedTitle();
                if(!AppUtils.isEmpty(feedTitle)){
                    tvTitle.setText(feedTitle);
                }else{
                    tvTitle.setText(title);
                }
            }else{
                tvTitle.setVisibility(View.GONE);
            }
        }

        /**
         * The CTA stays visible only when the menu has access data and PurchaseHelper reports it
         * locked; this holder is passed as the click callback.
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

        @Override
        public void onCtaClicked(Menu menu, CtaBehavior type) {
            // Assumes the context is a MainActivity; behaviors other than SUB_ONE, SUB_TWO and IAP
            // do nothing.
            switch (type){
                case SUB_ONE:
                    ((MainActivity) context).performFirstSubscriptionAction(context, ctaHeader.getTvCtaAction(), menu);
                    break;
                case SUB_TWO:
                    ((MainActivity) context).performSecondSubscriptionAction(context, ctaHeader.getTvCtaAction(), menu);
                    break;
                case IAP:
                    ((MainActivity) context).performIapAction(ctaHeader.getTvCtaAction(), menu);
                    break;
            }
        }
    }

    public class CustomViewHolder extends MainViewHolder {

        TextView tvHeader;

        private CustomViewHolder(CustomHeaderVideoBinding customHeaderVideoBinding) {
            super(customHeaderVideoBinding.getRoot());
            this.tvHeader = customHeaderVideoBinding.tvHeader;
        }

        private void setData(Menu menu){
            if (!AppUtils.isEmpty(headerColorName))
                tvHeader.setTextColor(CachingManager.getColor(headerColorName));
            if (isHeaderCaps)
                tvHeader.setText(menu.getTitle().toUpperCase());
            else
                tvHeader.setText(menu.getTitle());

            // A bold default typeface is applied first, then replaced by the primary typeface in
            // bold when it was loaded.
            Typeface typedefault = Typeface.defaultFromStyle(Typeface.BOLD);
            tvHeader.setTypeface(typedefault);
            if (typeface != null)
                tvHeader.setTypeface(typeface, Typeface.BOLD);
        }

    }

    /**
     * Callback that CtaHeader uses to report which CTA behavior was tapped for a menu;
     * VideoGridViewHolder implements it.
     */
    public interface CtaClickedInterface {
        void onCtaClicked(Menu menu, CtaBehavior behavior);
    }
}
