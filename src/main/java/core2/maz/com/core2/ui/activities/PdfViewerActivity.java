/*
 * Shows one menu item's PDF full screen as horizontally swiped, snapping pages, with a thumbnail
 * strip, a top bar and a share bar that slide in and out on tap, and call-to-action panels when
 * the item is locked. onCreate reads the Menu extra, and initializeView then takes one of three
 * routes: poll a download already in flight through AppFeedManager.progressMap, open the cached
 * file at once, or run a DownloadTask whose preExecute, progressUpdate and postExecute callbacks
 * lead to setPDFView. After the first page renders, the thumbnail adapter is attached and
 * handleCta decides between a paywall, a timed-access counter or no panel. The reading position is
 * written to the activity's private preferences under "page" plus the file name on pause and on
 * state save, and is read back when the document opens and on resume. The timed-access countdown
 * is saved as a string per identifier and is stopped and persisted in onPause and onDestroy.
 */
package core2.maz.com.core2.ui.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.constants.Coroutine;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.data.model.SplitterBean;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioViewManager;
import core2.maz.com.core2.features.audioplayer.view.PlayerFragment;
import core2.maz.com.core2.features.pdfviewer.PdfUtils;
import core2.maz.com.core2.features.pdfviewer.RenderManager;
import core2.maz.com.core2.features.pdfviewer.ThumbnailAdapter;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.PageTapListener;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.Utils;
import core2.maz.com.core2.utills.asynctasks.DownloadTask;
import core2.maz.com.core2.utills.customviews.CenterLayoutManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This Class is responsible to load pdf from local storage and display it in the
 * view area as per user interaction
 * Input
 * Instance of menu class
 * Output
 * Display pdf view in fullscreen
 */

public class PdfViewerActivity extends BaseActivity implements View.OnClickListener, PageTapListener, Coroutine {
    String TAG = "PdfViewerActivity";
    Context context;
    DownloadTask downloadTask = null;
    /**
     * True while the top bar and share bar are shown; showView and hideView act only when this
     * disagrees with the wanted state, then flip it, so repeated taps never start a second
     * animation in the same direction.
     */
    private boolean mBarsVisible = true;
    private boolean isComeFromSaved = false, isComeFromSearch = false;
    private String identifier = "";
    View tabBarShadowView;

    ImageButton mBackButton, mShareButton;
    PDFView pdfView;
    RelativeLayout shareBar;
    RelativeLayout topBar;
    private PowerManager.WakeLock mWakeLock;
    private Timer progressTimer;
    ProgressDialog mProgressDialog;
    LinearLayout webBottomContainer;
    private RelativeLayout mPdfFrame;
    /**
     * Cached copy of the document at Pdfs/<identifier>.pdf; its name also forms the preference key
     * ("page" + name) used to save and restore the current page.
     */
    private File file;
    /**
     * Set once a file has been handed to the viewer; onBackPressed only cancels the task and
     * deletes a partial file while this is false.
     */
    private boolean downloadComplete;
    /**
     * Zero-based page the viewer opens on, taken from getLastPage; it is also the position the
     * thumbnail strip scrolls to once the adapter is set.
     */
    private int defaultPage = 0;
    /**
     * Read by postExecute to detect a full device and show the no-space alert instead of opening
     * the file.
     */
    private Exception exception = null;
    private File newfile = null;
    /**
     * Set by cancleExecute when the download task reports that it was cancelled.
     */
    private Boolean isCanceled = false;
    /**
     * Horizontal layout manager for the thumbnail strip; setThumbnailAdapter scrolls it to the
     * opening page.
     */
    CenterLayoutManager horizontalLayoutManagaer;
    private RecyclerView thumbnailRecyclerView;
    private ThumbnailAdapter thumbnailAdapter;
    /**
     * Created anew on each setPDFView call and shared by thumbnail saving and the thumbnail
     * adapter; onBackPressed shuts it down before leaving.
     */
    private RenderManager renderManager;

