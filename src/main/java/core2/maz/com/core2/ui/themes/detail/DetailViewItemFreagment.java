/*
 * Shows one entry from a list of Menu items passed in the fragment arguments, chosen by position,
 * with its image, title, subtitle, summary, lock badge, a progress bar for the saved spot, and
 * save, share and download controls. onCreateView reads the arguments, binds the views and sets
 * control visibility by item type; setData then fills in the content. Taps on the image and texts
 * go through onClick, which dispatches by view id to save, share, download, delete or opening the
 * item through ThemeClickUtils. The DefaultSectionCallback methods map identifiers back to indexes
 * in the same menus list. refreshItem redraws download progress from the shared
 * AppFeedManager.progressMap, and configuration changes rescale the image and may rebuild the
 * view.
 */
package core2.maz.com.core2.ui.themes.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveDeleteUtils;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.autocache.AutoCacheUtils;
import core2.maz.com.core2.features.deeplink.DeepLinkUtils;
import core2.maz.com.core2.features.defaultsection.DefaultSectionCallback;
import core2.maz.com.core2.features.defaultsection.DefaultSectionUtils;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.AbstractBaseFragment;
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils;
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.Mode;

import java.io.File;
import java.util.ArrayList;

public class DetailViewItemFreagment extends AbstractBaseFragment implements
    View.OnClickListener, DefaultSectionCallback {

    /**
     * Index into menus of the item this page shows; read from the arguments and compared with
     * AppConstants.currentDetailItemPosition after a configuration change.
     */
    public int position;
    private ArrayList<Menu> menus;
    /**
     * Starts from the "isParentLocked" argument; setData may recompute it from TVOD purchase state
     * or the parent's lock state, and it drives the ivLock badge.
     */
    public boolean isParentLocked;
    public ImageView ivLock;
    private TextView tvtitle;
    private TextView subTitle;
    private TextView description;
    private MazImageView articleImage;
    private RelativeLayout image_container_bg;
    public ImageView saveIcon;
    private ImageView shareIcon;
    private TextView downloadingForOffline;
    private LinearLayout offlineContainer;
    private ImageView download;
    private ProgressBar progressBar;

    /**
     * Display width in pixels, passed to ImageCoverHandler to pick the best-sized image URL.
     */
    private int imageWidth;
    private boolean isComingFromSave;
    /**
     * True when the feed named by mazIdIdentifier is a save-type feed; like isComingFromSave, it
     * routes save taps to the delete path.
     */
    private boolean mazIdFeedTypeSave;
    private String fragmentIdentifier;
    private String mazIdIdentifier;
    private int sectionIdentifier;
    /**
     * Width of the default display in pixels, used as the full width of the remember-spot bar.
     */
    private int maxWidth;
    /**
     * Y of the last ACTION_DOWN on the image; delta is the largest vertical move, in pixels, still
     * treated as a tap.
     */
    private float starty;
    private final float delta = 20;
    /**
     * Thin bar whose width shows how much of the item has been consumed.
     */
    private View rememberSpot;
    private boolean showSaveICon;
    private ImageView ivTvodDownload;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All state below comes from the arguments bundle, so the fragment needs keys such as
        // "menu", "position" and "mazIdFeedIdentifier" to be set by whoever creates it.
        View view = inflater.inflate(R.layout.details_view_items, container, false);

        // The cast means the host context must be a MainActivity.
        DisplayMetrics metrics = AppUtils.getDisplayMetrics((MainActivity) getContext());
        imageWidth = metrics.widthPixels;
        menus = (ArrayList<Menu>) getArguments().getSerializable("menu");
        isComingFromSave = getArguments().getBoolean("isComingFromSave",false);
        fragmentIdentifier = getArguments().getString("fragmentIdentifier");
        mazIdIdentifier = getArguments().getString("mazIdFeedIdentifier");
        sectionIdentifier = getArguments().getInt("sectionIdentifier");
        position = getArguments().getInt("position");
        isParentLocked = getArguments().getBoolean("isParentLocked", false);
        tvtitle = view.findViewById(R.id.textViewTitle);
        image_container_bg = view.findViewById(R.id.image_container_bg);
        subTitle = view.findViewById(R.id.textViewSubTitle);
        description = view.findViewById(R.id.textViewDescription);
        articleImage = view.findViewById(R.id.articalImage);
        bottomContainer = view.findViewById(R.id.bottomContainer);
        ivLock = view.findViewById(R.id.ivLock);
        saveIcon = view.findViewById(R.id.imageSaved);
        shareIcon =  view.findViewById(R.id.imageShare);
        ivTvodDownload = view.findViewById(R.id.ivTvodDownload);
        offlineContainer = view.findViewById(R.id.offlineAvail);
        downloadingForOffline = view.findViewById(R.id.downloadingForOffline);
        progressBar = view.findViewById(R.id.progressBar);
        download =  view.findViewById(R.id.imageViewDownload);
        // The item at position is read here, before any check on the list, so the arguments must
        // hold a list with an entry at that index.
        final Menu menu = menus.get(position);
        showSaveICon = AppFeedManager.showSaveIcon(menu.getIdentifier());
        rememberSpot = view.findViewById(R.id.rememberSpot);
        rememberSpot.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));
        mazIdFeedTypeSave = MazIdUtils.isMazIdFeedTypeSave(AppFeedManager.getItem(mazIdIdentifier));

        // Bloomberg builds override the themed colours: the progress bar and the save and share
        // icons are drawn black.
        if (AppConstants.isBloomberg()) {
            rememberSpot.setBackgroundColor(Color.parseColor("#000000"));
            GenericUtilsKt.setColorFilterForImageView(saveIcon, Color.BLACK, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(shareIcon, Color.BLACK, Mode.SRC_ATOP);

        }

       // Must run before setData, which sizes the remember-spot bar from maxWidth.
       getScreenWidth();

        String type = menu.getType();

        // Share visibility is set again further down, after the offline check, and that later
        // setting is the one left in place.
        if ("deeplink".equalsIgnoreCase(type) || ("header").equalsIgnoreCase(type)) {
            shareIcon.setVisibility(View.GONE);
        } else {
            shareIcon.setVisibility(View.VISIBLE);
        }

        // These types have no save action; they only show download controls when the item offers
        // something to download.
        if ("menu".equalsIgnoreCase(type)
                || "ad".equalsIgnoreCase(type)
                || "header".equalsIgnoreCase(type)
                || "pdf".equalsIgnoreCase(type)
                || "apdf".equalsIgnoreCase(type)
                || "fake".equalsIgnoreCase(type)
                || "deeplink".equalsIgnoreCase(type)) {

            // Download UI is used when downloads are enabled and the item is a "menu" with an hpub
            // URL, a "pdf", or any type with a download URL; e.g. a "menu" with showDownload true
            // and a null hpub URL but a download URL still qualifies.
            if (menu.isShowDownload() && (("menu".equalsIgnoreCase(type) && menu.getHpubUrl() != null) || "pdf".equalsIgnoreCase(type)
                    || "pdf".equalsIgnoreCase(type) || menu.getDownloadUrl()!=null)) {
                DownloadUtils.handleDownloadIcon(menu, progressBar, shareIcon, saveIcon,
                        download, offlineContainer, downloadingForOffline, getActivity(), false);
            } else {
                saveIcon.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                offlineContainer.setVisibility(View.GONE);
                downloadingForOffline.setVisibility(View.GONE);
            }
        } else {
            // Other types, such as articles or videos, show the save icon and reflect whether the
            // item is already saved.
            saveIcon.setVisibility(View.VISIBLE);
            handleSaveStatus(menu);
        }

        if ("live".equalsIgnoreCase(menu.getType())) {
            saveIcon.setVisibility(View.GONE);
        }
        // Every tappable view shares this fragment as listener; onClick tells them apart by view
        // id.
        articleImage.setOnClickListener(this);
        tvtitle.setOnClickListener(this);
        subTitle.setOnClickListener(this);
        description.setOnClickListener(this);
        saveIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        ivTvodDownload.setOnClickListener(this);
        download.setOnClickListener(this);
        offlineContainer.setOnClickListener(this);

        if (menus != null && !menus.isEmpty()) {
            setData();
        }

        // A touch listener is installed first; handleImageTouchListener then removes it when the
        // item can't be opened offline.
        setImageTouchListener();

        ThemeUtils.checkForOffline(menu.getIdentifier(), menu.getType(), articleImage,
                articleImage, saveIcon, shareIcon, null, ivTvodDownload);
        handleImageTouchListener(menu.getIdentifier(), menu.getType());

        // No share for menu and pdf items
        if ("menu".equalsIgnoreCase(menu.getType()) || "pdf".equalsIgnoreCase(menu.getType())) {
            shareIcon.setVisibility(View.GONE);
        } else {
            shareIcon.setVisibility(View.VISIBLE);
        }
        SaveUtils.hideSaveIcon(saveIcon);

        // When the list is a saved list, the icon is redrawn to the saved state so a tap removes
        // the item.
        if (isComingFromSave || mazIdFeedTypeSave) {
            SaveDeleteUtils.setSaveStatus(menu, saveIcon, getContext(),isComingFromSave || mazIdFeedTypeSave);
        }

        articleImage.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
        image_container_bg.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));

        // Catalog-based rule that can hide save and share for extras or trailers, applied last so
        // it overrides the choices above.
        GenericUtilsKt.hideSaveShareForExtraOrTrailer(menu.getCatalog(), saveIcon, shareIcon);

        return view;
    }

    /**
     * Lets DefaultSectionUtils choose a default item from menus and report back through
     * openDefaultSection or the other callbacks.
     */
    public void openDefaultSectionHandling() {
        DefaultSectionUtils.openDefaultSectionHandlingMenu(getContext(), menus, this);

    }

    /**
     * Fills the views from the item at position and refreshes the lock badge, remember-spot bar
     * and TVOD download icon.
     */
    private void setData() {
        Menu menu = menus.get(position);
        loadImage(menu);
        if(menu!=null){
            // In TVOD builds an item with bundle access data is locked when it is neither free to
            // watch nor purchased; otherwise the lock follows the parent's lock state, and with no
            // parent the argument value stays.
            if(AppConstants.isTvodApp() && menu.getMenuAccess()!=null
                        && menu.getMenuAccess().getMenuAccessBundleModel()!=null){
                isParentLocked  = !GenericUtilsKt.isItemFreeToWatch(menu) && !GenericUtilsKt.isTvodItemPurchased(menu.getMenuAccess().getMenuAccessBundleModel(),menu);
            }
            else{
                if (menu.getParent() != null) {
                    this.isParentLocked = PurchaseHelper.getInstance().isLocked((Menu) menu.getParent());
                }
            }
        }

        if (isParentLocked) {
                int color = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
                GenericUtilsKt.setColorFilterForImageView(ivLock, color, Mode.SRC_IN);
                ivLock.setVisibility(View.VISIBLE);
        } else{
            ivLock.setVisibility(View.GONE);
        }
        // Empty title, subtitle or summary leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(menu.getTitle())) {
            tvtitle.setText(menu.getTitle());
        }

        if (!TextUtils.isEmpty(menu.getSubtitle())) {
            subTitle.setText(menu.getSubtitle());
        }

        if (!TextUtils.isEmpty(menu.getSummary())) {
            description.setText(menu.getSummary());
        }

        // Bar width is maxWidth times the stored fraction; e.g. maxWidth 1080 and a percentage of
        // 0.25 give a bar 270 px wide and 2 dp tall. "menu" items never show the bar.
        if (!"menu".equalsIgnoreCase(menu.getType())) {
            float percentage = RememberSpot.getInstance(getActivity()).getPercentage(menu);
            int width = (int)(maxWidth * percentage);
            rememberSpot.setVisibility(View.VISIBLE);
            rememberSpot.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));
            if (AppConstants.isBloomberg()) {
                rememberSpot.setBackgroundColor(Color.parseColor("#000000"));
            }
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    width, (int)AppUtils.dipToPixels(getContext(), 2));
            rememberSpot.setLayoutParams(lparams);

        } else {
            rememberSpot.setVisibility(View.GONE);
        }
        // TVOD download icon is shown only when downloads are enabled for the item; its drawable
        // comes from the item's download state and is tinted white.
        if(GenericUtilsKt.isDownloadEnabledForTVOD(menu)){
            ivTvodDownload.setVisibility(View.VISIBLE);
            ivTvodDownload.setImageDrawable(GenericUtilsKt.getDownloadIconTVOD(getActivity(), menu));
            GenericUtilsKt.setColorFilterForImageView(ivTvodDownload,Color.WHITE, Mode.SRC_ATOP);
        } else{
            ivTvodDownload.setVisibility(View.GONE);
        }

    }
    /**
     * Chooses the image URL that best fits imageWidth from the item's sizes, crops in portrait and
     * fits whole in landscape; the load is skipped when the fragment has no context, but the alt
     * text is always set.
     */
    private void loadImage(Menu menu) {
        String imageUrl = ImageCoverHandler.getBestImageUrl(menu.getSizes(), imageWidth, menu.getImage());
        Context context = getContext();
        articleImage.setScaleType(AppUtils.isDeviceInPortraitView() ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        if (context != null) {
            ImageCoverHandler.loadImage(menu.getImage(), imageUrl, articleImage);
        }
        articleImage.setContentDescription(menu.getImageAltTag());
    }
    LinearLayout bottomContainer;
    /**
     * After rotation, portrait only resets the scale type to crop, while landscape reloads the
     * image so loadImage applies FIT_CENTER.
     */
    private void scaledAndLoadImageInLandscape() {
        if (articleImage == null || menus == null || position <= -1) {
            return;
        }
        if (AppUtils.isDeviceInPortraitView()) {
            articleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            loadImage(menus.get(position));
        }
    }

    @Override
    public void onClick(final View view) {
        // Guards against a click arriving when the list is empty or the position is past its end.
        if (menus == null || menus.size() == 0 || position >= menus.size()) {
            return;
        }
        final Menu menu = menus.get(position);

        switch (view.getId()) {
            case  R.id.imageSaved:
                // In a saved list the save icon deletes the entry from the saved items; elsewhere
                // it toggles saving through SaveUtils.
                if(isComingFromSave || mazIdFeedTypeSave){
                    SaveDeleteUtils.onSavedIconClickEvent("detail", getActivity(), menus, position);
                }
                else {
                    SaveUtils.onSavedIconClickEvent(getActivity(), this,
                            new SaveActionItem(menu, position, false,false,false,false));
                }
                break;
            case R.id.imageShare:
                ShareUtils.shareFeature(menu, getActivity(), false);
                break;
            case R.id.imageViewDownload:
                // UI switches to "downloading" only when DownloadUtils reports that a download
                // actually started.
                boolean isStartDownload = DownloadUtils.handleDownLoadAction(menu, getActivity(), false);
                if(isStartDownload){
                    download.setVisibility(View.GONE);
                    downloadingForOffline.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivTvodDownload:
                if(getActivity()!=null) {
                    GenericUtilsKt.handleDownloadClickEventTVOD(getActivity(), menu);
                }
                break;
            // Tapping the "available offline" container deletes the downloaded file for the item.
            case R.id.offlineAvail:
                DownloadUtils.deleteDownloadedFile(menu, offlineContainer, download, getActivity());
                break;
            case R.id.textViewTitle:
            case R.id.textViewSubTitle:
            case R.id.textViewDescription:
                // Trailers open the trailer player; anything else opens the item as a row click.
                if("trailer".equalsIgnoreCase(menu.getCatalog())){
                    GenericUtilsKt.navigateToPlayTrailer(menu,position,getActivity(),mazIdIdentifier);
                }
                else {
                    onRowClickedEvent(menu,position, false, null, null);
                }
                break;
            // Reached for the article image, both from its click listener and from the touch
            // listener's tap, which passes the image view.
            default:
                if("trailer".equalsIgnoreCase(menu.getCatalog())){
                    GenericUtilsKt.navigateToPlayTrailer(menu,position,getActivity(),mazIdIdentifier);
                }
                else {
                    onRowClickedEvent(menu,position, false, null, null);
                }
        }
    }
    /**
     * Falls back to the host activity when none is given, and to this fragment's menus when no
     * parent list is given, before delegating to ThemeClickUtils.
     */
    public void onRowClickedEvent(Menu menu, int position, boolean isAutoPlay, Activity activity, ArrayList<Menu> parentMenus) {
        if(activity == null) {
            activity = getActivity();
        }
        ThemeClickUtils.onRowClickedEvent(activity, menu, position, parentMenus == null ? menus : parentMenus, null, isComingFromSave, true, true, mazIdIdentifier, sectionIdentifier, getParentFragment(), false,isAutoPlay, false);
    }
    /**
     * Does nothing when the save-all list already holds the item, keyed by cid in TVOD builds and
     * by identifier otherwise.
     */
    public void handleSaveAction(Menu item) {
        if(PersistentManager.getSaveAllMenu() != null && !PersistentManager.getSaveAllMenu().isEmpty()
                && PersistentManager.getSaveAllMenu().contains(AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier())) {
            return;
        }
        SaveUtils.handleSaveAction(item, saveIcon, getContext());
    }
    /**
     * Save-all status takes priority; per-item status is only applied when handleSaveAllStatus
     * returns false.
     */
    private void handleSaveStatus(Menu menu) {
        if (SaveUtils.handleSaveAllStatus(menu, saveIcon, getContext())) {
            return;
        }
        SaveUtils.handleSaveStatus(menu, saveIcon, getContext());
    }

    @Override
    public void onClickMenuItem(int position, String identifier, boolean isAutoPlay) {
        try {
            if(menus!=null && menus.size()>0){
                int pos = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                if(pos < menus.size() && pos>=0){
                    Menu menu = menus.get(pos);
                    onRowClickedEvent(menu,pos,isAutoPlay, null, null);
                }
            }

        }
        catch (Exception e){
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), "Exception  : " + e.getStackTrace().toString());
        }


    }

    @Override
    public void onSaveMenuItemClick(int position, String identifier,boolean isAutoPlay) {
        try {
            if (MeteringManager.isMeteringExist()) {
                boolean isSaveDisable = !MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true, identifier);
                if (isSaveDisable) {
                    return;
                }
            }
            if(menus!=null && menus.size()>0){
                int pos = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                if(pos > -1 ){
                    SaveUtils.onSavedIconClickEvent(getActivity(), this,
                            new SaveActionItem(menus.get(pos),pos,false,false,false,false));
                }

            }
        }
        catch (Exception e){
            Log.e(getClass().getSimpleName(), "Exception  : " + e.getStackTrace().toString());
        }
    }

    /**
     * Intentionally has no effect for this fragment.
     */
    @Override
    public void onDeepLinkEventType(String deepLinkEventType) {
    }

    @Override
    public void onDeepLinkForHPub(String identifier) {
        if (!TextUtils.isEmpty(identifier)) {
            DeepLinkUtils.handleDeeplink((MainActivity) getContext(), identifier);
        }
    }

    @Override
    public void onDeepLinkTypeForOther(String deepLinkType, int position) {
        if (position <= -1 || menus == null || menus.size() <= 0) {
            return;
        }
        Menu menu = menus.get(position);
        ThemeClickUtils.finalEndCaseHandling(getActivity(), menu, menus, null, isComingFromSave, true, true, false, mazIdIdentifier, sectionIdentifier, getParentFragment(), false);
    }


    /**
     * Decides whether the image stays tappable: locally stored PDFs and issues whose parent folder
     * under "Hpubs" has files keep the current listener; otherwise availability depends on network
     * and cache.
     */
    public void handleImageTouchListener(String identifier, String type) {
        Menu parent = AppFeedManager.getParent(identifier);
        if ("pdf".equalsIgnoreCase(type) || "apdf".equalsIgnoreCase(type)) {
            File sdCard = FileManager.getFolderOnExternalDirectory("Pdfs");
            File pdf = new File(sdCard.getAbsolutePath(), "/" + identifier + ".pdf");
            if (pdf.exists()) {
                return;
            }
        }
        if (parent != null && FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier()).listFiles().length != 0) {
            return;
        }
        // Counts as saved only when the cached save list contains the identifier; auto-cache
        // availability is checked with this flag.
        boolean isSaved = CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty() && CachingManager.getSaveList().contains(identifier);
        boolean hasAutoCache = AutoCacheUtils.isAutoCacheAvailable(AppFeedManager.getItem(identifier), isSaved);
        // An hpub loses its touch listener only when it is neither stored locally nor reachable
        // online; otherwise the listener is left as it is.
        if ("hpub".equalsIgnoreCase(type)) {
            if (!AppUtils.isHpubAvailLocally(identifier) && !AppUtils.isInternetAvailableOnDevice()) {
                articleImage.setOnTouchListener(null);
            }
        } else {
            // Other types stay tappable when online, when auto-cached, or when they are "menu"
            // items.
            if (AppUtils.isInternetAvailableOnDevice() || hasAutoCache || "menu".equalsIgnoreCase(type)) {
                setImageTouchListener();
            } else {
                articleImage.setOnTouchListener(null);
            }
        }
    }

    /**
     * Treats a gesture as a tap only when the finger moves less than delta vertically; e.g. down
     * at y 300 and up at 312 differ by 12 and call onClick, while up at 340 differs by 40 and is
     * not consumed.
     */
    private void setImageTouchListener() {
        articleImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true on ACTION_DOWN is needed so the view receives the matching
                    // ACTION_UP.
                    case MotionEvent.ACTION_DOWN:
                        starty = event.getY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        float endy =  event.getY();
                        float diff = Math.abs(starty - endy);
                        if(diff < delta) {
                        onClick(view);
                        return true;
                        }
                }
                return false;
            }
        });
    }
    /**
     * Reads the width of the activity's default display; the fragment must be attached, since
     * getActivity() is dereferenced.
     */
    private void getScreenWidth() {
        Point size = new Point();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getSize(size);
        maxWidth = size.x;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Image scale is fixed at once; the check below is posted to the main thread so it runs
        // after the current event is handled.
        scaledAndLoadImageInLandscape();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Pages other than the one recorded as current are detached and reattached to
                // rebuild their views for the new configuration.
                if (AppConstants.currentDetailItemPosition != position) {
                    reloadFragment();
                }
            }
        });
    }

    /**
     * Detach then attach recreates this fragment's view; commitNow applies it synchronously, and
     * any exception is printed and ignored.
     */
    public void reloadFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        try {
            fragmentManager
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commitNow();

            fragmentManager.executePendingTransactions();

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void articleDoesNotExistOpenContentUrl(String contentUrl, String identifier) {
        if(getActivity() != null && !TextUtils.isEmpty(contentUrl)) {
            MainActivity mainActivity = (MainActivity) getActivity();
            MainActivity.callInternalWebActivity(contentUrl, (MainActivity) getActivity(), identifier);
        }
    }

    /**
     * Updates the download-related views for the current item; it returns early when the fragment
     * is not added or the list or item is empty.
     */
    public void refreshItem() {
        if(!isAdded()) return;
        if(AppUtils.isEmpty(menus)) return;
        Menu menu = menus.get(position);
        if(AppUtils.isEmpty(menu)) return;

        // Videos use the TVOD download icon in TVOD builds and DownloadUtils' progress handling
        // otherwise.
        if("vid".equalsIgnoreCase(menu.getType()) ) {
            if(AppConstants.isTvodApp()) {
                if(GenericUtilsKt.isDownloadEnabledForTVOD(menu)){
                    ivTvodDownload.setVisibility(View.VISIBLE);
                    ivTvodDownload.setImageDrawable(GenericUtilsKt.getDownloadIconTVOD(getActivity(), menu));
                    GenericUtilsKt.setColorFilterForImageView(ivTvodDownload,Color.WHITE, Mode.SRC_ATOP);
                } else{
                    ivTvodDownload.setVisibility(View.GONE);
                }
            }
            else {
                DownloadUtils.handleDownloadProgress(menu, progressBar);
            }
        }
        else{
            // Other types read progress from AppFeedManager.progressMap, keyed by identifier; with
            // no map or an empty map nothing changes.
            if(AppFeedManager.progressMap == null || AppFeedManager.progressMap.isEmpty()) return;
            if (AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {

                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(AppFeedManager.progressMap.get(menu.getIdentifier()));

                downloadingForOffline.setVisibility(View.VISIBLE);
                saveIcon.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                offlineContainer.setVisibility(View.GONE);
                rememberSpot.setVisibility(View.GONE);

                // Progress of 99 or more counts as finished: the bar resets, the offline container
                // appears and the entry is removed, so later refreshes take the idle path.
                if (progressBar.getProgress() >= 99) {
                    progressBar.setProgress(0);
                    offlineContainer.setVisibility(View.VISIBLE);
                    downloadingForOffline.setVisibility(View.GONE);
                    download.setVisibility(View.GONE);
                    saveIcon.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    rememberSpot.setVisibility(View.VISIBLE);
                    AppFeedManager.progressMap.remove(menu.getIdentifier());
                }

            } else {
                // With no entry for this item, the progress bar is hidden and the remember-spot
                // bar shown again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                rememberSpot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void openDefaultSection(Menu menu, int position) {
        onRowClickedEvent(menu, position, false, null, null);
    }

    @Override
    public RefreshModel getDisplayedItems() {
        return null;
    }
}
