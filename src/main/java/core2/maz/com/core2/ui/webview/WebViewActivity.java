/*
 * Hosts the reader for a list of feed items: a ViewPager of web pages, an optional PDF view of the
 * parent feed with a thumbnail strip, and the locked-content CTA with its timed-access countdown.
 * onCreate reads the intent, and handleData builds menus and position for whichever entry point
 * opened it: module, saved items, search or a feed item. initialView and initializeView then wire
 * the pager, toolbar and buttons. The PDF is fetched by DownloadTask, whose callbacks arrive in
 * preExecute, progressUpdate and postExecute, and setPDFView renders it. The static lastPosition
 * and feedIdentifier outlive each instance, so page history survives reopening the same feed.
 */
package core2.maz.com.core2.ui.webview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.maz.customLayouts.image.MazImageView;
import com.soundcloud.android.crop.Crop;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.constants.Coroutine;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.Book;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.data.model.NoHeaderMenuList;
import core2.maz.com.core2.data.model.SplitterBean;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.ads.DfpAdUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioViewManager;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.features.autocache.AutoCacheUtils;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.pdfviewer.PdfUtils;
import core2.maz.com.core2.features.pdfviewer.RenderManager;
import core2.maz.com.core2.features.pdfviewer.ThumbnailAdapter;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PermissionManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.BaseActivity;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.PageTapListener;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.asynctasks.DownloadTask;
import core2.maz.com.core2.utills.customviews.CenterLayoutManager;
import core2.maz.com.core2.utills.customviews.CustomDialog;
import core2.maz.com.core2.utills.customviews.CustomViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WebViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PageTapListener, IWebView,
        CustomDialog.OnSaveCroppedImage, Coroutine {

    /**
     * Page-history stack of pager positions, static so it is shared by every instance of this
     * activity. Pages are pushed when the pager comes to rest on a new item, popped by the
     * last-page toolbar button, and cleared in initialView when a different feed is opened.
     */
    private static ArrayList<Integer> lastPosition = new ArrayList<>();
    /**
     * Identifier of the feed last left through back or home, or "save" after a saved-items
     * session. initialView compares it with the new parent to decide whether lastPosition still
     * belongs to this feed.
     */
    private static String feedIdentifier = "";
    private RelativeLayout _rootLayout_crop;
    private RelativeLayout _rootLayout_save;
    private WebViewAdapter adapter;
    AppBarLayout appBarLayout;
    private ImageView back;
    /**
     * Parsed Hpub book, loaded from the feed's Hpubs folder only when the parent has a non-empty
     * Hpub URL.
     */
    public Book book;
    private View bottomLine;
    MenuItem content;
    MenuItem cover;
    /**
     * True once the PDF is on disk and handed to the viewer. While it is false, back cancels the
     * download and deletes the partial file, onResume hides the CTA, and the PDF toggle hides the
     * bottom container.
     */
    private boolean downloadComplete;
    /**
     * Countdown for timed access to a locked feed. It is created lazily in
     * showCounterForLockedFeed and cancelled and nulled in persistTimeOnSharedPreference. Being
     * non-null also signals that the CTA must be shown again after PDF work.
     */
    private FeedCountDown feedCountDown;
    private File file;
    MenuItem home;
    CenterLayoutManager horizontalLayoutManagaer;
    private ImageView imageViewCrop;
    private ImageView imageViewSaveArticle;
    private ImageView imageViewShareArticle;
    public boolean isLocked;
    private boolean isShowHome;
    MenuItem last;
    private LinearLayout linearInnerTabLayout;
    ProgressDialog mProgressDialog;
    private RelativeLayout mRootLayoutCrop;
    private RelativeLayout mRootLayoutSave;
    private RelativeLayout mRootLayoutShare;
    private PowerManager.WakeLock mWakeLock;
    private String mazIdIdentifier;
    private Menu menu;
    /**
     * Item passed in the "menu" extra. In the feed-item entry point it anchors the list lookup by
     * identifier, while menu holds the item actually opened.
     */
    Menu menu1;
    private ArrayList<Menu> menus;
    private Menu parent;
    private RelativeLayout pdfFrame;
    PDFView pdfView;
    /**
     * Milliseconds left on the countdown, refreshed on each tick and written back as the feed's
     * remaining unlocked time on pause and destroy.
     */
    private long persistTime;
    private int position;
    WebViewPresenter presenter;
    private ProgressBar progress;
    private RelativeLayout relLay_toolBar_contentNav;
    private RelativeLayout relativeLayoutShareIconContainer;
    private RenderManager renderManager;
    /**
     * Kept from onCreate so setPDFView and onResume can restore the PDF page after recreation.
     */
    private Bundle savedInstance;
    private boolean showContent;
    private boolean showCounter;
    private boolean showCover;
    private boolean showMenu;
    View tabBarShadowView;
    private LinearLayout tablayout;
    MenuItem text;
    private ThumbnailAdapter thumbnailAdapter;
    private RecyclerView thumbnailRecyclerView;
    private MazImageView toolBar_contentNav_logo;
    private TextView toolBar_contentNav_title;
    private Toolbar toolbar;
    public CustomViewPager viewPager;
    LinearLayout webBottomContainer;
    DownloadTask downloadTask = null;
    /**
     * Makes initializePdfView run only once. The download dialog's cancel listener resets it when
     * the download had not finished, so the next PDF request starts over.
     */
    private boolean isInitialized = false;
    private boolean isSearch = false;
    private String content_deep_url = null;
    public boolean isComeFromSearch = false;
    public boolean isComeFromSaveFragment = false;
    public boolean isFromModuleFragment = false;
    public boolean isArticleSwipe = false;
    private boolean isComingFromDeepLink = false;
    private TextView pdfTitle = null;
    private ImageView pdfIcon = null;
    /**
     * Thumbnail index to scroll to when the strip slides back in; the initial -1 makes handleTouch
     * skip the scroll.
     */
    public int thumbnailPosition = -1;
    /**
     * Tint for the share, crop and save icons: the feed's secondary colour, or the theme's
     * secondary colour when the feed has none.
     */
    private int secondary = 0;
    /**
     * Starts true and is cleared only when getFilteredMenuList dropped entries from the saved
     * list. handleSaveAction flags the login launch on an emptied saved list only while it is
     * still true.
     */
    private boolean isSaveSectionEmpty = true;
    /**
     * PDF page to open on, read from preferences by getLastPage; also passed to the thumbnail
     * saver and the adapter scroll.
     */
    private int defaultPage = 0;

    /**
     * Registered in onResume for the local "purchase-success" broadcast and unregistered in
     * onPause. It re-runs handleCta with the current CTA menu, so a finished purchase unlocks the
     * page in place.
     */
    private BroadcastReceiver mPurchaseUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCta(mCtaMenu);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        // Stored before any PDF setup because setPDFView and onResume read it later.
        savedInstance = savedInstanceState;
        presenter = new WebViewPresenter(this);
        SaveUtils.hideSaveLayout(findViewById(R.id._rootLayout_save));
        // These global flags tell other screens a reader is open and let the registration and
        // subscription walls show again for this session.
        AppConstants.isComeFromWebvieActivity = true;
        AppConstants.isAlreadyShowedRegisterationWall = false;
        AppConstants.isAlreadyShowedSubscritpionWall = false;
        initialiseVariable();
        // handleData returns false when no item can be resolved. The view setup is then skipped,
        // but the activity is not finished here.
        if (!getIntentData()) {
            return;
        }
        initialView();
    }

    private void initialiseVariable() {
        thumbnailRecyclerView = findViewById(R.id.webThumbnailRecyclerView);
        _rootLayout_save = findViewById(R.id._rootLayout_save);
        _rootLayout_crop = findViewById(R.id._rootLayout_crop);
        appBarLayout = findViewById(R.id.appBar);
        webBottomContainer = findViewById(R.id.webBottomContainer);
        bottomLine = findViewById(R.id.bottomLine);
        tabBarShadowView = findViewById(R.id.tabBarShadowView);
        GenericUtilsKt.showToolbarShadow(tabBarShadowView);
        mPurchaseHelper = PurchaseHelper.getInstance();
        // showAudioPlayer treats 0 as "no player result": neither the play branch (1) nor the
        // remove branch (2) runs.
        AppConstants.onActivityResult = 0;
    }

    /**
     * Missing extras default to position 0 and false flags. The four entry-point flags are then
     * checked in a fixed order by handleData.
     */
    private boolean getIntentData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            menu1 = (Menu) mIntent.getSerializableExtra("menu");
            position = mIntent.getIntExtra("position", 0);
            mazIdIdentifier = mIntent.getStringExtra("mazIdFeedIdentifier");
            isComingFromDeepLink = mIntent.getBooleanExtra("isComingFromDeepLink", false);
            isComeFromSaveFragment = mIntent.getBooleanExtra("isSave", false);
            isComeFromSearch = mIntent.getBooleanExtra("isSearch", false);
            isFromModuleFragment = mIntent.getBooleanExtra("isFromModule", false);
        }
        return handleData();

    }

    /**
     * Fills menus, position and menu for one entry point, checked in this order: module, saved
     * items, search, feed item. It returns false only in the feed-item path, when there is no menu
     * extra or no parent or MazId feed is found. The chosen item's parent then supplies the title
     * and the toolbar flags.
     */
    private boolean handleData() {
        if (isFromModuleFragment) {
            /** set Menu List and set current item using position **/
            menus = new ArrayList<>();
            Intent intent = getIntent();
            if (intent != null && intent.getSerializableExtra("menus") != null) {
                menus = (ArrayList<Menu>) intent.getSerializableExtra("menus");
                if (!AppUtils.isEmpty(menus)) {
                    menu = menus.get(position);
                }
            }
        } else if (isComeFromSaveFragment) {
            menus = new ArrayList<>();
            // Under metering, for a reader with neither a secret code nor a subscription, the list
            // is cut to what getPostListOfMenuItem returns for the tapped item. The item is then
            // found again by identifier, falling back to 0 when it is not there (-1).
            if (MeteringManager.isMeteringExist() && !mPurchaseHelper.hasSecretCode()
                    && !mPurchaseHelper.checkSubscriber()
                    && !AppUtils.isEmpty(CachingManager.getSaveItemList())
                    && !AppUtils.isEmpty(CachingManager.getSaveItemList().get(position))) {
                String identifier = CachingManager.getSaveItemList().get(
                                position)
                        .getIdentifier();
                menus = MeteringManager.getPostListOfMenuItem(CachingManager.getSaveItemList(), position);
                position = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                position = position == -1 ? 0 : position;
            } else {
                ArrayList<Menu> mSaveList = CachingManager.getSaveItemList();
                if (!AppUtils.isEmpty(mSaveList)) {
                    menus.addAll(mSaveList);
                }
            }
            // When filtering removed audio or empty entries, the item is found again by the
            // identifier at the old position. For example [article, audio, article] at position 2
            // becomes two items at position 1.
            if (menus != null && menus.size() != getFilteredMenuList(menus).size()) {
                // Marks that the saved list held entries this reader cannot show, so emptying the
                // pager later must not launch login.
                isSaveSectionEmpty = false;
                String identifier = menus.get(position).getIdentifier();
                menus = getFilteredMenuList(menus);
                position = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                position = position == -1 ? 0 : position;
            }
            if (menus != null && !menus.isEmpty()) {
                menu = menus.get(position);
            }
        } else if (isComeFromSearch) {
            menus = new ArrayList<>();
            isSearch = true;
            // The parent is looked up only when the search result at position exists; otherwise it
            // stays null and only the variant-flag clause can lock.
            Menu parent = !AppUtils.isEmpty(CachingManager.getSearchResult())
                    && position < CachingManager.getSearchResult().size()
                    && !AppUtils.isEmpty(CachingManager.getSearchResult().get(position)) ?
                    AppFeedManager.getParent(CachingManager.getSearchResult().get(position).getIdentifier()) :
                    null;

            // Locked either when the AppConstants variant check plus metering applies to a reader
            // without a code or subscription, or when metering exists and the result's parent is
            // locked.
            boolean isItemLocked = (AppConstants.isBloomberg() && MeteringManager.isMeteringExist() && !mPurchaseHelper.hasSecretCode()
                    && !mPurchaseHelper.checkSubscriber()) || (MeteringManager.isMeteringExist() && parent != null && mPurchaseHelper.isLocked(parent));
            if (isItemLocked) {
                if (!AppUtils.isEmpty(CachingManager.getSearchResult()) && position < CachingManager.getSearchResult().size()) {
                    String identifier = CachingManager.getSearchResult().get(
                                    position)
                            .getIdentifier();
                    menus = MeteringManager.getPostListOfMenuItem(CachingManager.getSearchResult(), position);
                    position = AppUtils.getPositionByIdentifierForMenus(menus, identifier);
                } else {
                    // With no usable search result the list stays empty and position is 0.
                    position = 0;
                }
                position = position == -1 ? 0 : position;
            } else {
                ArrayList<Menu> mSearchList = CachingManager.getSearchResult();
                if (!AppUtils.isEmpty(mSearchList)) {
                    menus.addAll(mSearchList);
                }
                // Keeps only gallery, article, video and hpub items with unlocked parents, and
                // re-finds the opened item's position in the result.
                onlyWebviewMenu(false);
            }
            // Precondition: menus is non-empty and position is within range; neither is checked on
            // this line.
            menu = menus.get(position);
        } else {
            if (menu1 != null) {
                Menu mazIdFeedItem = AppFeedManager.getItem(mazIdIdentifier);
                Menu parent = AppFeedManager.getParent(menu1.getIdentifier());
                if (parent != null || MazIdUtils.isMazIdFeedType(mazIdFeedItem, false)) {
                    // MazId feed path. The list is filtered, ads are interleaved only when ads are
                    // enabled, the item was not opened from a deep link and the parent shows ads,
                    // and then headers are stripped. Position is found by identifier after each
                    // step, because inserting ads and removing headers shift indices.
                    if (MazIdUtils.isMazIdFeedType(mazIdFeedItem, false)) {
                        menus = MazIdUtils.getMazIdFeedItems(mazIdFeedItem);
                        onlyWebviewMenu(true);
                        position = MeteringManager.getPositionForMenu(menus,
                                menu1.getIdentifier());
                        menus = DfpAdUtils.hasDfpAd() && !isComingFromDeepLink &&
                                parent != null && parent.isShowAd() ?
                                (ArrayList) AppUtils.getItemNAdList(menus) :
                                new ArrayList<>(menus);

                        menus = AppUtils.getNoHeaderList((ArrayList) menus, position).getMenus();
                        position = MeteringManager.getPositionForMenu(menus, menu1.getIdentifier());
                        menu = menus.get(position);
                    } else if ((AppConstants.isBloomberg() && MeteringManager.isMeteringExist()
                            && !mPurchaseHelper.hasSecretCode() && !mPurchaseHelper.checkSubscriber())
                            || (MeteringManager.isMeteringExist() && mPurchaseHelper.isLocked(parent))) {
                        ArrayList<Menu> menuList = AppFeedManager.getMenus(
                                parent.getIdentifier());
                        position = MeteringManager.getPositionForMenu(menuList,
                                menu1.getIdentifier());
                        menuList = DfpAdUtils.hasDfpAd() && !isComingFromDeepLink && parent.isShowAd() ?
                                (ArrayList) AppUtils.getItemNAdList(menuList) :
                                new ArrayList<>(menuList);
                        NoHeaderMenuList noHeaderMenuList = AppUtils.getNoHeaderList(
                                (ArrayList) menuList, position);
                        ArrayList<Menu> mList = noHeaderMenuList.getMenus();
                        // Headers removed before the item shift it left, so position drops by the
                        // header count.
                        position -= noHeaderMenuList.getHeaderCount();
                        menus = MeteringManager.getPostListOfMenuItem(mList,
                                MeteringManager.getPositionForMenu(mList, menu1.getIdentifier()));

                        position = MeteringManager.getPositionForMenu(menus,
                                menu1.getIdentifier());
                        // If the opened item is not in the cut list, the first item is used; an
                        // empty list leaves position -1 and menu unset.
                        if (position == -1 && menus.size() > 0) {
                            position = 0;
                        }
                        try {
                            if (position > -1) {
                                menu = menus.get(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("", "");
                        }
                    } else {
                        // Unlocked path: the parent's full list, with optional ads and without
                        // headers, is shown at the opened item.
                        menus = AppFeedManager.getMenus(parent.getIdentifier());
                        position = MeteringManager.getPositionForMenu(menus,
                                menu1.getIdentifier());
                        menus = DfpAdUtils.hasDfpAd() && !isComingFromDeepLink && parent.isShowAd() ?
                                (ArrayList) AppUtils.getItemNAdList(menus) :
                                new ArrayList<>(menus);

                        menus = AppUtils.getNoHeaderList((ArrayList) menus, position).getMenus();
                        position = MeteringManager.getPositionForMenu(menus, menu1.getIdentifier());
                        menu = menus.get(position);
                    }
                    if (parent != null && parent.getHpubUrl() != null && !parent.getHpubUrl().isEmpty()) {
                        showMenu = true;
                        // The book is read from the external Hpubs/<parent id> folder.
                        book = AppUtils.getBook(FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier()).getAbsolutePath());
                    }
                    if (parent != null) {
                        showCover = parent.isShowCover();
                        content_deep_url = parent.getTocCustomUrl();
                        isShowHome = parent.isShowHome();
                        showContent = parent.isShowContent();
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        // The parent is recomputed from the item actually chosen, which may differ from menu1's
        // parent after list reshaping. It then overrides the toolbar flags set above.
        mFeed = CachingManager.getAppFeed();
        if (menu != null) {
            parent = AppFeedManager.getParent(menu.getIdentifier());
            if (parent != null) {
                setTitle(parent.getTitle());
                showCover = parent.isShowCover();
                content_deep_url = parent.getTocCustomUrl();
                isShowHome = parent.isShowHome();
                showContent = parent.isShowContent();
            }
        }
        return true;
    }

    private void initialView() {
        // isLocked must be set before initializeView and the PDF setup, which both read it.
        isLocked = mPurchaseHelper.isLocked(parent);
        initializeView();
        back.setOnClickListener(this);
        pdfFrame = findViewById(R.id.webPdfFrame);
        pdfView = findViewById(R.id.pdfView);
        // The PDF opens by default only when the parent has a PDF URL, the device class (phone or
        // tablet) has PDF as its default view, and the item did not come from saved items.
        if (this.parent != null && this.parent.getPdfUrl() != null && !this.parent.getPdfUrl().equals("")) {
            if (AppUtils.isSmartPhone(this)) {
                if (this.parent.isPhoneIsDefaultPDFView() && !isComeFromSaveFragment) {
                    showPdfView();
                }
            } else {
                if (this.parent.isPadIsDefaultPDFView() && !isComeFromSaveFragment) {
                    showPdfView();
                }
            }
        }
        // For a lock-type feed read while unlocked, an analytics event fires once. The feed's
        // identifier is then appended to the comma-separated consumed-feed string, so later opens
        // skip it.
        if (parent != null && parent.isLocked() && !isLocked && !PersistentManager.getConsumedFeed().contains(parent.getIdentifier())) {
            GoogleAnalyaticHandler.sendMazInternalEvent(parent);
            PersistentManager.setConsumedFeed(PersistentManager.getConsumedFeed() + "," + parent.getIdentifier());
        }
        if (parent != null) {
            // Page history is cleared when opening a different feed than the one last left, or
            // when opening saved items after leaving anything other than the saved session.
            if (!isComeFromSaveFragment && !AppUtils.isEmpty(feedIdentifier)
                    && !feedIdentifier.equalsIgnoreCase(parent.getIdentifier())) {
                lastPosition.clear();
            } else if (isComeFromSaveFragment && !feedIdentifier.equals("save")) {
                lastPosition.clear();
            }
            // The current page is pushed only when it differs from the top of the stack, so
            // reopening on the same page adds no duplicate.
            if (!lastPosition.isEmpty()) {
                if (lastPosition.get(lastPosition.size() - 1) != viewPager.getCurrentItem()) {
                    lastPosition.add(viewPager.getCurrentItem());
                }
            } else {
                lastPosition.add(viewPager.getCurrentItem());
            }
        }
        // On phones the content-nav logo and title are hidden when cover, home and a contents URL
        // are all enabled, or when the item came from saved items.
        if (AppUtils.isSmartPhone(this) && ((showCover && isShowHome && showContent && content_deep_url != null && !content_deep_url.isEmpty())
                || isComeFromSaveFragment)) {
            if (toolBar_contentNav_logo != null) {
                toolBar_contentNav_logo.setVisibility(View.GONE);
                toolBar_contentNav_title.setVisibility(View.GONE);
            }
        }
        GenericUtilsKt.logPushlyActivityTrack(menu, parent);
    }

    /**
     * Drops null or empty entries and items of type "audio" (any case), keeping the original
     * order.
     */
    private ArrayList<Menu> getFilteredMenuList(ArrayList<Menu> menus) {
        ArrayList<Menu> mFilteredMenuList = new ArrayList<>();
        for (Menu menu : menus) {
            if (!AppUtils.isEmpty(menu)) {
                if (!"audio".equalsIgnoreCase(menu.getType())) {
                    mFilteredMenuList.add(menu);
                }
            }
        }
        return mFilteredMenuList;
    }

    /**
     * Sets up the thumbnail strip and the download dialog. It either renders a PDF already on disk
     * or starts DownloadTask. The dialog is only shown later by preExecute.
     */
    private void initializePdfView() {
        isInitialized = true;
        horizontalLayoutManagaer = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        thumbnailRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        if (parent != null) {
            file = presenter.getPdfFilePath(parent.getIdentifier());
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.text_downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);
        // If no file exists, the strip and bottom bar are hidden until rendering. The signature is
        // appended straight onto the PDF URL for the download request.
        if (file != null && file.exists()) {
            setPDFProperties();
        } else {
            thumbnailRecyclerView.setVisibility(View.GONE);
            webBottomContainer.setVisibility(View.GONE);
            downloadTask = new DownloadTask(presenter, parent, this, false);
            downloadTask.execute(parent.getPdfUrl() + PersistentManager.getSignatureInfo().getSignature());
        }
        // Cancelling before completion allows initializePdfView to run again. The task is
        // cancelled and downloadComplete is reset in every case.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (!downloadComplete) {
                    isInitialized = false;
                }
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
                downloadComplete = false;
            }
        });
    }

    private void setPDFProperties() {
        webBottomContainer.setVisibility(View.VISIBLE);
        // The thumbnail strip stays hidden while the feed is locked.
        thumbnailRecyclerView.setVisibility(isLocked ? View.GONE : View.VISIBLE);
        setPDFView(file, savedInstance);
        downloadComplete = true;
    }

    /**
     * Offline filter used by setAdapter. If the opened item's parent is locked and not expired,
     * only that item is kept at position 0. Otherwise articles and videos that are saved,
     * auto-cached or have a non-empty Hpubs folder are kept, along with all hpub items.
     */
    private void onlyCachedArticles() {
        ArrayList<Menu> tempMenus = new ArrayList<>();
        tempMenus.addAll(menus);
        Menu tempMenu = tempMenus.get(position);
        menus.clear();
        Menu tempMenuParent = AppFeedManager.getParent(tempMenu.getIdentifier());
        boolean isLocked2 = mPurchaseHelper.isLocked(tempMenuParent);
        boolean isExpired2 = AppUtils.isExpired(tempMenuParent, mPurchaseHelper);
        if (isLocked2 && !isExpired2) {
            menus.add(tempMenu);
            position = 0;
        } else {
            for (int i = 0; i < tempMenus.size(); i++) {
                Menu tempParenMenu = AppFeedManager.getParent(tempMenus.get(i).getIdentifier());
                boolean isLocked = mPurchaseHelper.isLocked(tempParenMenu);
                if (!AppUtils.isEmpty(tempMenus.get(i).getType())) {
                    if (tempMenus.get(i).getType().equalsIgnoreCase("article") ||
                            tempMenus.get(i).getType().equalsIgnoreCase("video")) {
                        if (checkIfAutoCachedOrSaved(tempMenus.get(i))) {
                            menus.add(tempMenus.get(i));
                        } else {
                            File file = FileManager.getFolderOnExternalDirectory("Hpubs/" + tempParenMenu.getIdentifier());
                            if (file.listFiles().length != 0)
                                menus.add(tempMenus.get(i));
                        }
                    }
                    if (tempMenus.get(i).getType().equalsIgnoreCase("hpub")) {
                        menus.add(tempMenus.get(i));
                    }
                }

            }
            // Position is moved to the opened item's new index. If that item was filtered out,
            // position keeps its old value, which is why setAdapter range-checks it.
            for (int i = 0; i < menus.size(); i++) {
                if (menus.get(i).getIdentifier().equals(tempMenu.getIdentifier())) {
                    position = i;
                    break;
                }
            }
        }
        // If nothing qualifies offline, the full list is restored rather than showing an empty
        // pager.
        if (menus.size() == 0) {
            menus.addAll(tempMenus);
        }
    }

    /**
     * An item counts as available offline when its identifier is in the saved list or auto-cache
     * reports it.
     */
    private boolean checkIfAutoCachedOrSaved(Menu menu) {
        if (CachingManager.getSaveList() != null
                && !CachingManager.getSaveList().isEmpty()
                && CachingManager.getSaveList().contains(menu.getIdentifier())) {
            return true;
        }
        return AutoCacheUtils.isAutoCacheAvailable(menu, false);
    }

    /**
     * Keeps readable pages only. A locked parent keeps just the opened item, unless its access has
     * expired and either metering is off or mazId is false. In that case the whole list is
     * filtered like an unlocked one.
     */
    private void onlyWebviewMenu(boolean mazId) {
        ArrayList<Menu> tempMenus = new ArrayList<>();
        tempMenus.addAll(menus);
        Menu tempMenu = tempMenus.get(position);
        menus.clear();
        Menu tempMenuParent = AppFeedManager.getParent(tempMenu.getIdentifier());
        boolean isLocked2 = mPurchaseHelper.isLocked(tempMenuParent);
        boolean isExpired2 = AppUtils.isExpired(tempMenuParent, mPurchaseHelper);
        if (isLocked2 && !(isExpired2 && (!MeteringManager.isMeteringExist() || !mazId))) {
            menus.add(tempMenu);
            position = 0;
        } else {
            for (int i = 0; i < tempMenus.size(); i++) {
                Menu tempParenMenu = AppFeedManager.getParent(tempMenus.get(i).getIdentifier());
                boolean isLocked = mPurchaseHelper.isLocked(tempParenMenu);
                if (!AppUtils.isEmpty(tempMenus.get(i).getType())) {
                    // "article" matches any case, while "gallery", "video" and "hpub" must match
                    // exactly. Items whose parent is locked are dropped.
                    if ((tempMenus.get(i).getType().equals("gallery") ||
                            tempMenus.get(i).getType().equalsIgnoreCase("article") ||
                            tempMenus.get(i).getType().equals("video") ||
                            tempMenus.get(i).getType().equals("hpub")) && !isLocked) {
                        menus.add(tempMenus.get(i));
                    }
                }
            }
            // As in onlyCachedArticles, position stays unchanged when the opened item was dropped.
            for (int i = 0; i < menus.size(); i++) {
                if (menus.get(i).getIdentifier().equals(tempMenu.getIdentifier())) {
                    position = i;
                    break;
                }
            }
        }
    }

    /**
     * Configures and loads the PDF on the saved page. The view stays invisible until
     * onInitiallyRendered reveals it, builds the thumbnail adapter and dismisses both dialogs.
     */
    private void setPDFView(File file, Bundle savedInstanceState) {
        renderManager = new RenderManager();
        defaultPage = getLastPage();
        ProgressDialog pd = null;
        // Cached thumbnails mean this is not the first render, so a transparent spinner covers the
        // wait instead of the progress bar animation.
        if (PdfUtils.areThumbnailsPresent(parent.getIdentifier())) {
            pd = ProgressDialog.show(this, null, null, true,
                    false);
            pd.setContentView(R.layout.progress_layout);
            pd.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
        pdfView.setVisibility(View.INVISIBLE);
        pdfView.useBestQuality(true);
        pdfView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        pdfView.enableRenderDuringScale(true);


        // Copied into a final local so the anonymous listeners can dismiss the spinner.
        ProgressDialog finalPd = pd;
        pdfView.fromFile(file).enableSwipe(true).swipeHorizontal(true).enableDoubletap(false).
                defaultPage(defaultPage).enableAnnotationRendering(false).password(null).
                scrollHandle(null).
                onTap(new OnTapListener() {
                    @Override
                    public boolean onTap(MotionEvent e) {
                        // pdfview is touched;
                        if (isLocked) {
                            // Locked feeds keep the thumbnail strip hidden and allow only edge-tap
                            // paging. A tap in the middle falls through to return false instead of
                            // toggling the strip.
                            thumbnailRecyclerView.setVisibility(View.GONE);
                            // The percentage is the tap's x over the screen width. On a 1080 px
                            // screen, x=50 gives 4 (previous page), x=1020 gives 94 (next page),
                            // and x=540 gives 50 (no jump).
                            int percentageX = (int) ((e.getRawX() / AppUtils
                                    .getScreenWidthPDF(WebViewActivity.this)) * 100);
                            // a tap near the left edge goes to the previous page,
                            // near the right edge to the next page.
                            if (percentageX < 7) {
                                pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
                                return true;
                            }
                            if (percentageX > 93) {
                                pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
                                return true;
                            }
                        } else {
                            int percentageX = (int) ((e.getRawX() / AppUtils
                                    .getScreenWidthPDF(WebViewActivity.this)) * 100);
                            // a tap near the left edge goes to the previous page,
                            // near the right edge to the next page.
                            if (percentageX < 7) {
                                pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
                                return true;
                            }
                            if (percentageX > 93) {
                                pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
                                return true;
                            }
                            // On unlocked feeds a tap in the middle slides the thumbnail strip in
                            // or out.
                            handleTouch();
                        }
                        return false;
                    }
                }).
                onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(final int page, int pageCount) {
                        // The strip is scrolled on the UI thread to follow the page, with a guard
                        // for a view already torn down.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (pdfView == null) {
                                    return;
                                }
                                if (thumbnailRecyclerView != null) {
                                    thumbnailRecyclerView.smoothScrollToPosition(page);
                                }
                            }
                        });
                    }
                }).onError(new OnErrorListener() {

                    @Override
                    public void onError(Throwable t) {
                        // A load error dismisses only the spinner; the download progress dialog is
                        // left as is.
                        if (finalPd != null && !isFinishing()) {
                            finalPd.dismiss();
                        }

                    }
                }).
                enableAntialiasing(true).linkHandler(new DefaultLinkHandler(pdfView)).
                pageSnap(true).
                autoSpacing(true).pageFling(true).nightMode(false).onRender(new OnRenderListener() {

            @Override
            public void onInitiallyRendered(int nbPages) {
                // Only on first download thumbnails need to be saved
                if (!PdfUtils.areThumbnailsPresent(parent.getIdentifier())
                        && pdfView != null && menu != null && file != null) {
                    PdfUtils.saveThumbnails(pdfView, menu, file, defaultPage, renderManager);
                }
                // On a first render the progress bar continues from 50% (the download filled 0-50)
                // at one point per 500 ms. Ticks 1-50 reach 100, and tick 51 (about 25 s in)
                // reveals the PDF, builds thumbnails, stops the timer and dismisses both dialogs.
                if (!PdfUtils.areThumbnailsPresent(parent.getIdentifier())
                        && mProgressDialog != null && mProgressDialog.isShowing()) {
                    // A one-element array lets the timer task increment a value captured from the
                    // enclosing method.
                    final int[] downloadPercentage = {50};
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadPercentage[0]++;
                                    if (downloadPercentage[0] <= 100) {
                                        mProgressDialog.setProgress(downloadPercentage[0]);
                                    } else {
                                        pdfView.setVisibility(View.VISIBLE);
                                        setThumbnailAdapter(defaultPage);
                                        mProgressDialog.dismiss();
                                        timer.cancel();
                                        if (feedCountDown != null) {
                                            ctaHandlingInCaseOfBloomberg();
                                        }
                                        tablayout.setVisibility(View.VISIBLE);
                                        webBottomContainer.setVisibility(View.VISIBLE);
                                        if (finalPd != null && !isFinishing()) {
                                            finalPd.dismiss();
                                        }
                                    }
                                }
                            });
                        }
                    }, 0, 500);
                } else {
                    // With thumbnails cached or the dialog not showing, the PDF is revealed
                    // immediately without the simulated progress.
                    pdfView.setVisibility(View.VISIBLE);
                    setThumbnailAdapter(defaultPage);
                    mProgressDialog.dismiss();
                    if (feedCountDown != null) {
                        ctaHandlingInCaseOfBloomberg();
                    }
                    if (finalPd != null && !isFinishing()) {
                        finalPd.dismiss();
                    }
                }
            }


        }).load();
    }

    /**
     * Needs pdfView and renderManager, so it only works after setPDFView. It scrolls to
     * currentPage only when that page exists in the document.
     */
    private void setThumbnailAdapter(int currentPage) {
        if (pdfView != null && renderManager != null) {
            thumbnailAdapter = new ThumbnailAdapter(this, this,
                    file, pdfView,
                    parent.getIdentifier(), renderManager);
            thumbnailRecyclerView.setAdapter(thumbnailAdapter);
            if (currentPage < pdfView.getPageCount()) {
                horizontalLayoutManagaer.scrollToPosition(currentPage);
            }
        }
    }

    /**
     * Any page above 0 stored under the PDF preference file is copied into this activity's private
     * preferences first, and the page is then read from there. For parent id "abc" the key is
     * "pageabc.pdf"; the default is 0.
     */
    private int getLastPage() {
        if (parent != null && !TextUtils.isEmpty(parent.getIdentifier())) {
            SharedPreferences prefs = getSharedPreferences(
                    AppConstants.PDF_SHARED_PREFERENC_KEY, 0);
            int defaultPage = prefs.getInt("page" + parent.getIdentifier()
                    + ".pdf", 0);
            if (defaultPage > 0) {
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE)
                        .edit();
                editor.putInt("page" + parent.getIdentifier() + ".pdf",
                        defaultPage);
                editor.commit();
            }
        }
        SharedPreferences prefs1 = getPreferences(MODE_PRIVATE);
        return prefs1.getInt("page" + parent.getIdentifier() + ".pdf", 0);
    }

    /**
     * Places the PDF frame 60 dp below the top, with the given bottom margin in pixels.
     */
    private void handleMargins(int bottomMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pdfFrame.getLayoutParams();
        layoutParams.setMargins(0, (int) AppUtils.dipToPixels(this, 60), 0, bottomMargin);
        pdfFrame.setLayoutParams(layoutParams);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null && pdfView != null) {
            // The file name lets onResume rebuild the preference key "page" + file name and jump
            // back to this page.
            outState.putString("FileName", file.getName());
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("page" + file.getName(), pdfView.getCurrentPage());
            editor.commit();
        }
    }

    /**
     * Runs the metering check for the current item when the reader swipes past either end of the
     * pager.
     */
    private void handlingInCaseOfMetering() {
        if (MeteringManager.isMeteringExist()) {
            int currentPosition = viewPager.getCurrentItem();
            isMeteringConditionVerificationAtInnerLevel(menus.get(currentPosition).getIdentifier(), currentPosition);
        }
    }

    @Override
    protected int getCtaBorderColor() {
        Feed mFeed = CachingManager.getAppFeed();
        // Falls back to the string resource's default border colour when the feed or its border
        // colour is missing.
        String borderColor = mFeed == null || TextUtils.isEmpty(mFeed.getBorderColor()) ? getResources().getString(R.string.default_cta_border_color) : mFeed.getBorderColor();
        return CachingManager.getColor(borderColor);
    }

    private void initializeView() {
        viewPager = findViewById(R.id.web_pager);
        // Swiping past the first or last page cannot change the page, so both ends only trigger
        // the metering check.
        viewPager.setOnSwipeOutListener(new CustomViewPager.OnSwipeOutListener() {

            @Override
            public void onSwipeOutAtStart() {
                handlingInCaseOfMetering();
            }

            @Override
            public void onSwipeOutAtEnd() {
                //Metering wall for last article
                handlingInCaseOfMetering();
            }
        });
        //From Base Activity
        initialiseCtaVariable();
        back = findViewById(R.id.webViewBack);
        imageViewShareArticle = findViewById(R.id.imageViewShareArticle);
        imageViewCrop = findViewById(R.id.imageViewCrop);
        imageViewSaveArticle = findViewById(R.id.imageViewSaveArticle);
        tablayout = findViewById(R.id.tablayout);
        mRootLayoutCrop = findViewById(R.id._rootLayout_crop);
        mRootLayoutSave = findViewById(R.id._rootLayout_save);
        mRootLayoutShare = findViewById(R.id._rootLayout_share);
        relativeLayoutShareIconContainer = findViewById(R.id.relativeLayoutShareIconContainer);
        linearInnerTabLayout = findViewById(R.id.linearInnerTabLayout);
        if (mFeed != null) {
            // The tab bar takes the feed's tab colour only when a feed is cached; otherwise the
            // layout's own colour stays.
            linearInnerTabLayout.setBackgroundColor(CachingManager.getColor(mFeed.getTabBarColor()));
        }
        if (mFeed != null && !TextUtils.isEmpty(mFeed.getSecondaryColor())) {
            secondary = CachingManager.getColor(mFeed.getSecondaryColor());
        } else {
            secondary = ContextCompat.getColor(this, R.color.kSecondaryAppThemeColor);
        }
        bottomLine.setBackgroundColor(getCtaBorderColor());
        GenericUtilsKt.setColorFilterForImageView(imageViewShareArticle, AppConstants.isBloomberg() ? Color.WHITE : secondary, Mode.SRC_ATOP);
        GenericUtilsKt.setColorFilterForImageView(imageViewCrop, AppConstants.isBloomberg() ? Color.WHITE : secondary, Mode.SRC_ATOP);
        GenericUtilsKt.setColorFilterForImageView(imageViewSaveArticle, AppConstants.isBloomberg() ? Color.WHITE : secondary, Mode.SRC_ATOP);

        // Greys the icon while pressed and restores the tint on release or cancel. Returning false
        // lets the click listener still fire.
        imageViewCrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(imageViewCrop, Color.GRAY, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(imageViewCrop, AppConstants.isBloomberg() ? Color.WHITE : secondary, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        imageViewShareArticle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(imageViewShareArticle, Color.GRAY, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(imageViewShareArticle, AppConstants.isBloomberg() ? Color.WHITE : secondary, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        imageViewSaveArticle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Menu menu = getSelectedMenu();
                // Ad and extra pages cannot be saved, so the save icon gives no pressed feedback
                // there.
                if (menu != null && (menu.getType().equalsIgnoreCase("extra") || menu.getType().equalsIgnoreCase("ad"))) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(imageViewSaveArticle, Color.GRAY, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(imageViewSaveArticle, AppConstants.isBloomberg() ? Color.WHITE : secondary, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });


        imageViewCrop.setOnClickListener(this);
        imageViewShareArticle.setOnClickListener(this);
        imageViewSaveArticle.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);

        // Clippings are controlled by AppConfig; when disabled both the icon and its container are
        // removed from the layout.
        if (AppConfig.kEnableClippings) {
            imageViewCrop.setVisibility(View.VISIBLE);
            mRootLayoutCrop.setVisibility(View.VISIBLE);
        } else {
            imageViewCrop.setVisibility(View.GONE);
            mRootLayoutCrop.setVisibility(View.GONE);
        }

        handleSaveStatus(menu);
        if (menus != null && !menus.isEmpty()) {
            // The CTA targets the opened item's parent, found now if handleData did not set it.
            if (parent == null && menu != null) {
                parent = AppFeedManager.getParent(menu.getIdentifier());
            }
            mCtaMenu = parent;
        }
        if (menus != null && !menus.isEmpty()) {
            setAdapter();
        }

        // A fresh AppBarLayout.Behavior that refuses dragging, so the toolbar moves only through
        // the collapse and expand helpers.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout
                .getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        lp.setBehavior(behavior);

    }

    private void setAdapter() {
        // Offline, the list is narrowed to cached items first, and menu is updated only when
        // position is in range after narrowing.
        if (!AppUtils.isInternetAvailableOnDevice()) {
            onlyCachedArticles();
            if (menus != null && position > -1 && position < menus.size()) {
                menu = menus.get(position);
            }
        }
        adapter = new WebViewAdapter(getSupportFragmentManager(),
                menus, menu, mazIdIdentifier);

        viewPager.setAdapter(adapter);
        // The adapter starts from menu, but the pager still needs position to open on the same
        // item.
        viewPager.setCurrentItem(position);
        toolbar = findViewById(R.id.toolbar);
        AppUtils.setToolBarAndStatusBarColor(toolbar, this);
        setContentNavBar(menu);
        if (mFeed != null) {
            appBarLayout.setBackgroundColor(CachingManager.getPrimaryColor(mFeed, this));
        } else {
            appBarLayout.setBackgroundColor(CachingManager.getMazDefaultColor(this));
        }
        // setSupportActionBar is called after the colours are applied and triggers creation of the
        // options menu.
        setSupportActionBar(toolbar);

    }

    private void setContentNavBar(Menu menu) {
        relLay_toolBar_contentNav = findViewById(R.id.relLay_toolBar_contentNav);
        toolBar_contentNav_logo = findViewById(R.id.toolBar_contentNav_logo);
        toolBar_contentNav_title = findViewById(R.id.toolBar_contentNav_title);
        // The nav title and back arrow get the light-theme colours.
        ColorUtils.setLightThemeColors(toolBar_contentNav_title, back, null, null);
        setSectionHeading(menu);

    }

    /**
     * The parent's content-nav title type picks the bar content: "logo" shows an image, "section"
     * shows the item's section name, and anything else hides the bar. A missing parent leaves the
     * bar as it is.
     */
    private void setSectionHeading(Menu menu) {
        Menu parentMenu = AppFeedManager.getParent(menu.getIdentifier());
        if (parentMenu != null) {

            if ("logo".equalsIgnoreCase(parentMenu.getContentNavBarTitleType())) {
                relLay_toolBar_contentNav.setVisibility(View.VISIBLE);
                toolBar_contentNav_logo.setVisibility(View.VISIBLE);
                toolBar_contentNav_title.setVisibility(View.GONE);

                // The parent's logo wins; the feed logo is the fallback. With neither, no image is
                // loaded.
                String logoUrl = "";
                String tag = null;
                if (!AppUtils.isEmpty(parentMenu.getLogo()) && !AppUtils.isEmpty(parentMenu.getLogo().getUrl())) {
                    logoUrl = parentMenu.getLogo().getUrl();
                    tag = parentMenu.getLogo().getImageAltTag();
                } else {
                    if (mFeed != null && mFeed.getLogo() != null) {
                        logoUrl = mFeed.getLogo().getUrl();
                        tag = mFeed.getLogo().getImageAltTag();
                    }
                }
                if (!TextUtils.isEmpty(logoUrl)) {
                    // The image's alt tag becomes its accessibility description, defaulting to
                    // "logo".
                    toolBar_contentNav_logo.setContentDescription(!AppUtils.isEmpty(tag) ? tag : "logo");
                    toolBar_contentNav_logo.loadImage(logoUrl);
                }
            } else if ("section".equalsIgnoreCase(parentMenu.getContentNavBarTitleType())) {
                relLay_toolBar_contentNav.setVisibility(View.VISIBLE);
                toolBar_contentNav_logo.setVisibility(View.GONE);
                toolBar_contentNav_title.setVisibility(View.VISIBLE);
                setSectionHeadingTitle(menu);
            } else {
                relLay_toolBar_contentNav.setVisibility(View.GONE);
            }
        }

    }

    private void setSectionHeadingTitle(Menu menu) {
        // A null section name clears the title, so the previous page's section is not left
        // showing.
        if (menu.getSectionName() != null) {
            toolBar_contentNav_title.setText(menu.getSectionName());
        } else {
            toolBar_contentNav_title.setText("");
        }
    }

    @Override
    public void onBackPressed() {
       // An expanded audio player is collapsed first; the page is not left on that press.
       PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        if (playerFragment != null && playerFragment.isFullPlayerView()) {
          playerFragment.hideFullPlayerView();
        }else {

            try {
                GoogleAnalyaticHandler.setArticleViewEndTimeEvent(isLocked, isComeFromSaveFragment, isComeFromSearch, isArticleSwipe);
                GoogleAnalyaticHandler.setArticleLinkOpenViewEndTimeEvent();
                // Records which feed is being left, so initialView on the next open can keep or
                // clear page history.
                if (parent != null && !isComeFromSaveFragment) {
                    feedIdentifier = parent.getIdentifier();
                } else {
                    feedIdentifier = "save";
                }
                setResult(RESULT_OK);
                if (AppConstants.currDeeplinkMenu != null && AppConstants.currDeeplinkMenu.isLastViewed()) {
                    String modifiedUrl = null;
                    if (AppConstants.currDeeplinkMenu.getCustomUrl() != null && !AppConstants.currDeeplinkMenu.getCustomUrl().isEmpty()) {
                        modifiedUrl = AppConstants.currDeeplinkMenu.getCustomUrl();
                    } else if (menus != null && !menus.isEmpty()) {
                        modifiedUrl = AppConstants.currDeeplinkMenu.getIdentifier() + "?item=" + menus.get(viewPager.getCurrentItem()).getIdentifier();
                        Menu rootMenu = AppFeedManager.getParent(AppConstants.currDeeplinkMenu.getIdentifier());

                        while (rootMenu != null) {
                            modifiedUrl = rootMenu.getIdentifier() + "/" + modifiedUrl;
                            rootMenu = AppFeedManager.getParent(rootMenu.getIdentifier());
                        }
                        modifiedUrl = "core://item/" + modifiedUrl;
                    }
                    // Both URLs go to AppUtils.getDeeplinkUrl, and the result is stored in the
                    // "LastViewed" preferences under the deep-link id plus "url".
                    String webUrl = menus.get(viewPager.getCurrentItem()).getIdentifier();
                    String finalUrl = AppUtils.getDeeplinkUrl(modifiedUrl, webUrl);
                    SharedPreferences.Editor editor = getSharedPreferences("LastViewed", 0).edit();
                    editor.putString(AppConstants.currDeeplinkMenu.getIdentifier() + "url", finalUrl);
                    editor.commit();
                }
                WebViewFragment fragment = adapter.getWebViewFragment(viewPager.getCurrentItem());
                // Back first navigates inside the page's web view when it has history, except on
                // the bundled error page.
                if (!AppUtils.isEmpty(fragment) && !AppUtils.isEmpty(fragment.webView) && !AppUtils.isEmpty(fragment.webView.getUrl()) && fragment.webView.canGoBack() && !fragment.webView.getUrl().equalsIgnoreCase("file:///android_asset/myerrorpage.html")) {
                    fragment.webView.goBack();
                } else {
                    // pdfTitle is non-null once the options menu exists. An unfinished download is
                    // cancelled and its partial file deleted.
                    if (pdfTitle != null) {
                        GoogleAnalyaticHandler.setPdfEndTime(isLocked);
                        if (!downloadComplete) {
                            if (downloadTask != null) {
                                downloadTask.cancel(true);
                                presenter.deletaPdfFile(parent.getIdentifier());
                            }
                        }
                    }
                    try {
                        if (renderManager != null) {
                            // The thumbnail render threads are shut down before leaving; a failure
                            // here is only logged.
                            renderManager.shutdownAndAwaitTermination();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onBackPressed();
                }
            } catch (Exception exception) {
                Log.d("TAG", "onBackPressed: " + exception.getLocalizedMessage());
                super.onBackPressed();
            }
        }
    }

    /**
     * Locked menus show the purchase CTA, or only hide it under metering. Unlocked menus hide the
     * CTA and show the thumbnail strip. Without an opened item the activity finishes.
     */
    public void handleCta(Menu menu) {
        if (mPurchaseHelper.isLocked(menu)) {
            isLocked = true;
            Feed mFeed = ApplicationCache.getInstance().getFeed();
            if (AppUtils.isEmpty(this.menu)) {
                finish();
                return;
            }
            // The view is counted before deciding what to show.
            incrementViewCount(menu, this.menu.getIdentifier());
            thumbnailRecyclerView.setVisibility(View.GONE);
            mCtaMenu = menu;
            // Under metering, only the CTA layout is hidden here; the metering wall is handled
            // elsewhere.
            if (MeteringManager.isMeteringExist()) {
                mRootCtaLayout.setVisibility(View.GONE);
            } else {
                showCta();
                mRootCtaLayout.setBackgroundColor(getCtaBackGroundColor());
                time_view_layout.setVisibility(View.GONE);
                tv_time_view_left.setText("");
                tv_time_view_right.setText("");
                tv_time_view_price_text.setText("");
                tv_time_view_left.setVisibility(View.GONE);
                tv_time_view_right.setVisibility(View.GONE);
                tv_time_view_price_text.setVisibility(View.GONE);
                iap_layout.setVisibility(View.GONE);
                tv_iap_left.setText("");
                tv_iap_right.setText("");
                tv_iap_price_text.setText("");
                tv_iap_left.setVisibility(View.GONE);
                tv_iap_right.setVisibility(View.GONE);
                tv_iap_price_text.setVisibility(View.GONE);
                subscriptionFirstLayout.setVisibility(View.GONE);
                tv_subscriptionFirst_left.setText("");
                tv_subscriptionFirst_right.setText("");
                tv_subscriptionFirst_price_text.setText("");
                tv_subscriptionFirst_left.setVisibility(View.GONE);
                tv_subscriptionFirst_right.setVisibility(View.GONE);
                tv_subscriptionFirst_price_text.setVisibility(View.GONE);
                subscriptionSecondLayout.setVisibility(View.GONE);
                tv_subscriptionSecond_left.setText("");
                tv_subscriptionSecond_right.setText("");
                tv_subscriptionSecond_price_text.setText("");
                tv_subscriptionSecond_left.setVisibility(View.GONE);
                tv_subscriptionSecond_right.setVisibility(View.GONE);
                tv_subscriptionSecond_price_text.setVisibility(View.GONE);
                tv_time_view_left.setTextColor(getCtaTextColor());
                tv_time_view_left.setTypeface(Typeface.DEFAULT_BOLD);
                tv_time_view_right.setTextColor(getCtaTextColor());
                tv_time_view_right.setTypeface(Typeface.DEFAULT_BOLD);
                tv_time_view_price_text.setTextColor(getCtaTextColor());
                tv_time_view_price_text.setTypeface(Typeface.DEFAULT_BOLD);
                tv_iap_left.setTextColor(getCtaTextColor());
                AppUtils.setCTAColorForTap(tv_iap_price_text);
                tv_iap_price_text.setTextColor(getCtaBackGroundColor());
                tv_iap_right.setTextColor(getCtaTextColor());
                setStrokeColor(tv_iap_price_text);
                tv_iap_price_text.setTypeface(Typeface.DEFAULT_BOLD);
                tv_subscriptionFirst_left.setTextColor(getCtaTextColor());
                AppUtils.setCTAColorForTap(tv_subscriptionFirst_price_text);
                tv_subscriptionFirst_price_text.setTextColor(getCtaBackGroundColor());
                tv_subscriptionFirst_right.setTextColor(getCtaTextColor());
                setStrokeColor(tv_subscriptionFirst_price_text);
                tv_subscriptionFirst_price_text.setTypeface(Typeface.DEFAULT_BOLD);
                tv_subscriptionSecond_left.setTextColor(getCtaTextColor());
                AppUtils.setCTAColorForTap(tv_subscriptionSecond_price_text);
                tv_subscriptionSecond_price_text.setTextColor(getCtaBackGroundColor());
                tv_subscriptionSecond_right.setTextColor(getCtaTextColor());
                setStrokeColor(tv_subscriptionSecond_price_text);
                tv_subscriptionSecond_price_text.setTypeface(Typeface.DEFAULT_BOLD);
                // With metering and a CTA model, the metering count and second subscription are
                // used; otherwise the timed-access countdown is shown.
                if (MeteringManager.isMeteringExist() && mFeed != null && mFeed.getCtaModel() != null) {
                    handleViewCount(mFeed.getCtaModel().getMetering());
                    populateSubscriptionSecondDetail(menu);
                } else if (menu != null) {
                    showCounterForLockedFeed(menu);

                }

                //Following code will decide which one will get shows first
                if (menu != null && menu.isSpecial() && !menu.isRegisterWall()) {
                    if (!MeteringManager.isMeteringExist()) {
                        populateInAppPurchaseDetail(menu);
                    }
                } else {
                    // In every other case, IAP is offered when available or the menu is special
                    // (metering off), and the first subscription option is always filled in.
                    if (AppFeedManager.isIapAvail(menu) || (menu != null && menu.isSpecial())) {
                        if (!MeteringManager.isMeteringExist()) {
                            populateInAppPurchaseDetail(menu);
                        }
                    }
                    populateSubscriptionFirstDetail(menu);
                }

            }
        } else {
            // The CTA layout may not be bound yet, so it is looked up once and hidden if present.
            if (mRootCtaLayout != null) {
                mRootCtaLayout.setVisibility(View.GONE);
            } else {
                mRootCtaLayout = findViewById(R.id.cta);
                if (mRootCtaLayout != null) {
                    mRootCtaLayout.setVisibility(View.GONE);
                }
            }
            thumbnailRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewShareArticle:
                ShareUtils.shareFeature(getSelectedMenu(), this, true);
                break;

            case R.id.imageViewCrop:
                presenter.performClickOnImageCropOption();
                break;

            case R.id.webViewBack:
                onBackPressed();
                break;

            case R.id.imageViewSaveArticle:
                Menu menu = getSelectedMenu();
                // Ad and extra pages ignore save taps; header pages are excluded as well before
                // saving.
                if (menu.getType().equalsIgnoreCase("ad") || menu.getType().equalsIgnoreCase("extra")) {
                    return;
                }
                if (!"ad".equalsIgnoreCase(menu.getType()) && !"header".equalsIgnoreCase(menu.getType())) {
                    SaveUtils.onSavedIconClickEvent(this, null,
                            new SaveActionItem(menu,0,false,false,false,true));
                }
                break;
            case R.id.tv_iap_price_text:
                performIapAction(view, mCtaMenu);
                break;
            case R.id.tv_subscriptionFirst_price_text:
                performFirstSubscriptionAction(view.getContext(), view, mCtaMenu);
                break;
            case R.id.tv_subscriptionSecond_price_text:
                performSecondSubscriptionAction(view.getContext(), view, mCtaMenu);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleSaveAction() {
        // The save or unsave goes through SaveUtils first. Analytics and page removal follow only
        // if the save list then contains the item's identifier (its cid when the TVOD-app check
        // passes).
        Menu menu = getSelectedMenu();
        if (menu != null) {
            SaveUtils.handleSaveAction(menu, imageViewSaveArticle, this);
            if (CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty() &&
                    CachingManager.getSaveList().contains(AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier())) {
                GoogleAnalyaticHandler.setArticleViewEndTimeEvent(isLocked, isComeFromSaveFragment, isComeFromSearch, isArticleSwipe);
                if (isComeFromSaveFragment) {
                    if (adapter != null) {
                        // From saved items the page leaves the pager. An emptied pager finishes
                        // the activity and, when login is missing and nothing was filtered out,
                        // asks SaveFragment to launch login.
                        adapter.removeView(viewPager.getCurrentItem());
                        adapter.notifyDataSetChanged();
                        if (adapter != null && adapter.getCount() == 0) {
                            if (!PersistentManager.isUserAuthenticationDone() && isSaveSectionEmpty) {
                                SaveFragment.isLaunchLoginActivity = true;
                            }
                            finish();
                        } else {
                            handleSaveStatus(menus.get(viewPager.getCurrentItem()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Under metering, each settled page counts a view against its parent; the pager's current item
     * is read instead of the parameter.
     */
    @Override
    public void onPageSelected(int position) {
        if (MeteringManager.isMeteringExist()) {
            if (menus != null) {
                Menu tempMenu = menus.get(viewPager.getCurrentItem());
                Menu tempParentMenu = AppFeedManager.getParent(tempMenu.getIdentifier());
                incrementViewCount(tempParentMenu, tempMenu.getIdentifier());

            }
        }
    }

    /**
     * The last-page button is enabled by a boolean resource.
     */
    private boolean isEnableLastPage() {
        return getResources().getBoolean(R.bool.kLastPageButtonEnabled);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When the pager settles, the page is pushed onto the history if new, and its web view's
        // text zoom resets to 100.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (lastPosition != null && !lastPosition.isEmpty()) {
                if (lastPosition.get(lastPosition.size() - 1) != viewPager
                        .getCurrentItem()) {
                    lastPosition.add(viewPager.getCurrentItem());
                }
            } else {
                lastPosition.add(viewPager.getCurrentItem());
            }
            if (adapter.getWebViewFragment(viewPager.getCurrentItem()) != null)
                adapter.getWebViewFragment(viewPager.getCurrentItem()).webView.getSettings().setTextZoom(100);
        }
        // The last-page button appears only when there is an earlier page to return to.
        if (lastPosition != null && lastPosition.size() > 1 && last != null) {
            last.setVisible(isEnableLastPage());
        }
        // The text-size item is shown only for article, web and hpub pages that have a web view
        // fragment.
        if (adapter.getWebViewFragment(viewPager.getCurrentItem()) == null) {
            text.setVisible(false);
        } else {
            if (!AppUtils.isEmpty(menus) && !AppUtils.isEmpty(menus.get(viewPager.getCurrentItem()))) {
                Menu menu = menus.get(viewPager
                        .getCurrentItem());
                if (!"article".equalsIgnoreCase(menu.getType()) && !"web".equalsIgnoreCase(menu.getType()) && !"hpub".equalsIgnoreCase(menu.getType())) {
                    text.setVisible(false);
                } else
                    text.setVisible(true);
            }
        }
        //Hides the share and save bar on ad pages.
        if (!AppUtils.isEmpty(menus.get(viewPager.getCurrentItem()).getType()) && menus.get(viewPager.getCurrentItem()).getType().equalsIgnoreCase("ad")) {
            tablayout.setVisibility(View.GONE);
        } else {
            tablayout.setVisibility(View.VISIBLE);
        }
        // The save icon is refreshed for every scroll-state change, so it matches the page shown.
        handleSaveStatus(menus.get(viewPager.getCurrentItem()));
        // A drag ends the current article's timing, and later timings are marked as swipes.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            GoogleAnalyaticHandler.setArticleViewEndTimeEvent(isLocked, isComeFromSaveFragment, isSearch, isArticleSwipe);
            isArticleSwipe = true;
        }
        // The section title follows the page only in "section" mode, where the title view is
        // visible.
        if (toolBar_contentNav_title.getVisibility() == View.VISIBLE) {
            setSectionHeadingTitle(menus.get(viewPager.getCurrentItem()));
        }
        handleLogoMargin();
    }

    @Override
    public void pageTapCallback(int position) {
        // A thumbnail tap jumps the PDF to that page.
        pdfView.jumpTo(position);
    }

    @Override
    public void showAlertDialog(int message) {
        UiUtil.showAlertDialog(this, getResources().getString(message), false, "");
    }

    @Override
    public void setCurrentItem(int current) {
        viewPager.setCurrentItem(current);
    }

    @Override
    public void setWebResult(int result) {
        // The result code is set before finishing so the caller receives it.
        setResult(result);
        finish();
    }

    @Override
    public Menu getSelectedMenu() {
        // Assumes menus is non-empty and the pager's item is within it.
        return menus.get(viewPager.getCurrentItem());
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public ArrayList<Menu> getMenuList() {
        return menus;
    }

    @Override
    public SharedPreferences getSharedPreferenceObject(String pdfSharedPrefrenceKey) {
        return getSharedPreferences(pdfSharedPrefrenceKey, 0);
    }

    @Override
    public void saveImage() {
        // Request code 411 asks for storage permission when it is missing;
        // onRequestPermissionsResult calls this again once it is granted.
        if (PermissionManager.isStoragePermissionGranted(this, 411)) {
            FileManager.saveCropImageInGallery(this);
            GoogleAnalyaticHandler.logEventToGA("Share",
                    "Clippings Share",
                    GoogleAnalyaticHandler.getItemPath(menus.get(viewPager.getCurrentItem())),
                    menus.get(viewPager.getCurrentItem()).getContentUrl(), "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 411) {
            // Only a granted first permission retries the save; a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            }
        }
    }

    /**
     * DownloadTask's start callback. A partial wake lock keeps the CPU running for the download.
     * The CTA visibility helper runs and the tab bar hides if a countdown exists, and the progress
     * dialog shows unless the activity is finishing.
     */
    @Override
    public void preExecute() {
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            if (feedCountDown != null) {
                ctaHandlingInCaseOfBloomberg();
                tablayout.setVisibility(View.GONE);
            }
            if (!isFinishing())
                mProgressDialog.show();
        } catch (Exception e) {
            Log.d("preExecute", "preExecute: ");
        }
    }

    /**
     * A cancelled download releases the wake lock, closes the dialog and deletes the partial PDF.
     */
    @Override
    public void cancleExecute() {
        try {
            if (mWakeLock != null)
                mWakeLock.release();
        } catch (Exception e) {

        }
        mProgressDialog.dismiss();
        presenter.deletaPdfFile(parent.getIdentifier());
    }

    /**
     * A non-null result deletes the file. A null result renders the downloaded PDF and marks the
     * download complete.
     */
    @Override
    public void postExecute(String result) {
        try {
            if (mWakeLock != null)
                mWakeLock.release();
        } catch (Exception e) {

        }
        if (result != null) {
            presenter.deletaPdfFile(parent.getIdentifier());
        } else {
            File file = presenter.getPdfFilePath(parent.getIdentifier());
            setPDFView(file, savedInstance);
            downloadTask = null;
            downloadComplete = true;
        }
    }

    /**
     * The download fills the first half of the bar; the render phase in setPDFView fills the rest.
     * For example, 80% downloaded shows 40.
     */
    @Override
    public void progressUpdate(int value) {
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(value / 2);
    }

    /**
     * For lock-type feeds the countdown stops. The remaining milliseconds are stored as the
     * unlocked time unless the feed has expired, so the next open resumes from there.
     */
    private void persistTimeOnSharedPreference() {
        if (parent != null && parent.isLocked()) {
            if (feedCountDown != null) {
                feedCountDown.cancel();
                feedCountDown = null;
            }
            if (!AppUtils.isExpired(parent, mPurchaseHelper))
                PersistentManager.setFeedUnLockedTime(parent.getIdentifier(), String.valueOf(persistTime));
        }
    }

    @Override
    protected void onDestroy() {
        // The remaining timed access is saved before teardown, and any open PDF dialog is
        // dismissed before the view is recycled.
        persistTimeOnSharedPreference();
        PersistentManager.setItemTitle("");
        callRateUsBroadCastIntent();
        if (pdfView != null) {
            if (pdfView.pd != null) {
                pdfView.pd.dismiss();
            }
            pdfView.recycle();
        }
        super.onDestroy();
    }

    /**
     * Shows the timed-access counter for a locked feed. The stored value is "", "Locked",
     * "Expired" or milliseconds left. Only the last case starts the countdown, so the first open
     * stores the full time and a later call begins counting.
     */
    private void showCounterForLockedFeed(Menu menu) {
        time_view_layout.setVisibility(View.VISIBLE);
        tv_time_view_left.setVisibility(View.GONE);
        tv_time_view_right.setVisibility(View.GONE);
        tv_time_view_price_text.setVisibility(View.GONE);
        String DateValue = PersistentManager.getFeedUnLockedTime(menu.getIdentifier());
        MenuAccess access = menu.getMenuAccess();

        //without a stored remaining time, start from the feed's timed access; otherwise resume the stored countdown
        if (DateValue.equals("") || DateValue.equals("Locked")) {
            if (access != null) {
                // getTimed is multiplied by 1000 and stored as a string. For example, 120 becomes
                // "120000", which a later call parses and counts down from.
                long value = access.getTimed() * 1000;
                if (value != 0) {
                    tv_time_view_price_text.setVisibility(View.VISIBLE);
                    //converting data for splitter
                    SplitterBean dataModel = getRemainingTextData();
                    //persist timed value which is coming from api
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), String.valueOf(value));
                    tv_time_view_price_text.setText(AppUtils.convertSecondsToMinutes(value));
                    if (dataModel != null && dataModel.isDelimeterAvailable()) {
                        if (!TextUtils.isEmpty(dataModel.getLeftContentPart())) {
                            tv_time_view_left.setVisibility(View.VISIBLE);
                            tv_time_view_left.setText(dataModel.getLeftContentPart());
                        }
                        if (!TextUtils.isEmpty(dataModel.getRightContentPart())) {
                            tv_time_view_right.setVisibility(View.VISIBLE);
                            tv_time_view_right.setText(dataModel.getRightContentPart());
                        }
                    }
                } else {
                    // A timed value of 0 records "Locked" so the feed has no countdown and the
                    // counter layout hides.
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), "Locked");
                    time_view_layout.setVisibility(View.GONE);
                    tv_time_view_left.setVisibility(View.GONE);
                    tv_time_view_right.setVisibility(View.GONE);
                    tv_time_view_price_text.setVisibility(View.GONE);
                }
            }
        } else {
            // An expired feed shows the completion text instead of a time.
            if (DateValue.equals("Expired")) {
                tv_time_view_left.setVisibility(View.GONE);
                tv_time_view_right.setVisibility(View.GONE);
                tv_time_view_price_text.setVisibility(View.VISIBLE);
                tv_time_view_price_text.setText(getCompleteText());
            } else {
                GoogleAnalyaticHandler.meteringStartLogEvent(menu, menus.get(viewPager.getCurrentItem()));
                // Any other stored value is parsed as milliseconds left. It is written back
                // unchanged and the countdown starts from it, one tick per second.
                long UnlockedTime = Long.valueOf(DateValue);
                String timeFinal = AppUtils.convertSecondsToMinutes(UnlockedTime);
                final SplitterBean dataModel = getRemainingTextData();
                if (dataModel != null && dataModel.isDelimeterAvailable()) {
                    if (!TextUtils.isEmpty(dataModel.getLeftContentPart())) {
                        tv_time_view_left.setVisibility(View.VISIBLE);
                        tv_time_view_left.setText(dataModel.getLeftContentPart());
                    }
                    if (!TextUtils.isEmpty(dataModel.getRightContentPart())) {
                        tv_time_view_right.setVisibility(View.VISIBLE);
                        tv_time_view_right.setText(dataModel.getRightContentPart());
                    }
                }
                tv_time_view_price_text.setVisibility(View.VISIBLE);
                tv_time_view_price_text.setText(timeFinal);
                PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), String.valueOf(UnlockedTime));
                // An existing countdown is restarted rather than replaced.
                if (feedCountDown == null) {
                    feedCountDown = new FeedCountDown(UnlockedTime, 1000);
                }
                feedCountDown.start();
                // The last minute (60000 ms or less) shows the time in red.
                if (UnlockedTime <= 60000) {
                    tv_time_view_left.setTextColor(getCtaTextColor());
                    tv_time_view_right.setTextColor(getCtaTextColor());
                    tv_time_view_price_text.setTextColor(Color.RED);
                } else {
                    tv_time_view_left.setTextColor(getCtaTextColor());
                    tv_time_view_right.setTextColor(getCtaTextColor());
                    tv_time_view_price_text.setTextColor(getCtaTextColor());
                }
            }
        }

        setContentDescription(time_view_layout, tv_time_view_price_text, tv_time_view_left, tv_time_view_right);

    }

    @Override
    protected void onPause() {
        persistTimeOnSharedPreference();
        // The current PDF page is saved under "page" + file name, the same key onResume restores
        // from.
        if (file != null && pdfView != null) {
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("page" + file.getName(), pdfView.getCurrentPage());
            editor.commit();
        }
        // Matches the registration in onResume, so purchase broadcasts reach only a visible
        // reader.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mPurchaseUpdateReceiver);
        super.onPause();
    }

    /**
     * Lifts the bottom layout 62 dp so the mini audio player does not cover it.
     */
    private void addAudioPlayerMargin() {
        RelativeLayout mainLayout = findViewById(R.id.rel_bottom);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
        params.bottomMargin = Math.round(AppUtils.dipToPixels(this, 62));
        mainLayout.setLayoutParams(params);
        mainLayout.requestLayout();
    }

    private void removePlayerMargin() {
        RelativeLayout mainLayout = findViewById(R.id.rel_bottom);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
        params.bottomMargin = Math.round(AppUtils.dipToPixels(this, 0));
        mainLayout.setLayoutParams(params);
        mainLayout.requestLayout();
    }

    public boolean isPlayerFragmentPresent() {
        PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        return playerFragment != null;
    }

    /**
     * With audio playing and no player fragment, one slides in from the bottom. With an existing
     * player, the last player result decides: 2 removes it, 1 plays, and otherwise play or pause
     * is re-synced after 500 ms. With no audio playing, the margin is cleared.
     */
    private void showAudioPlayer() {
        if (!isPlayerFragmentPresent() && MyApplication.isAudioPlaying()) {
            addAudioPlayerMargin();
            PlayerFragment playerFragment = PlayerFragment.newInstance(null,
                    0, null, 0, "", false);
            Transition transitionSlide = TransitionInflater.from(this).
                    inflateTransition(android.R.transition.slide_bottom);
            transitionSlide.setDuration(300);
            playerFragment.setEnterTransition(transitionSlide);
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.playerFrameLayout, playerFragment).commitAllowingStateLoss();
        } else if(isPlayerFragmentPresent() && MyApplication.isAudioPlaying()) {
            PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
            if (AppConstants.onActivityResult == 2) {
                removePlayerFragment();
            } else if (AppConstants.onActivityResult == 1) {
                if (playerFragment != null) playerFragment.play(false);
            } else {
                if (playerFragment != null) {
                    // The delay lets playback state settle before the paused or playing state is
                    // mirrored.
                    Handler handler = new Handler();
                    final PlayerFragment finalPlayerFragment = playerFragment;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!MyApplication.isIsAudioPlaying()){
                                if(MyApplication.isIsToBeResumed()){
                                    finalPlayerFragment.play(true);
                                }else{
                                    finalPlayerFragment.pause(true);
                                }
                            }else{
                                finalPlayerFragment.play(true);
                            }

                        }
                    }, 500);

                }
            }
        } else {
            removePlayerMargin();
        }
    }

    /**
     * The player is released before removal. The fragment transaction is skipped while finishing,
     * and commitAllowingStateLoss allows it after state is saved.
     */
    public void removePlayerFragment() {
        removePlayerMargin();
        PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        if (playerFragment != null) {
            playerFragment.releasePlayer();
            if (!isFinishing()) {
                getSupportFragmentManager().beginTransaction().
                        remove(playerFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onResume() {
        // Registered before handleCta runs, so a purchase finishing from this point on refreshes
        // the CTA.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver((mPurchaseUpdateReceiver),
                        new IntentFilter("purchase-success"));

        showAudioPlayer();
        // A time-in-feed event starts only when no metering category is stored.
        if (TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo()) && menu != null) {
            Menu parent = AppFeedManager.getParent(menu.getIdentifier());
            String category = mPurchaseHelper.isLocked(parent) ? "Time In Feed (Locked)" : "Time In Feed (Unlocked)";
            GoogleAnalyaticHandler.TimeInFeedStartLogEvent(parent, category, "", "", "");
        }
        MeteringManager.resetDate(this);
        // Refreshes the lock state each time the screen returns, for example after a purchase
        // screen.
        handleCta(mCtaMenu);
        if (pdfTitle != null) {
            // A PDF view still waiting for its download keeps the CTA hidden.
            if (pdfTitle.getText().equals("Text") && !downloadComplete) {
                hideCta();
            }
        }
        if (this.parent != null && this.parent.getPdfUrl() != null && !this.parent.getPdfUrl().equals("")) {
            if (AppUtils.isSmartPhone(this)) {
                if (this.parent.isPhoneIsDefaultPDFView() && !isComeFromSaveFragment) {
                    if (!downloadComplete) {
                        hideCta();
                    }
                }
            } else {
                if (this.parent.isPadIsDefaultPDFView() && !isComeFromSaveFragment) {
                    if (!downloadComplete) {
                        hideCta();
                    }
                }
            }
        }

        // After recreation the PDF jumps to the page saved under the stored file name.
        if (pdfView != null && savedInstance != null) {
            if (savedInstance.containsKey("FileName")) {
                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                int defaultPage = prefs.getInt("page" + savedInstance
                        .getString("FileName"), 0);
                pdfView.jumpTo(defaultPage);
            }
        }
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The audio player adjusts its views to the new configuration.
        if(isPlayerFragmentPresent()){
            AudioViewManager.handleConfigurationChange(this);
        }
    }

    /**
     * Switches to the PDF view unless the current item was put in the text-view list by the
     * toggle; the PDF is set up once.
     */
    private void showPdfView() {
        if (!(!AppUtils.isEmpty(PersistentManager.getTextViewArrayList()) &&
                PersistentManager.getTextViewArrayList().contains(menus.get(viewPager.getCurrentItem()).getIdentifier()))) {
            viewPager.setVisibility(View.GONE);
            pdfFrame.setVisibility(View.VISIBLE);
            if (!isInitialized) {
                initializePdfView();
            }
            _rootLayout_crop.setVisibility(View.GONE);
            _rootLayout_save.setVisibility(View.GONE);
            GoogleAnalyaticHandler.setPdfStartTimeEvent(isLocked, parent);
        }

    }

    /**
     * The toolbar's PDF/Text toggle. Its label shows the mode it switches to. Switching to PDF
     * records the item in the PDF list and removes it from the text list; switching back does the
     * opposite. Both lists persist, so the choice is remembered per item.
     */
    @SuppressLint("RestrictedApi")
    public void pdfViewCalled() {
        try {
            // Label "Pdf" means the pager is showing, so switch to the PDF view and relabel the
            // item "Text".
            if (pdfTitle.getText().equals("Pdf")) {
                viewPager.setVisibility(View.GONE);
                pdfFrame.setVisibility(View.VISIBLE);
                if (!AppUtils.isEmpty(menus) && !AppUtils.isEmpty(menus.get(viewPager.getCurrentItem()))) {
                    ArrayList<String> list = PersistentManager.getPdfViewArrayList();
                    if (AppUtils.isEmpty(list)) {
                        list = new ArrayList<>();
                    }
                    if (!list.contains(menus.get(viewPager.getCurrentItem()).getIdentifier()))
                        list.add(menus.get(viewPager.getCurrentItem()).getIdentifier());
                    PersistentManager.savePdfViewArrayList(list);
                }
                if (!(AppUtils.isEmpty(PersistentManager.getTextViewArrayList()))) {
                    if (PersistentManager.getTextViewArrayList().contains(menus.get(viewPager.getCurrentItem()).getIdentifier())) {
                        ArrayList<String> textViewList = PersistentManager.getTextViewArrayList();
                        textViewList.remove(menus.get(viewPager.getCurrentItem()).getIdentifier());
                        PersistentManager.saveTextViewArrayList(textViewList);
                    }
                }
                if (!isInitialized) {
                    initializePdfView();
                }
                pdfTitle.setText(R.string.text_text);
                pdfIcon.setImageResource(R.drawable.text_icon);
                last.setVisible(false);
                cover.setVisible(false);
                content.setVisible(false);
                home.setVisible(false);
                text.setVisible(false);
                _rootLayout_crop.setVisibility(View.GONE);
                _rootLayout_save.setVisibility(View.GONE);
                // The CTA comes back only for a finished download with a countdown; otherwise it
                // stays hidden until rendering.
                if (downloadComplete && feedCountDown != null) {
                    ctaHandlingInCaseOfBloomberg();
                } else {
                    hideCta();
                }

                if (!downloadComplete) {
                    webBottomContainer.setVisibility(View.GONE);
                }
                GoogleAnalyaticHandler.setPdfStartTimeEvent(isLocked, parent);
            } else {
                // Switching back to text restores the pager, the bottom bar, the tab bar and the
                // toolbar items that the flags allow.
                if (!AppUtils.isEmpty(PersistentManager.getPdfViewArrayList())) {
                    if (PersistentManager.getPdfViewArrayList().contains(menus.get(viewPager.getCurrentItem()).getIdentifier())) {
                        ArrayList<String> pdfViewList = PersistentManager.getPdfViewArrayList();
                        pdfViewList.remove(menus.get(viewPager.getCurrentItem()).getIdentifier());
                        PersistentManager.savePdfViewArrayList(pdfViewList);
                    }
                }
                if (!AppUtils.isEmpty(menus) && !AppUtils.isEmpty(menus.get(viewPager.getCurrentItem()))) {
                    ArrayList<String> list = PersistentManager.getTextViewArrayList();
                    if (AppUtils.isEmpty(list)) {
                        list = new ArrayList<>();
                    }
                    if (!list.contains(menus.get(viewPager.getCurrentItem()).getIdentifier())) {
                        list.add(menus.get(viewPager.getCurrentItem()).getIdentifier());
                    }
                    PersistentManager.saveTextViewArrayList(list);
                }
                viewPager.setVisibility(View.VISIBLE);
                pdfFrame.setVisibility(View.GONE);
                webBottomContainer.setVisibility(View.VISIBLE);
                if (lastPosition != null && !lastPosition.isEmpty()) {
                    if (lastPosition.size() > 1) {
                        last.setVisible(isEnableLastPage());
                    }
                }
                if (feedCountDown != null) {
                    ctaHandlingInCaseOfBloomberg();
                }
                tablayout.setVisibility(View.VISIBLE);
                pdfTitle.setText("Pdf");
                pdfIcon.setImageResource(R.drawable.pdf_view);
                _rootLayout_crop.setVisibility(View.VISIBLE);
                _rootLayout_save.setVisibility(View.VISIBLE);
                if (adapter.getWebViewFragment(viewPager.getCurrentItem()) == null) {
                    text.setVisible(false);
                } else {
                    if (!AppUtils.isEmpty(menus) && !AppUtils.isEmpty(menus.get(viewPager.getCurrentItem()))) {
                        Menu menu = menus.get(viewPager.getCurrentItem());
                        if (!"article".equalsIgnoreCase(menu.getType()) && !"web".equalsIgnoreCase(menu.getType()) && !"hpub".equalsIgnoreCase(menu.getType())) {
                            text.setVisible(false);
                        } else
                            text.setVisible(true);
                    }
                }
                if (showCover) {
                    cover.setVisible(true);
                }
                if (showContent && content_deep_url != null) {
                    content.setVisible(true);
                }
                if (isShowHome) {
                    home.setVisible(true);
                }
                // This reduces to: the PDF is this device class's default view and the history is
                // empty. In that case the current page starts the history.
                if ((!AppUtils.isSmartPhone(this) || parent.isPhoneIsDefaultPDFView()) && (AppUtils.isSmartPhone(this) || parent.isPadIsDefaultPDFView()) && lastPosition.isEmpty()) {
                    lastPosition.add(viewPager.getCurrentItem());
                }
                GoogleAnalyaticHandler.setPdfEndTime(isLocked);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the view's drawing cache into a bitmap and saves it as a temporary file; any error
     * yields null.
     */
    private File takeScreenshot(View view) {
        try {
            view.setDrawingCacheEnabled(true);
            Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            return FileManager.saveImageInTempFile(b, "screenshot");
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void cropArticle() {
        // The visible pager page is captured, cropped and then offered in the clipping dialog.
        File file = takeScreenshot(viewPager);
        if (file != null) {
            performCrop(file);
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
        }
    }

    private void performCrop(File file) {
        try {
            Uri outputFileUri = Uri.fromFile(file);
            // Crops in place to a square, using the same URI for input and output, so the result
            // replaces the screenshot file.
            Crop.of(outputFileUri, outputFileUri).asSquare().start(this);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, R.string.text_device_no_crop_action, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 60 with success under metering rebuilds menus for the entry point through
        // getPostListOfMenuItem and rebinds the adapter.
        if (requestCode == 60) {
            if (resultCode == RESULT_OK) {
                if (MeteringManager.isMeteringExist()) {
                    if (isFromModuleFragment) {
                        ArrayList<Menu> menuList = AppFeedManager.getModularMenuList(
                                AppFeedManager.getParent(menu.getIdentifier()).getIdentifier());
                        String identifier = "";
                        position = 0;
                        if (data != null && data.getExtras() != null) {
                            // The returned extras choose the anchor item; without them it is
                            // position 0 with an empty identifier.
                            position = data.getExtras().getInt("position", 0);
                            identifier = data.getExtras().getString("identifier");
                        }
                        menus = MeteringManager.getPostListOfMenuItem(menuList, position);
                        position = MeteringManager.getPositionForMenu(menus, identifier);
                        if (menus != null && !menus.isEmpty()) {
                            setAdapter();
                        }
                    } else if (isComeFromSaveFragment) {
                        menus = MeteringManager.getPostListOfMenuItem(CachingManager.getSaveItemList(), position);
                        if (menus != null && !menus.isEmpty()) {
                            position = 0;
                            menu = menus.get(position);
                            setAdapter();
                        }
                    } else if (isComeFromSearch) {
                        menus = MeteringManager.getPostListOfMenuItem(CachingManager.getSearchResult(), position);
                        if (menus != null && !menus.isEmpty()) {
                            position = 0;
                            menu = menus.get(position);
                            setAdapter();
                        }

                    } else {
                        // Feed-item path: the full ad-and-header list is rebuilt from menu1's
                        // parent. The post list is then cut around the previously shown item,
                        // which is found again by identifier.
                        String identifier = menus.get(position).getIdentifier();
                        Menu parent = AppFeedManager.getParent(menu1.getIdentifier());
                        ArrayList<Menu> listData = AppFeedManager.getMenus(parent.getIdentifier());
                        listData = DfpAdUtils.hasDfpAd() && !isComingFromDeepLink && parent.isShowAd() ?
                                (ArrayList) AppUtils.getItemNAdList(listData) :
                                new ArrayList<>(listData);
                        ArrayList<Menu> menu2 = AppUtils.getNoHeaderList((ArrayList) listData, position).getMenus();
                        position = AppUtils.getPositionByIdentifierForMenus(menu2, identifier);
                        menus = MeteringManager.getPostListOfMenuItem(menu2, position);
                        position = MeteringManager.getPositionForMenu(menus, identifier);
                        menu = menus.get(position);
                        if (menus != null && !menus.isEmpty()) {
                            setAdapter();
                        }
                    }
                }
            }
        } else if (requestCode == 65 || requestCode == 85) {
            // Player results: 1 on success, 2 otherwise. showAudioPlayer reads these to play or
            // remove the player.
            if (resultCode == RESULT_OK) {
                AppConstants.onActivityResult = 1;
            } else {
                AppConstants.onActivityResult = 2;
            }
        } else if (requestCode == 80) {
            // Request 80 with success reloads the full list for the entry point, and the pager
            // restarts at the first item. Search sessions are left unchanged.
            if (resultCode == RESULT_OK) {
                if (isFromModuleFragment) {
                    ArrayList<Menu> menuList = AppFeedManager.getModularMenuList(
                            AppFeedManager.getParent(menu.getIdentifier()).getIdentifier());
                    position = 0;
                    menu = menuList.get(position);
                    menus = menuList;
                    if (menus != null && !menus.isEmpty()) {
                        setAdapter();
                    }
                } else if (isComeFromSaveFragment) {
                    menus = CachingManager.getSaveItemList();
                    if (menus != null && !menus.isEmpty()) {
                        position = 0;
                        menu = menus.get(position);
                        setAdapter();
                    }
                } else if (!isComeFromSearch) {
                    Menu parent = AppFeedManager.getParent(menu1.getIdentifier());
                    ArrayList<Menu> listData = AppFeedManager.getMenus(parent.getIdentifier());
                    menus = DfpAdUtils.hasDfpAd() && !isComingFromDeepLink && parent.isShowAd() ?
                            (ArrayList) AppUtils.getItemNAdList(listData) :
                            new ArrayList<>(listData);
                    menus = AppUtils.getNoHeaderList((ArrayList) menus, position).getMenus();
                    position = 0;
                    menu = menus.get(position);
                    if (menus != null && !menus.isEmpty()) {
                        setAdapter();
                    }
                }
            }
        } else if (requestCode == 10003) {
            if (resultCode == RESULT_OK) {
                // On success the current page is saved again through SaveUtils.
                String identifier = data.getExtras().getString("identifier");
                SaveUtils.onSavedIconClickEvent(this, null,
                        new SaveActionItem(getSelectedMenu(), 0, true, false,false,false));
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // A finished crop opens the clipping dialog for the current page.
                showDialog(getModel().getContentUrl(), getModel().getTitle());
            }
        }
    }

    private void showDialog(String image_path, String title) {

        // The dialog also gets this activity as its save listener.
        CustomDialog customDialog = new CustomDialog(this,
                image_path, menus.get(viewPager.getCurrentItem()), title, this);
        if (!isFinishing()) {
            customDialog.show();
        }
    }

    public Menu getModel() {
        int current = viewPager.getCurrentItem();
        return menus.get(current);
    }

    /**
     * From saved items the icon is always the tick. Otherwise ad and extra pages show grey and
     * other pages the normal tint, before SaveUtils sets the saved state.
     */
    private void handleSaveStatus(Menu menu) {
        if (menu == null) {
            return;
        }
        if (isComeFromSaveFragment) {
            imageViewSaveArticle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_tick_transparent));
        } else {
            if (menu.getType().equalsIgnoreCase("ad") || menu.getType().equalsIgnoreCase("extra")) {
                GenericUtilsKt.setColorFilterForImageView(imageViewSaveArticle, Color.GRAY, Mode.SRC_ATOP);
            } else {
                GenericUtilsKt.setColorFilterForImageView(imageViewSaveArticle, AppConstants.isBloomberg() ? Color.WHITE : secondary, Mode.SRC_ATOP);
            }
            SaveUtils.handleSaveStatus(menu, imageViewSaveArticle, this);
        }
    }

    /**
     * Slides the thumbnail strip down out of view when visible, or up into view when hidden, over
     * 200 ms.
     */
    private void handleTouch() {
        if (thumbnailRecyclerView.getVisibility() == View.VISIBLE) {
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0,
                    thumbnailRecyclerView.getHeight());
            animate.setDuration(200);
            animate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    thumbnailRecyclerView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    thumbnailRecyclerView.setVisibility(View.GONE);
                }

            });
            thumbnailRecyclerView.startAnimation(animate);
        } else {
            TranslateAnimation animate = new TranslateAnimation(0, 0,
                    thumbnailRecyclerView.getHeight(), 0);
            animate.setDuration(200);
            animate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    thumbnailRecyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    thumbnailRecyclerView.setVisibility(View.VISIBLE);
                }
            });
            thumbnailRecyclerView.startAnimation(animate);
            // When showing the strip, it also scrolls to thumbnailPosition if one is set.
            if (thumbnailPosition != -1) {
                thumbnailRecyclerView.invalidate();
                thumbnailRecyclerView.smoothScrollToPosition(thumbnailPosition);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        text = menu.findItem(R.id.text);
        cover = menu.findItem(R.id.cover);
        content = menu.findItem(R.id.contents);
        home = menu.findItem(R.id.home);
        MenuItem pdfItem = menu.findItem(R.id.pdf);
        last = menu.findItem(R.id.back);
        // The items use custom action views, so each click listener is attached to that view
        // rather than handled through onOptionsItemSelected.
        pdfTitle = (TextView) pdfItem.getActionView().findViewById(R.id.txt_pdf);
        pdfIcon = (ImageView) pdfItem.getActionView().findViewById(
                R.id.iv_pdf);
        ImageView icon = (ImageView) text.getActionView().findViewById(R.id.iv_text);
        TextView title = (TextView) text.getActionView().findViewById(R.id.txt_text);
        ImageView coverIcon = (ImageView) cover.getActionView().findViewById(R.id.iv_cover);
        TextView coverTitle = (TextView) cover.getActionView().findViewById(R.id.txt_cover);
        ImageView conteIcon = (ImageView) content.getActionView().findViewById(R.id.iv_contents);
        TextView contentTitle = (TextView) content.getActionView().findViewById(R.id.txt_contents);
        ImageView homeIcon = (ImageView) home.getActionView().findViewById(R.id.iv_home);
        TextView homeTitle = (TextView) home.getActionView().findViewById(R.id.txt_home);
        ImageView backIcon = (ImageView) last.getActionView().findViewById(R.id.iv_back);
        TextView backTitle = (TextView) last.getActionView().findViewById(R.id.txt_back);
        ColorUtils.setLightThemeColors(title, icon, null, null);
        ColorUtils.setLightThemeColors(coverTitle, coverIcon, null, null);
        ColorUtils.setLightThemeColors(contentTitle, conteIcon, null, null);
        ColorUtils.setLightThemeColors(homeTitle, homeIcon, null, null);
        ColorUtils.setLightThemeColors(pdfTitle, pdfIcon, null, null);
        ColorUtils.setLightThemeColors(backTitle, backIcon, null, null);
        // Initial text-size visibility uses the opened item's type; onPageScrollStateChanged keeps
        // it current afterwards.
        if (adapter.getWebViewFragment(viewPager.getCurrentItem()) == null) {
            text.setVisible(false);
        } else {
            if ("article".equalsIgnoreCase(this.menu.getType()) || "web".equalsIgnoreCase(this.menu.getType()) || "hpub".equalsIgnoreCase(this.menu.getType())) {
                text.setVisible(true);
            } else
                text.setVisible(false);
        }
        // Opens a bottom sheet with three text zooms: small 75, normal 100, large 150. The current
        // zoom is bolded, and any other value bolds none.
        text.getActionView().setOnClickListener((View view) -> {
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
            View sheetView = LayoutInflater.from(this).inflate(R.layout.view_text_font_sizes, ((ViewGroup) getWindow().getDecorView().getRootView()), false);
            dialog.setContentView(sheetView);
            BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            TextView smallTV = dialog.findViewById(R.id.txt_small);
            TextView normalTV = dialog.findViewById(R.id.txt_normal);
            TextView largeTV = dialog.findViewById(R.id.txt_large);
            int currentFontSize = 100;
            WebViewFragment fragment = adapter.getWebViewFragment(viewPager.getCurrentItem());
            if (fragment != null && fragment.webView != null) {
                currentFontSize = fragment.webView.getSettings().getTextZoom();
            }
            if (smallTV != null && normalTV != null && largeTV != null) {
                if (currentFontSize == 75) {
                    smallTV.setTypeface(null, Typeface.BOLD);
                } else if (currentFontSize == 100) {
                    normalTV.setTypeface(null, Typeface.BOLD);
                } else if (currentFontSize == 150) {
                    largeTV.setTypeface(null, Typeface.BOLD);
                }
                smallTV.setOnClickListener(v -> {
                    if (fragment != null && fragment.webView != null)
                        fragment.webView.getSettings().setTextZoom(75);
                    dialog.cancel();
                });
                normalTV.setOnClickListener(v -> {
                    if (fragment != null && fragment.webView != null)
                        fragment.webView.getSettings().setTextZoom(100);
                    dialog.cancel();
                });
                largeTV.setOnClickListener(v -> {
                    if (fragment != null && fragment.webView != null)
                        fragment.webView.getSettings().setTextZoom(150);
                    dialog.cancel();
                });
            }

            // The peek height is set to the sheet's height so it opens fully expanded.
            dialog.setOnShowListener(dialog1 -> mBottomSheetBehavior.setPeekHeight(sheetView.getHeight()));
            dialog.show();
        });
        cover.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cover jumps to the first page.
                viewPager.setCurrentItem(0);
            }
        });
        content.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.performClickOnContentMenuOption(content_deep_url);
            }
        });
        home.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parent != null) {
                    // Home records the feed so history survives reopening it.
                    feedIdentifier = parent.getIdentifier();
                }
                presenter.performClickOnHomeMenuOption();
            }
        });
        pdfItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo margin is recalculated because the toggle changes which items are
                // visible.
                pdfViewCalled();
                handleLogoMargin();
            }
        });
        last.setVisible(isEnableLastPage());
        last.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewFragment fragment = adapter.getWebViewFragment(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.rememberSpot.setVisibility(View.VISIBLE);
                }
                // Pops the current page and returns to the previous one. For [3,7,5] it goes to 7
                // and leaves [3,7]. For [3,7] it goes to 3 and clears the stack; the settle
                // handler then pushes 3 again.
                if (lastPosition != null && lastPosition.size() > 1) {
                    int pos = lastPosition.get((lastPosition.size() - 2));
                    GoogleAnalyaticHandler.setArticleViewEndTimeEvent(isLocked, isComeFromSaveFragment, isComeFromSearch, isArticleSwipe);
                    int x = lastPosition.size();
                    lastPosition.remove(lastPosition.size() - 1);
                    if (x == 2) {
                        lastPosition.remove(0);
                        last.setVisible(false);
                    }
                    viewPager.setCurrentItem(pos);
                    viewPager.setPagingEnabled(true);
                } else {
                    last.setVisible(false);
                }
            }
        });
        if (!showCover) {
            cover.setVisible(false);
        }
        // Contents hides when disabled or when the parent has no table-of-contents URL.
        if (parent != null) {
            String contentUrl = parent.getTocCustomUrl();
            if (!showContent || (parent.getTocCustomUrl() == null || parent.getTocCustomUrl().isEmpty())) {
                content.setVisible(false);
            }
        }
        if (!isShowHome) {
            home.setVisible(false);
        }

        if (parent != null) {
            if (parent.getPdfUrl() == null || parent.getPdfUrl().isEmpty()) {
                pdfItem.setVisible(false);
            }
        }

        if (lastPosition != null && lastPosition.size() > 1) {
            last.setVisible(isEnableLastPage());
        } else {
            last.setVisible(false);
        }
        boolean defaultPDFView = false;
        if (parent != null) {
            boolean phonePDFView = AppUtils.isSmartPhone(this) && parent.isPhoneIsDefaultPDFView();
            boolean padPDFView = !AppUtils.isSmartPhone(this) && parent.isPadIsDefaultPDFView();
            defaultPDFView = phonePDFView || padPDFView;
        }
        // A default PDF view, or an item in the PDF list, labels the toggle "Text" and hides the
        // other items, unless the item was switched back to text.
        if ((defaultPDFView || (!AppUtils.isEmpty(PersistentManager.getPdfViewArrayList()) && PersistentManager.getPdfViewArrayList().contains(menus.get(viewPager.getCurrentItem()).getIdentifier())))
                && pdfTitle != null && pdfView != null) {
            if (!(!AppUtils.isEmpty(PersistentManager.getTextViewArrayList()) &&
                    PersistentManager.getTextViewArrayList().contains(menus.get(viewPager.getCurrentItem()).getIdentifier()))) {
                pdfTitle.setText(R.string.text_text);
                pdfIcon.setImageResource(R.drawable.text_icon);
                last.setVisible(false);
                home.setVisible(false);
                content.setVisible(false);
                cover.setVisible(false);
                text.setVisible(false);
            }
        }
        if (!AppUtils.isEmpty(PersistentManager.getPdfViewArrayList())) {
            if (PersistentManager.getPdfViewArrayList().contains(menus.get(viewPager.getCurrentItem()).getIdentifier())) {
                showPdfView();
            }
        }
        Menu mazIdFeedMenu = AppFeedManager.getItem(mazIdIdentifier);
        // Saved, search and MazId sessions hide navigation items. The PDF toggle also hides for
        // saved items and MazId feeds.
        if (isComeFromSaveFragment || isComeFromSearch || MazIdUtils.isMazIdFeedType(mazIdFeedMenu, false)) {
            if (isComeFromSaveFragment || MazIdUtils.isMazIdFeedType(mazIdFeedMenu, false)) {
                pdfItem.setVisible(false);
            }
            last.setVisible(false);
            home.setVisible(false);
            content.setVisible(false);
            cover.setVisible(false);
            text.setVisible(false);
        }
        handleLogoMargin();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Hides the CTA when the AppConstants variant check passes, and shows it otherwise.
     */
    private void ctaHandlingInCaseOfBloomberg() {
        if (AppConstants.isBloomberg()) {
            mRootCtaLayout.setVisibility(View.GONE);
        } else {
            mRootCtaLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tablets only. The logo is shifted right by 65 px for each visible item (cover, home,
     * contents), by 65 px once the PDF icon exists, and by 55 px when last is visible. Cover and
     * home plus PDF and last give 250.
     */
    private void handleLogoMargin() {
        if (!AppUtils.isSmartPhone(this)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            toolBar_contentNav_logo.setLayoutParams(params);
            int leftMargin = 0;
            if (cover != null && cover.isVisible()) {
                leftMargin += 65;
            }
            if (home != null && home.isVisible()) {
                leftMargin += 65;
            }
            if (content != null && content.isVisible()) {
                leftMargin += 65;
            }
            if (pdfIcon != null) {
                leftMargin += 65;
            }
            if (last != null && last.isVisible()) {
                leftMargin += 55;
                params.setMargins(leftMargin, 0, 0, 0);
            } else {
                params.setMargins(leftMargin, 0, 0, 0);
            }
            toolBar_contentNav_logo.setLayoutParams(params);
        }
    }

    @Override
    protected void onStop() {
        // Timing events end only when the whole app goes to the background, not when another
        // screen of the app covers this one.
        if (AppUtils.isApplicationSentToBackground()) {
            GoogleAnalyaticHandler.setArticleViewEndTimeEvent(isLocked, isComeFromSaveFragment, isComeFromSearch, isArticleSwipe);
            GoogleAnalyaticHandler.endTimeInFeedEvent();
        }
        super.onStop();
        if (pdfView != null) {
            if (pdfView.pd != null) {
                pdfView.pd.dismiss();
            }
        }
    }

    /**
     * A large downward fling velocity of 10000 makes the behaviour collapse the app bar.
     */
    public void collapseToolBar() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(coordinatorLayout, appBarLayout, null, 0, 10000, false);
        }

    }

    /**
     * The same fling with velocity -10000 expands the app bar.
     */
    public void expandToolbar() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(coordinatorLayout, appBarLayout, null, 0, -10000, false);
        }

    }

    /**
     * Ticks once per second while timed access runs. It saves the remaining time, redraws the
     * counter and turns it red in the final minute. On finish it marks the feed expired and closes
     * the reader.
     */
    private class FeedCountDown extends CountDownTimer {

        public FeedCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Read back by persistTimeOnSharedPreference, so pausing keeps the remaining time.
            persistTime = millisUntilFinished;
            String finaltime = AppUtils.convertSecondsToMinutes(millisUntilFinished);
            SplitterBean dataModel = getRemainingTextData();
            if (dataModel != null && dataModel.isDelimeterAvailable()) {
                if (!TextUtils.isEmpty(dataModel.getLeftContentPart())) {
                    tv_time_view_left.setVisibility(View.VISIBLE);
                    tv_time_view_left.setText(dataModel.getLeftContentPart());
                }
                if (!TextUtils.isEmpty(dataModel.getRightContentPart())) {
                    tv_time_view_right.setVisibility(View.VISIBLE);
                    tv_time_view_right.setText(dataModel.getRightContentPart());
                }
            }
            tv_time_view_price_text.setText(finaltime);
            if (millisUntilFinished <= 60000) {
                tv_time_view_left.setTextColor(getCtaTextColor());
                tv_time_view_right.setTextColor(getCtaTextColor());
                tv_time_view_price_text.setTextColor(Color.RED);
            } else {
                tv_time_view_left.setTextColor(getCtaTextColor());
                tv_time_view_right.setTextColor(getCtaTextColor());
                tv_time_view_price_text.setTextColor(getCtaTextColor());
            }
            setContentDescription(time_view_layout, tv_time_view_price_text, tv_time_view_left, tv_time_view_right);
        }

        @Override
        public void onFinish() {
            // Expires the parent of the item the reader was opened on, not the current page. The
            // caller receives RESULT_CANCELED.
            Menu metParentMenu = AppFeedManager.getParent(menu.getIdentifier());
            PersistentManager.setFeedUnLockedTime(metParentMenu.getIdentifier(), "Expired");
            GoogleAnalyaticHandler.meteringExpiredLogEvent(menus.get(viewPager.getCurrentItem()));
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public String run(String... parameters) {
        return null;
    }
}