    /**
     * Kept so onResume can tell that the activity was recreated (it holds "FileName") and jump
     * back to the saved page.
     */
    private Bundle savedInstance;
    private Menu menu;
    /**
     * Countdown for timed access to a locked item; it is created only when null, and
     * stopFeedCounter cancels it and sets it back to null so the next start resumes from the
     * persisted remaining time.
     */
    private FeedCountDown feedCountDown;
    /**
     * Milliseconds left on the last countdown tick; stopFeedCounter writes it back so the
     * remaining time survives leaving the screen.
     */
    private long mPersistTime;
    /**
     * Starts from the lock check in onCreate and is forced true by handleCta when the parent turns
     * out locked; it switches tap handling and the analytics labels.
     */
    private boolean isLocked;
    private Menu parent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        this.savedInstance = savedInstanceState;
        AppUtils.setStatusBarColor(this);
        // Resets the shared result flag that showAudioPlayer reads; 0 means neither the play nor
        // the remove branch applies, so a resume falls through to the delayed play or pause path.
        AppConstants.onActivityResult = 0;
        Intent intent = getIntent();
        menu = (Menu) intent.getSerializableExtra("Menu");
        mPurchaseHelper = PurchaseHelper.getInstance();
        mFeed = CachingManager.getAppFeed();
        if (intent != null && intent.getExtras() != null) {
            isComeFromSaved = intent.getExtras().getBoolean("isSave", false);
            isComeFromSearch = intent.hasExtra("isSearch");

        }
        // Parent lookup by identifier; a null parent skips the consumed-content event below, and
        // the parent is also passed to the activity-tracking call at the end.
        parent = AppFeedManager.getParent(menu.getIdentifier());
        initializeView();
        tabBarShadowView = findViewById(R.id.tabBarShadowView);
        GenericUtilsKt.showToolbarShadow(tabBarShadowView);
        // Lock state is judged on getMenu(), which for an "apdf" item is its parent in the feed,
        // so an attached PDF follows its parent's access.
        isLocked = mPurchaseHelper.isLocked(getMenu());
        GoogleAnalyaticHandler.setPdfStartTimeEvent(isLocked, menu);
        if (parent != null && !isLocked) {
            if (checkIAPExistAndPruchasedBoth(menu)) {
                // Consumed identifiers are kept as one comma-joined string; for example ",a1"
                // becomes ",a1,b2" after item b2, so the internal event is sent just the first
                // time an unlocked item passes the purchase check.
                if (!PersistentManager.getConsumedFeed().contains(menu.getIdentifier())) {
                    GoogleAnalyaticHandler.sendMazInternalEvent(menu);
                    PersistentManager.setConsumedFeed(PersistentManager.getConsumedFeed() + "," + menu.getIdentifier());
                }
            }
        }

        /*
            Log analytic event
         */
        GenericUtilsKt.logPushlyActivityTrack(menu, parent);
    }

    //  Init view of the screen and other classes
    private void initializeView() {
        TextView titleTV = findViewById(R.id.title_text);
        titleTV.setText(menu.getTitle());
        topBar = findViewById(R.id.topBarPdf);
        // The top bar keeps its layout colour when the feed has no primary colour.
        if (CachingManager.getAppFeed().getPrimaryColor() != null) {
            topBar.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
        }
        shareBar = findViewById(R.id.sharePdf);
        shareBar.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getTabBarColor()));
        mPdfFrame = findViewById(R.id.pdfFrame);
        thumbnailRecyclerView = findViewById(R.id.thumbnailRecyclerView);
        mBackButton = findViewById(R.id.backButton);
        mShareButton = findViewById(R.id.shareButton);
        mBackButton.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
        webBottomContainer = findViewById(R.id.webBottomContainer);
        ColorUtils.setLightThemeColors(titleTV, mBackButton, null, null);
        int color = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor());
        // The share icon is tinted white for that build and with the feed's secondary colour
        // otherwise.
        if (AppConstants.isBloomberg()) {
            GenericUtilsKt.setColorFilterForImageView(mShareButton, Color.WHITE, Mode.SRC_ATOP);
        } else {
            GenericUtilsKt.setColorFilterForImageView(mShareButton, color, Mode.SRC_ATOP);
        }

        // Runs before any path below can reach setPDFView and, through it, handleCta, which uses
        // the CTA views.
        initialiseCtaVariable();

        // Dialog shared by the progress-polling branch and the cancel listener below; it starts
        // indeterminate and becomes a 0–100 bar once a real percentage arrives.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.text_downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);
        // The activity is the task's callback, so preExecute, progressUpdate, cancleExecute and
        // postExecute arrive here; the task is executed only when no cached file exists.
        downloadTask = new DownloadTask(null, menu, this, true);
        horizontalLayoutManagaer = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        thumbnailRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        File folder = FileManager.getFolderOnExternalDirectory("Pdfs");
        file = new File(folder, menu.getIdentifier() + ".pdf");

        // An entry for this identifier below 100 means a download started elsewhere is still
        // writing the file, so instead of a second download the dialog polls the shared map every
        // 2000 ms.
        if (AppFeedManager.progressMap != null && !AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(menu.getIdentifier()) && AppFeedManager.progressMap.get(menu.getIdentifier()) != 100) {
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.show();
            Timer timer = new Timer();
            // Kept in a field so onDestroy can stop polling if the screen closes before the
            // download ends.
            progressTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A present value is shown as progress; a missing entry is taken as
                            // finished, and the file is then opened and polling stopped, while a
                            // missing file leaves the timer polling every 2 s.
                            Integer progress = AppFeedManager.progressMap != null ? AppFeedManager.progressMap.get(menu.getIdentifier()) : null;
                            if (progress != null) {
                                mProgressDialog.setProgress(progress);
                            } else {
                                mProgressDialog.dismiss();
                                thumbnailRecyclerView.setVisibility(View.VISIBLE);
                                File folder = FileManager.getFolderOnExternalDirectory("Pdfs");
                                File file = new File(folder, menu.getIdentifier() + ".pdf");
                                if (file.exists()) {
                                    setPDFView(file, savedInstance);
                                    downloadComplete = true;
                                    timer.cancel(); //this will cancel the timer of the system
                                }
                            }
                        }
                    });
                }
            }, 0, 2000);
        } else {
            // A cached file opens at once; locked items keep the thumbnail strip hidden because
            // only a preview is offered.
            if (file.exists()) {
                if (isLocked) {
                    thumbnailRecyclerView.setVisibility(View.GONE);
                } else {
                    thumbnailRecyclerView.setVisibility(View.VISIBLE);
                }
                setPDFView(file, savedInstance);
                downloadComplete = true;
            } else {
                thumbnailRecyclerView.setVisibility(View.GONE);
                // The request URL is the content URL with the stored signature appended directly.
                downloadTask.execute(menu.getContentUrl() + PersistentManager.getSignatureInfo().getSignature());
            }
        }


        // Cancelling the dialog aborts the download and clears downloadComplete, so onBackPressed
        // may then remove the partial file.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
                downloadComplete = false;
            }
        });

        // Whenever the bottom container changes size, the PDF frame's bottom margin is set to the
        // container's height so pages are not drawn underneath it.
        webBottomContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {


            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                handleMargins(v.getHeight());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three price views dispatch to the inherited purchase actions with mCtaMenu, which
        // handleCta sets to the locked parent before the panel is shown.
        switch (v.getId()) {
            case R.id.backButton: {
                exitView();
                break;
            }
            case R.id.shareButton: {
                ShareUtils.sharePDF(menu, this, mPurchaseHelper, true);
                break;
            }
            case R.id.tv_iap_price_text: {
                performIapAction(v, mCtaMenu);
                break;
            }
            case R.id.tv_subscriptionFirst_price_text: {
                performFirstSubscriptionAction(v.getContext(), v, mCtaMenu);
                break;
            }
            case R.id.tv_subscriptionSecond_price_text: {
                performSecondSubscriptionAction(v.getContext(), v, mCtaMenu);
                break;
            }
        }
    }


    //  Handle exit on tap in back button
    public void exitView(){
        // Goes through onBackPressed so the player, render-manager and partial-download cleanup
        // also run for the on-screen back button.
        onBackPressed();
    }

    private void setPDFView(final File file, Bundle savedInstanceState) {
        renderManager = new RenderManager();
        defaultPage = getLastPage();
        ProgressDialog pd = null;
        // A non-cancelable spinner is shown only when thumbnails for this identifier already
        // exist; otherwise the progress dialog covers the wait instead.
        if (PdfUtils.areThumbnailsPresent(menu.getIdentifier())) {
            pd = ProgressDialog.show(this, null, null, true, false);
            pd.setContentView(R.layout.progress_layout);
            pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // Both views stay invisible until onInitiallyRendered reveals them together with the
        // thumbnail strip.
        pdfView.setVisibility(View.INVISIBLE);
        thumbnailRecyclerView.setVisibility(View.INVISIBLE);
        pdfView.useBestQuality(true);
        pdfView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        pdfView.enableRenderDuringScale(true);
        ProgressDialog finalPd = pd;
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .defaultPage(defaultPage)
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .onTap(event -> {
                    if (isLocked) {
                        thumbnailRecyclerView.setVisibility(View.GONE);
                        // The tap's x position becomes a percentage of screen width; on a 1080 px
                        // screen, x = 60 gives 5 (under 7, previous page) and x = 1020 gives 94
                        // (over 93, next page), and a consumed edge tap returns true without
                        // toggling the bars.
                        int touchedPosition = (int) (event.getRawX() / AppUtils.getScreenWidthPDF(this) * 100);
                        if (touchedPosition < 7) {
                            pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
                            return true;
                        } else if (touchedPosition > 93) {
                            pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
                            return true;
                        }
                    } else {
                        // Same edge zones as the locked branch; a tap in the middle additionally
                        // slides the thumbnail strip in or out through handleTouch before the bars
                        // are toggled.
                        int touchedPosition = (int) (event.getRawX() / AppUtils.getScreenWidthPDF(this) * 100);
                        if (touchedPosition < 7) {
                            pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
                            return true;
                        } else if (touchedPosition > 93) {
                            pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
                            return true;
                        }
                        handleTouch();
                    }
                    // Middle taps toggle the top and share bars; returning false lets the viewer
                    // handle the tap as well.
                    if (!mBarsVisible) {
                        showView();
                    } else {
                        hideView();
                    }
                    return false;
                }) // returns number of page being displayed
                .onPageChange((page, pageCount) -> {
                    // Keeps the thumbnail strip scrolled to the page now shown; the null check
                    // avoids touching the viewer after it has been cleared.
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


                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // On a load failure both dialogs are closed and the cached file is deleted
                        // so a later open downloads it again; the alert is skipped when the
                        // activity is already finishing.
                        if (finalPd != null && !PdfViewerActivity.this.isFinishing()) {
                            finalPd.dismiss();
                        }
                        mProgressDialog.dismiss();
                        file.delete();
                        downloadComplete = false;
                        if (!PdfViewerActivity.this.isFinishing()) {
                            UiUtil.showAlertDialog(PdfViewerActivity.this, "Unable to open this document.", true, "");
                        }
                    }
                })
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .linkHandler(new DefaultLinkHandler(pdfView))
                .pageSnap(true) // snap pages to screen boundaries
                .autoSpacing(true) // add dynamic spacing to fit each page on its own on the screen
                .pageFling(true) // make a fling change only a single page like ViewPager
                .nightMode(false) // toggle night mode
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages) {

                        // First render of a document without thumbnails starts saving them from
                        // the opening page with the shared render manager.
                        if (!PdfUtils.areThumbnailsPresent(menu.getIdentifier())) {
                            if (pdfView != null && menu != null && file != null && renderManager != null) {
                                PdfUtils.saveThumbnails(pdfView, menu, file, defaultPage, renderManager);
                            }
                        }

                        // While thumbnails are still absent, a timer advances the bar from 51 to
                        // 100, one step every 500 ms, continuing where download progress stopped
                        // at 50; the value 101 is reached on the 51st tick, about 25 seconds after
                        // the first render, and only then are the pages, strip and CTA shown.
                        if (!PdfUtils.areThumbnailsPresent(menu.getIdentifier())) {
                            int[] downloadPercentage = {50};
                            //arg is an object referenced by a final reference - may be modified
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A one-element array is used so the anonymous
                                            // Runnable can change the count.
                                            downloadPercentage[0]++;
                                            if (downloadPercentage[0] <= 100) {
                                                mProgressDialog.setProgress(downloadPercentage[0]);
                                            } else {
                                                pdfView.setVisibility(View.VISIBLE);
                                                thumbnailRecyclerView.setVisibility(View.VISIBLE);
                                                setThumbnailAdapter(defaultPage);
                                                mProgressDialog.dismiss();
                                                timer.cancel(); //this will cancel the timer of the system
                                                handleCta(menu);
                                                if (finalPd != null && !PdfViewerActivity.this.isFinishing()) {
                                                    finalPd.dismiss();
                                                }
                                            }
                                        }
                                    });
                                }
                            }, 0, 500);

                        } else {
                            // With thumbnails already cached the document, strip and CTA are shown
                            // right after the first render.
                            pdfView.setVisibility(View.VISIBLE);
                            thumbnailRecyclerView.setVisibility(View.VISIBLE);
                            setThumbnailAdapter(defaultPage);
                            mProgressDialog.dismiss();
                            handleCta(menu);
                            if (finalPd != null && !PdfViewerActivity.this.isFinishing()) {
                                finalPd.dismiss();
                            }
                        }
                    }

                })
                .load();

    }

    private int getLastPage() {

        if (menu != null && !TextUtils.isEmpty(menu.getIdentifier())) {

            // Reads the position under the older key in the shared PDF preferences; a value above
            // 0 is copied, minus one, into this activity's preferences under the same key, so for
            // example 5 there becomes page index 4 here.
            SharedPreferences preferences = getSharedPreferences(AppConstants.PDF_SHARED_PREFERENC_KEY, MODE_PRIVATE);
            //old for reading the old pdf file persistant position of user.
            int storedPagePosition = preferences.getInt("page" + menu.getIdentifier() + ".pdf", 0);
            if (storedPagePosition > 0) {
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                editor.putInt("page" + menu.getIdentifier() + ".pdf", storedPagePosition - 1);
                editor.commit();
            }
        }

        // Reads this activity's saved page; an absent key gives 0 and a negative value is raised
        // to 0, so the viewer opens on the first page by default.
        int temporary = getPreferences(MODE_PRIVATE).getInt("page" + menu.getIdentifier() + ".pdf", 0);
        if (temporary < 0) {
            temporary = 0;
        }
        return temporary;
    }

    private void setThumbnailAdapter(int defaultPage) {

        // Nothing is attached before the viewer and render manager exist.
        if (pdfView == null || renderManager == null) {
            return;
        }
        thumbnailAdapter = new ThumbnailAdapter(this, this, file, pdfView, menu.getIdentifier(), renderManager);
        thumbnailRecyclerView.setAdapter(thumbnailAdapter);
        // The strip is scrolled only when the saved page is inside the document, e.g. page 7 of a
        // 5-page file leaves it at the start.
        if (defaultPage < pdfView.getPageCount()) {
            horizontalLayoutManagaer.scrollToPosition(defaultPage);
        }
    }


    private Menu getMenu() {
        if (menu != null) {
            // An "apdf" item is judged by its parent in the feed, which may be null; any other
            // type is its own lock target.
            if ("apdf".equalsIgnoreCase(menu.getType())) {
                return AppFeedManager.getParent(menu.getIdentifier());
            } else {
                return menu;
            }
        }
        return null;
    }

    private void handleMargins(int pdfBottomMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPdfFrame.getLayoutParams();
        params.setMargins(0, 0, 0, pdfBottomMargin);
        mPdfFrame.setLayoutParams(params);
    }

    /**
     * Check the parent menu and handle CTA action accordingly
     *
     * @param menu
     */
    public void handleCta(Menu menu) {
        // An "apdf" item passes its parent to the subscription rows, any other item passes itself.
        boolean isAPdf = "apdf".equalsIgnoreCase(menu.getType());
        Menu parent = getMenu();
        // Locked content hides the thumbnails, makes the parent the target of price-button taps
        // and counts one more view of this identifier.
        if (mPurchaseHelper.isLocked(parent)) {
            isLocked=true;
            thumbnailRecyclerView.setVisibility(View.GONE);
            mCtaMenu = parent;
            incrementViewCount(parent, this.menu.getIdentifier());
            // With metering set up the whole CTA panel stays hidden; otherwise every row below is
            // first hidden and emptied, then styled, and only the rows that apply are filled.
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

                if (MeteringManager.isMeteringExist()) {
                    handleViewCount(mFeed.getCtaModel().getMetering());
                    populateSubscriptionSecondDetail(isAPdf ? parent : menu);
                } else {
                    showCounterForLockedFeed(parent);
                }
                // A special parent that is not a register wall gets the in-app purchase row alone;
                // any other parent gets that row when in-app purchase is available or the parent
                // is special, plus the first subscription row.
                if (parent.isSpecial() && !parent.isRegisterWall()) {
                    if (!MeteringManager.isMeteringExist()) {
                        populateInAppPurchaseDetail(parent);
                    }
                } else {
                    if ((AppFeedManager.isIapAvail(parent) || parent.isSpecial())
                            && !MeteringManager.isMeteringExist()) {
                        populateInAppPurchaseDetail(parent);
                    }

                    populateSubscriptionFirstDetail(isAPdf ? parent : menu);
                }

            }
        } else {
            // Unlocked content drops the panel and shows the thumbnail strip.
            mRootCtaLayout.setVisibility(View.GONE);
            thumbnailRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showCounterForLockedFeed(Menu menu) {

        // The persisted value is "" before any countdown, "Expired" after one has run out, and
        // otherwise the remaining milliseconds as a decimal string.
        String unlockedTime = PersistentManager.getFeedUnLockedTime(menu.getIdentifier());

        MenuAccess menuAccess = menu.getMenuAccess();
        time_view_layout.setVisibility(View.VISIBLE);
        tv_time_view_left.setVisibility(View.GONE);
        tv_time_view_right.setVisibility(View.GONE);
        tv_time_view_price_text.setVisibility(View.GONE);
        if (unlockedTime.equals("")) {
            //Start Counter
            if (menuAccess != null) {
                // The access allowance is scaled by 1000 to milliseconds; for example 300 gives
                // 300000, which is stored as "300000" and counted down for five minutes.
                long time = menuAccess.getTimed() * 1000;
                if (time != 0) {
                    tv_time_view_price_text.setVisibility(View.VISIBLE);
                    SplitterBean splitterBeanValue = getRemainingTextData();
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), String.valueOf(time));
                    String timerText = AppUtils.convertSecondsToMinutes(time);
                    tv_time_view_price_text.setText(timerText);
                    if (splitterBeanValue != null && splitterBeanValue.isDelimeterAvailable()) {
                        if (!TextUtils.isEmpty(splitterBeanValue.getLeftContentPart())) {
                            tv_time_view_left.setVisibility(View.VISIBLE);
                            tv_time_view_left.setText(splitterBeanValue.getLeftContentPart());
                        }
                        if (!TextUtils.isEmpty(splitterBeanValue.getRightContentPart())) {
                            tv_time_view_right.setVisibility(View.VISIBLE);
                            tv_time_view_right.setText(splitterBeanValue.getRightContentPart());
                        }
                    }
                    if (feedCountDown == null) {
                        feedCountDown = new FeedCountDown(time, 1000);
                    }

                    feedCountDown.start();
                    GoogleAnalyaticHandler.meteringStartLogEvent(menu, menu);
                } else {
                    // An allowance of zero records the item as "Locked" and keeps the time row
                    // hidden.
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), "Locked");
                    time_view_layout.setVisibility(View.GONE);
                    tv_time_view_left.setVisibility(View.GONE);
                    tv_time_view_right.setVisibility(View.GONE);
                    tv_time_view_price_text.setVisibility(View.GONE);
                }
            }
        } else {
            if (unlockedTime.equals("Expired")) {
                tv_time_view_left.setVisibility(View.GONE);
                tv_time_view_right.setVisibility(View.GONE);
                tv_time_view_price_text.setVisibility(View.VISIBLE);
                tv_time_view_price_text.setText(getCompleteText());
            } else {
                // A resumed countdown restarts from the stored milliseconds and is shown in red
                // when one minute or less remains, e.g. 45000 ms.
                long time = Long.valueOf(unlockedTime);
                String timer = AppUtils.convertSecondsToMinutes(time);
                SplitterBean splitterBeanValue = getRemainingTextData();
                if (splitterBeanValue != null && splitterBeanValue.isDelimeterAvailable()) {
                    if (!TextUtils.isEmpty(splitterBeanValue.getLeftContentPart())) {
                        tv_time_view_left.setVisibility(View.VISIBLE);
                        tv_time_view_left.setText(splitterBeanValue.getLeftContentPart());
                    }
                    if (!TextUtils.isEmpty(splitterBeanValue.getRightContentPart())) {
                        tv_time_view_right.setVisibility(View.VISIBLE);
                        tv_time_view_right.setText(splitterBeanValue.getRightContentPart());
                    }
                }
                tv_time_view_price_text.setVisibility(View.VISIBLE);
                tv_time_view_price_text.setText(timer);
                //Start Counter
                if (feedCountDown == null) {
                    feedCountDown = new FeedCountDown(time, 1000);
                }

                feedCountDown.start();
                GoogleAnalyaticHandler.meteringStartLogEvent(menu, menu);

                if (time <= 60000) {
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
        // Refreshes the accessibility description from the three labels just set.
        setContentDescription(time_view_layout, tv_time_view_price_text, tv_time_view_left, tv_time_view_right);
    }

    private void showView() {
        if (!mBarsVisible) {
            mBarsVisible = true;
            // The top bar slides down from one bar height above its place over 200 ms, and the
            // share bar slides up from below; each is made visible as its animation starts.
            Animation topAnim = new TranslateAnimation(0, 0, -topBar.getHeight(), 0);
            topAnim.setDuration(200);
            topAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    topBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            topBar.startAnimation(topAnim);
            Animation shareAnim = new TranslateAnimation(0, 0, shareBar.getHeight(), 0);
            shareAnim.setDuration(200);
            shareAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    shareBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    shareBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            shareBar.startAnimation(shareAnim);
        }
    }

    private void hideView() {
        if (mBarsVisible) {
            mBarsVisible = false;
            // The top bar slides up out of view and is removed from layout when the animation
            // ends, while the share bar is set GONE as its animation starts.
            Animation topAnim = new TranslateAnimation(0, 0, 0, -topBar.getHeight());
            topAnim.setDuration(200);
            topAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topBar.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            topBar.startAnimation(topAnim);
            Animation shareAnim = new TranslateAnimation(0, 0, 0, shareBar.getHeight());
            shareAnim.setDuration(200);
            shareAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    shareBar.setVisibility(View.GONE);
                }


                @Override
                public void onAnimationEnd(Animation animation) {
                    shareBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            shareBar.startAnimation(shareAnim);
        }
    }

    @Override
    public void pageTapCallback(int pageNumber) {
        // Called by the thumbnail adapter when a thumbnail is tapped, moving the viewer to that
        // zero-based page.
        pdfView.jumpTo(pageNumber);
    }

    @Override
    public void preExecute() {
        try {
            // A partial wake lock keeps the CPU running while the download writes the file; it is
            // released in cancleExecute, postExecute or onDestroy.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            // Replaces the dialog built in initializeView with a fresh indeterminate one for this
            // download; any failure here is logged only, so the download still proceeds.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Downloading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }catch(Exception e){
            Log.d(TAG, "preExecute: ");
        }
    }

    @Override
    public void progressUpdate(int progress) {
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        // Download progress is halved so it fills 0–50, and the thumbnail phase after the first
        // render fills 51–100; for example 80% downloaded shows as 40.
        mProgressDialog.setProgress(progress / 2);
    }

    @Override
    public void cancleExecute() {
        isCanceled = true;
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }


    @Override
    public void postExecute(String result) {
        // The wake lock is released before anything else, whatever the outcome.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        Exception exception = this.exception;
        // The no-space case is recognised by this exact message, compared without regard to case,
        // and stops here without opening the file.
        if (exception != null && exception.getMessage().equalsIgnoreCase("write failed: ENOSPC (No space left on device)")) {
            UiUtil.showAlertDialog(this, getString(R.string.text_no_space_left), true, "");
            return;
        }
        // A non-null result is only logged; null is treated as success and the freshly written
        // file is opened from the same Pdfs path.
        if (result != null) {
            Log.d(TAG, "onPostExecute: " + result);
        } else {
            File folder = FileManager.getFolderOnExternalDirectory("Pdfs");
            File file = new File(folder, menu.getIdentifier() + ".pdf");
            setPDFView(file, savedInstance);
            downloadComplete = true;
            downloadTask = null;
        }

    }


    @Override
    public void onBackPressed() {
        // With the audio player expanded, back only collapses it and the activity stays open.
        PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        if (playerFragment != null && playerFragment.isFullPlayerView()) {
            playerFragment.hideFullPlayerView();
            return;
        }
        try{
            // Thumbnail rendering is shut down before leaving; a failure there is printed and does
            // not stop the back navigation.
            if (renderManager != null) {
                renderManager.shutdownAndAwaitTermination();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        super.onBackPressed();
        GoogleAnalyaticHandler.setPdfEndTime(isLocked);
        // An unfinished download is cancelled and its partial file deleted, unless the progress
        // map still tracks this identifier, in which case another download owns the file and it is
        // kept.
        if (!downloadComplete && downloadTask != null) {
            downloadTask.cancel(true);
            if (AppFeedManager.progressMap == null || AppFeedManager.progressMap.isEmpty()) {
                File folder = FileManager.getFolderOnExternalDirectory("Pdfs");
                final File file = new File(folder, menu.getIdentifier() + ".pdf");
                file.delete();
            } else {
                if (!AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {
                    File folder = FileManager.getFolderOnExternalDirectory("Pdfs");
                    final File file = new File(folder, menu.getIdentifier() + ".pdf");
                    file.delete();

                }
            }
        }
        finish();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // "FileName" tells onResume that the activity was recreated, and the current page is
        // committed under "page" plus that name for it to jump back to.
        if (file != null && pdfView != null) {
            outState.putString("FileName", file.getName());
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("page" + file.getName(), pdfView.getCurrentPage());
            editor.commit();
        }
    }


    /**
     * Counts down the timed access to a locked item, updating the time labels once a second and
     * closing the screen when time runs out.
     */
    private class FeedCountDown extends CountDownTimer {

        public FeedCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Saves the remaining milliseconds on every tick so stopFeedCounter can persist them
            // when the screen is left.
            mPersistTime = millisUntilFinished;
            String time = AppUtils.convertSecondsToMinutes(millisUntilFinished);
            SplitterBean splitterBeanValue = getRemainingTextData();
            if (splitterBeanValue != null && splitterBeanValue.isDelimeterAvailable()) {
                if (!TextUtils.isEmpty(splitterBeanValue.getLeftContentPart())) {
                    tv_time_view_left.setVisibility(View.VISIBLE);
                    tv_time_view_left.setText(splitterBeanValue.getLeftContentPart());
                }
                if (!TextUtils.isEmpty(splitterBeanValue.getRightContentPart())) {
                    tv_time_view_right.setVisibility(View.VISIBLE);
                    tv_time_view_right.setText(splitterBeanValue.getRightContentPart());
                }
            }
            tv_time_view_price_text.setText(time);
            // The last minute is shown in red, e.g. 59000 ms left; above 60000 ms the normal CTA
            // text colour is used.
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
            // Marks the identifier "Expired" so the next visit shows the completed text instead of
            // a counter, then closes the viewer.
            PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), "Expired");
            GoogleAnalyaticHandler.meteringExpiredLogEvent(menu);
            finish();
        }
    }

    private void persistTimeOnSharedPreference() {
        Menu parentMenu = getMenu();
        // Only a locked parent has a countdown to persist.
        if (parentMenu == null || !parentMenu.isLocked()) {
            return;
        }
        stopFeedCounter(parentMenu);
    }

    private void stopFeedCounter(Menu menu) {

        if (feedCountDown != null) {
            feedCountDown.cancel();
            feedCountDown = null;
            // The remaining time is written back unless the access has already expired, so an
            // "Expired" mark set by onFinish is kept.
            if (!AppUtils.isExpired(menu, mPurchaseHelper)) {
                PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), String.valueOf(mPersistTime));
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause for local "purchase-success" broadcasts;
     * a purchase reruns handleCta so the paywall can be removed while the document stays open.
     */
    private BroadcastReceiver mPurchaseUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCta(menu);
        }
    };

    @Override
    protected void onPause() {
        // The countdown is stopped and its remaining time saved before the reading position is
        // stored and the purchase receiver removed.
        persistTimeOnSharedPreference();
        setRememberSpot();
        // Commits the current page under the same key that getLastPage reads, so the next open
        // resumes here.
        if (file != null && pdfView != null) {
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putInt("page" + file.getName(), pdfView.getCurrentPage());
            editor.commit();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPurchaseUpdateReceiver);
        super.onPause();
    }

    private String getSearchScreenLabel(boolean isSaved, boolean isLocked, Menu menu) {
        // The saved flag wins over the lock state; for example a locked item opened from search
        // gives "Search | Locked | " followed by the analytics title.
        if(isSaved){
            return "Saved" +" | "+ Utils.getTitleForAnalytics(menu);
        }
        else if (isLocked){
            return "Search | Locked" +" | "+ Utils.getTitleForAnalytics(menu);
        }
        else{
            return "Search" +" | "+ Utils.getTitleForAnalytics(menu);
        }
    }
    private void addAudioPlayerMargin() {
        RelativeLayout relativeLayout = findViewById(R.id.coordinatorLayout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
        // Reserves 62 dp below the layout for the mini player; at a density of 2.0 that is 124 px.
        float margin = AppUtils.dipToPixels(this, 62.0f);
        layoutParams.setMargins(0, 0, 0, Math.round(margin));
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.requestLayout();
    }

    private void removePlayerMargin() {
        RelativeLayout relativeLayout = findViewById(R.id.coordinatorLayout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.requestLayout();
    }

    public boolean isPlayerFragmentPresent() {
        PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        return playerFragment != null;
    }

    private void showAudioPlayer() {

        // A player fragment is added only when audio is playing and none is attached; with no
        // audio playing, the layout margin is removed instead.
        if (!isPlayerFragmentPresent() && MyApplication.isAudioPlaying()) {
            addAudioPlayerMargin();
            PlayerFragment audioPlayerFragment = PlayerFragment.newInstance(null, 0, null, 0, "", false);
            Transition transition = TransitionInflater.from(this).inflateTransition(android.R.transition.slide_bottom);
            transition.setDuration(300);
            audioPlayerFragment.setEnterTransition(transition);
            getSupportFragmentManager().beginTransaction().replace(R.id.playerFrameLayout, audioPlayerFragment).commitAllowingStateLoss();
        } else if (isPlayerFragmentPresent() && MyApplication.isAudioPlaying()) {
            final PlayerFragment finalPlayerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);

            // The flag set by onActivityResult decides the attached player: 2 removes it, 1
            // resumes playback, and anything else waits 500 ms before playing or pausing according
            // to the application's audio state.
            if (AppConstants.onActivityResult == 2) {
                removePlayerFragment();

            } else if (AppConstants.onActivityResult == 1) {
                if (finalPlayerFragment != null)
                    finalPlayerFragment.play(false);

            } else {
                if (finalPlayerFragment != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!MyApplication.isIsAudioPlaying()) {
                                if (MyApplication.isIsToBeResumed())
                                    finalPlayerFragment.play(true);
                                else
                                    finalPlayerFragment.pause(true);
                            } else
                                finalPlayerFragment.play(true);
                        }
                    }, 500);
                }
            }
        } else {
            removePlayerMargin();// Do not show player Fragment if no track is there
        }
    }

    public void removePlayerFragment() {
        removePlayerMargin();
        PlayerFragment audioPlayer = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.playerFrameLayout);
        // The player is released before removal, and the fragment transaction is skipped when the
        // activity is finishing.
        if (audioPlayer != null) {
            audioPlayer.releasePlayer();
            if (!isFinishing())
                getSupportFragmentManager().beginTransaction().remove(audioPlayer).commitAllowingStateLoss();
        }
    }

    @Override
    public String run(String... params) {
        // Unused callback of the Coroutine interface; returns null.
        return null;
    }

    @Override
    protected void onResume() {
        // The player is set up before super.onResume, so its margin and fragment are in place as
        // the screen returns.
        showAudioPlayer();
		super.onResume();
        if (isComeFromSaved || isComeFromSearch) {
            GoogleAnalyaticHandler.logScreenView(getSearchScreenLabel(isComeFromSaved, isLocked,
                    menu), "");
        } else {
            GoogleAnalyaticHandler.screenNameLogEvent(menu, isLocked);
        }
        // The time-in-feed start event is sent only when no metering category has been stored.
        if (TextUtils.isEmpty(PersistentManager.getMparticleMeteringCategoryInfo())) {
            sendTimeInFeedEvenInCaseOfPurePdf();
        }
        MeteringManager.resetDate(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mPurchaseUpdateReceiver, new IntentFilter("purchase-success"));
        if (pdfView != null) {
            // After recreation the viewer jumps back to the page saved under "page" plus the
            // stored file name.
            if (savedInstance != null && savedInstance.containsKey("FileName")) {
                SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                pdfView.jumpTo(preferences.getInt("page" + savedInstance.getString("FileName"), 0));
            }
        }
        if (pdfView != null) {
            // Rechecks the lock on every resume once a document is shown, so a purchase made
            // elsewhere is reflected.
            handleCta(menu);
        }
        if (thumbnailRecyclerView != null && thumbnailRecyclerView.getVisibility() == View.VISIBLE) {
            // Forcing the flag false makes showView slide the bars back in whenever the thumbnail
            // strip is visible.
            mBarsVisible = false;
            showView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlayerFragmentPresent()) {
            AudioViewManager.handleConfigurationChange(PdfViewerActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops progress polling, releases the wake lock and saves the remaining countdown before
        // the viewer is recycled.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        persistTimeOnSharedPreference();
        callRateUsBroadCastIntent();
        if (pdfView != null) {
            if (pdfView.pd != null) {
                pdfView.pd.dismiss();
            }
            pdfView.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 65 and 85 are tracked; OK stores 1 and any other result stores 2,
        // which showAudioPlayer reads on the next resume.
        if (requestCode == 65 || requestCode == 85) {
            if (resultCode == RESULT_OK) {
                AppConstants.onActivityResult = 1;
            } else {
                AppConstants.onActivityResult = 2;
            }
        }
    }

    private void handleTouch() {
        // A visible strip slides down by its own height and is set GONE as the animation starts; a
        // hidden strip is made visible and slides up from below.
        if (thumbnailRecyclerView.getVisibility() == View.VISIBLE) {
            TranslateAnimation bottomTopAnim = new TranslateAnimation(0, 0, 0, thumbnailRecyclerView.getHeight());
            bottomTopAnim.setDuration(200);

            bottomTopAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    thumbnailRecyclerView.setVisibility(View.GONE);


                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    thumbnailRecyclerView.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            thumbnailRecyclerView.startAnimation(bottomTopAnim);

        } else {
            TranslateAnimation bottomTopAnim = new TranslateAnimation(0, 0, thumbnailRecyclerView.getHeight(), 0);
            bottomTopAnim.setDuration(200);
            bottomTopAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    thumbnailRecyclerView.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    thumbnailRecyclerView.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            thumbnailRecyclerView.startAnimation(bottomTopAnim);

        }
    }

    private void setRememberSpot() {
        if (pdfView != null) {
            // The viewer's zero-based index is turned into a one-based page, so the first page is
            // saved as 1 of the total page count.
            int currentPage = pdfView.getCurrentPage() + 1;
            int totalPage = pdfView.getPageCount();
            RememberSpot rememberSpot = RememberSpot.getInstance(this);
            rememberSpot.setRememberSpotForItem(menu, currentPage, totalPage, null);
        }
    }

    private void sendTimeInFeedEvenInCaseOfPurePdf() {
        // The event label reflects whether the item was locked when opened.
        String locked = isLocked ? "Time In Feed (Locked)" : "Time In Feed (Unlocked)";
        GoogleAnalyaticHandler.TimeInFeedStartLogEvent(menu, locked, "", "", "");
    }

    @Override
    protected void onStop() {
        // Ends the time-in-feed and PDF reading timers whenever the screen stops, including when
        // another screen covers it.
        GoogleAnalyaticHandler.endTimeInFeedEvent();
        GoogleAnalyaticHandler.setPdfEndTime(isLocked);
        super.onStop();

        if (pdfView != null && pdfView.pd != null) {
            pdfView.pd.dismiss();
        }
    }
}
