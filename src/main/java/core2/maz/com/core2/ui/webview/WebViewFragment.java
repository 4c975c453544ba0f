/*
 * Shows one menu item (an article, a book chapter, a web link or a bare image) in a WebView,
 * choosing between a downloaded local file and a remote URL based on the item's parent section,
 * files on external storage and whether the device is online. onCreateView resolves mOriginalUrl
 * and fileUrl from the fragment arguments, then initializeView configures the WebView, attaches
 * the clients and the touch, key and scroll listeners, and starts the load, preferring fileUrl.
 * While the page is shown, the scroll position drives a thin progress bar (rememberSpot) and a
 * saved reading fraction, which WebViewChromeClient restores once loading reaches 100. Gesture
 * callbacks, scale changes and a JavaScript bridge tell the hosting pager when swiping must be
 * allowed or blocked. Visibility, pause and resume events drive the analytics calls.
 */
package core2.maz.com.core2.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.Book;
import core2.maz.com.core2.data.api.responsemodel.Chapter;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.WebviewFragmentLayoutBinding;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.RememberSpot;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.ui.activities.DefaultBrowserActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Utils;
import core2.maz.com.core2.utills.customviews.CustomViewPager;
import core2.maz.com.core2.utills.customviews.ObservableWebView;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements both gesture interfaces so one GestureDetectorCompat can forward every callback here;
 * only onDoubleTap and onDown act, and all of them return false so the WebView still handles the
 * touch itself.
 */
public class WebViewFragment extends Fragment implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    @SuppressLint("StaticFieldLeak")
    static WebViewFragment webviewFag;
    private WebviewFragmentLayoutBinding binding;
    Menu parent;
    public ObservableWebView webView;
    private Menu menu;
    Activity activity;
    private Book book;
    private WebClient webClient;
    private int position;
    private WebViewChromeClient webViewChromeClient;
    private String mOriginalUrl;
    private String fileUrl;
    private LinearLayout mBottomLayout;
    private LinearLayout mContentView;
    private FrameLayout mFrameLayout;
    public View rememberSpot;
    /**
     * Written by setUserVisibleHint; it gates the analytics calls, saving the reading spot on
     * pause, and checkNoScrollableContent.
     */
    private boolean isVisibleToUser = false;
    public static boolean webViewCanScroll;
    Context context = null;
    /**
     * Fraction of the scrollable height already scrolled, recomputed by calculateProgression on
     * each scroll; 0.5 means halfway down. It sets the bar width and becomes the saved spot and
     * the percentage sent to analytics.
     */
    private float currentPercentage = 0;
    ShimmerFrameLayout container;
    /**
     * True when a web or link URL ends in an image extension; mOriginalUrl then holds HTML markup
     * rather than a URL and is loaded with loadDataWithBaseURL.
     */
    private boolean isImage = false;
    private String mazIdIdentifier;
    /**
     * Maintained by WebClient.onScaleChanged; onDown reads it to decide whether the pager may
     * first be told both directions can scroll.
     */
    private boolean zoomed = false;
    private GestureDetectorCompat gestureDetector;
    /**
     * firstRun and initScale let onScaleChanged treat the first reported scale as the baseline
     * against which later zoom-outs are judged.
     */
    private boolean firstRun = true;
    private float initScale = 1.0f;
    /**
     * Set in onStop; onResume sends a new article start event only when this flag is set.
     */
    private boolean isStop = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before anything else so getInstanse returns this fragment as soon as its view
        // starts being built.
        webviewFag = this;
        binding = WebviewFragmentLayoutBinding.inflate(inflater, container, false);
        boolean isLoadedFromArchive = false;
        // The arguments must carry a serialized "menu"; every later step reads its type and
        // identifier.
        menu = (Menu) getArguments().getSerializable("menu");
        mazIdIdentifier = getArguments().getString("mazIdIdentifier");
        // A null parent means the item has no parent section, which changes the URL choice,
        // mixed-content handling, the bottom margin and the bar's visibility.
        parent = AppFeedManager.getParent(menu.getIdentifier());
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        position = (int) getArguments().getInt("position");
        // A book is only taken for non-web, non-link types, and that requires the host to be a
        // WebViewActivity because of the cast.
        if (!"web".equalsIgnoreCase(menu.getType()) && !"link".equalsIgnoreCase(menu.getType())) {
            book = ((WebViewActivity) getActivity()).book;
        }
        // With no parent, or a parent that has an hpub URL, the content URL is used; otherwise
        // isWebViewDefault decides which URL is tried first, with the other as a fallback when it
        // is empty. Example: isWebViewDefault true, source "" and content "a" gives "a".
        if (parent == null || parent.getHpubUrl() != null)
            mOriginalUrl = menu.getContentUrl();
        else {
            if (parent.isWebViewDefault()) {
                mOriginalUrl = TextUtils.isEmpty(menu.getSourceUrl()) ? menu.getContentUrl() : menu.getSourceUrl();
            } else {
                mOriginalUrl = TextUtils.isEmpty(menu.getContentUrl()) ? menu.getSourceUrl() : menu.getContentUrl();
            }

        }
        if (parent != null) {
            // If the parent's downloaded Hpubs folder is not empty and holds "<identifier>.html",
            // that local file is loaded instead of the remote URL.
            if (FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier()).listFiles().length != 0) {
                String path = FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier()).getAbsolutePath();
                File openFile = new File(path + "/" + menu.getIdentifier() + ".html");
                if (openFile.exists()) {
                    fileUrl = "file://" + openFile.getAbsolutePath();
                }
            }

        }
        // For book chapters, the chapter at this page's position names a file inside the parent's
        // Hpubs folder; when it exists it replaces any fileUrl set above, and any exception (for
        // example a position past the chapter list) is only logged, leaving the earlier value.
        if (book != null) {
            try {
                String chapterId = book.getChapters().get(position).getUrl();
                String path = FileManager.getFolderOnExternalDirectory("Hpubs/" + parent.getIdentifier()).getAbsolutePath();
                File file = new File(path + "/" + chapterId);
                if (file.exists())
                    fileUrl = "file://" + file.getAbsolutePath();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if ("web".equalsIgnoreCase(menu.getType()) || "link".equalsIgnoreCase(menu.getType())) {
            mOriginalUrl = menu.getContentUrl();
            if (!mOriginalUrl.startsWith("http")) {
                mOriginalUrl = "https://" + mOriginalUrl;
            }
            // The extension check runs on a lowercase copy, so "PIC.JPG" matches ".jpg" while the
            // original casing is kept in the page markup.
            String lowerMediaUrl = mOriginalUrl.toLowerCase();

            if (lowerMediaUrl.endsWith(".jpg") || lowerMediaUrl.endsWith(".jpeg") || lowerMediaUrl.endsWith(".png") ||
                    lowerMediaUrl.endsWith(".gif") || lowerMediaUrl.endsWith(".bmp") || lowerMediaUrl.endsWith(".tiff")) {
                isImage = true;
                // Wraps the image in a small page with a black background that centres it and caps
                // its size at the viewport, so it shows letterboxed instead of at raw size.
                mOriginalUrl = "<!doctype html> <html lang=\"en\"> <head> <meta charset=\"UTF-8\"> <meta name=\"viewport\" " +
                        "content=\"width=device-width, initial-scale=1.0\"> <title>Centered Align</title> <style type=\"text/css\"> " +
                        "html,body,.mediaBox {width:100%;height:100%;margin:0;padding:0;" +
                        "background-color:#000;} " +
                        ".mediaBox {display:-webkit-box; " +
                        "display:-ms-flexbox; " +
                        "display:-webkit-flex; " +
                        "display:flex; " +
                        "-webkit-box-pack:center; " +
                        "-ms-flex-pack:center; " +
                        "-webkit-justify-content:center; " +
                        "justify-content:center; " +
                        "-webkit-box-align:center; " +
                        "-ms-flex-align:center; " +
                        "-webkit-align-items:center; " +
                        "align-items:center;} " +
                        ".mediaBox img {max-width:100%; max-height:100%;} " +
                        "</style> </head> <body> <div class=\"mediaBox\"><img src=\"" + mOriginalUrl + "\"/></div> </body> </html>";
            }
        }
        activity = getActivity();
        // Offline items opened from the saved list: an hpub item looks for output.html in its own
        // Hpubs folder, any other type looks for "<identifier>.html" in the Archive folder.
        if (!"web".equalsIgnoreCase(menu.getType()) && !"link".equalsIgnoreCase(menu.getType()) && ((WebViewActivity) getActivity()).isComeFromSaveFragment) {
            if (!AppUtils.isInternetAvailableOnDevice()) {
                if (menu.getType().equalsIgnoreCase("hpub")) {
                    String path = FileManager.getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier()).getAbsolutePath();
                    File openFile = new File(path + "/output.html");
                    if (openFile.exists()) {
                        fileUrl = "file://" + openFile.getAbsolutePath();
                    }

                } else {
                    try {
                        String path = FileManager.getFolderOnExternalDirectory("Archive").getAbsolutePath();
                        File file = new File(path + "/" + menu.getIdentifier() + ".html");
                        if (file.exists()) {
                            // Marks that an archived copy was found so the auto-cache fallback
                            // further down does not replace it.
                            isLoadedFromArchive = true;
                            fileUrl = "file://" + file.getAbsolutePath();
                        }
                    } catch (Exception exception) {
                        Log.e("jordan", exception.getStackTrace().toString());
                    }
                }
            }
        }
        // A second archive lookup, keyed only on the identifier being in the saved list, so saved
        // items open offline however they were reached.
        if (CachingManager.getSaveItemList() != null && !CachingManager.getSaveItemList().isEmpty()) {
            if (!AppUtils.isInternetAvailableOnDevice()) {
                String menuItemIdentifier = menu.getIdentifier();
                if (CachingManager.getSaveList().contains(menuItemIdentifier)) {
                    String path = FileManager.getFolderOnExternalDirectory("Archive").getAbsolutePath();
                    File file = new File(path + "/" + menu.getIdentifier() + ".html");
                    if (file.exists()) {
                        isLoadedFromArchive = true;
                        fileUrl = "file://" + file.getAbsolutePath();
                    }
                }
            }
        }
        // Last offline fallback: the auto-cached copy of the article, used only when no archive
        // file was picked; because it runs last it can overwrite an hpub fileUrl found earlier.
        if (!AppUtils.isInternetAvailableOnDevice() && !isLoadedFromArchive) {
            File file = AppUtils.getAutoCachedArticleFile(menu);
            if (file.exists()) {
                fileUrl = "file://" + file.getAbsolutePath();
            }
        }
        context = getActivity();
        // Must run after both URLs are resolved because initializeView starts the load.
        initializeView(binding.getRoot());
        // Handles the case where the page was already visible before its view existed;
        // setUserVisibleHint skips analytics while menu is still null, so the start event is sent
        // here instead.
        if (isVisibleToUser) {
            if (!isImage && null != getActivity() && this.menu != null && !"web".equalsIgnoreCase(menu.getType()) && !"link".equalsIgnoreCase(menu.getType()) && getActivity() instanceof WebViewActivity) {
                boolean isComeFromSearch = ((WebViewActivity) getActivity()).isComeFromSearch;
                if (isComeFromSearch) {
                    AppFeedManager.sectionTitle = getString(R.string.kSearchText);
                }

                boolean isComeFromSave = ((WebViewActivity) getActivity()).isComeFromSaveFragment;
                // Checked after the search flag, so when both flags are set the saved label is the
                // one left in sectionTitle.
                if (isComeFromSave) {
                    AppFeedManager.sectionTitle = getString(R.string.default_saved_label);
                }
            }
            if (this.menu != null) {
                sendEventToGA();
            }
        }
        return binding.getRoot();
    }

    /**
     * Returns the last instance that built its view, or null if none has yet.
     */
    public static WebViewFragment getInstanse() {
        return webviewFag;
    }

    private void initializeView(View view) {
        webView = view.findViewById(R.id.webView);
        // The bottom container is found in the activity layout, not in this fragment's view, so it
        // is null when the host has none.
        mBottomLayout = getActivity().findViewById(R.id.webBottomContainer);
        mFrameLayout = view.findViewById(R.id.customViewContainer);
        mContentView = view.findViewById(R.id.rel);
        rememberSpot = view.findViewById(R.id.webRememberSpot);
        container = view.findViewById(R.id.webLoader);
        if (container != null) {
            container.setShimmer(new Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.8f).build());
        }
        // The feed's secondary color is applied first and the flag check below can replace it with
        // black.
        if (CachingManager.getAppFeed() != null) {
            rememberSpot.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor()));
        }
        if (AppConstants.isBloomberg()) {
            rememberSpot.setBackgroundColor(Color.parseColor("#000000"));
        }
        // Web and link items start with the bar hidden; onScroll can still show it later when the
        // item has a parent.
        if ("web".equalsIgnoreCase(menu.getType()) || "link".equalsIgnoreCase(menu.getType())) {
            rememberSpot.setVisibility(View.GONE);
        }

        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // This LOAD_NO_CACHE is replaced below once connectivity is checked.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);


        // Items without a parent section that are not MazId feed types allow mixed content and get
        // a 56dp bottom margin converted to pixels.
        if (parent == null) {
            if (!MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false)) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                setWebviewBottomMargin(Math.round(AppUtils.dipToPixels(context, 56)));
            }
        }
        webViewChromeClient = new WebViewChromeClient();
        webView.setWebChromeClient(webViewChromeClient);
        webClient = new WebClient();
        webView.setWebViewClient(webClient);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        Log.d("Parent value check  ", parent + "");
        // Offline, LOAD_CACHE_ELSE_NETWORK lets the WebView show cached resources instead of
        // failing immediately.
        if (AppUtils.isInternetAvailableOnDevice()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Events are only copied to gestureDetector; returning false leaves scrolling, zoom and
        // link taps to the WebView.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }

        });
        // A resolved local file always wins over the remote URL.
        if (fileUrl != null) {
            webView.loadUrl(fileUrl);
        } else {
            if (mOriginalUrl != null) {
                if (!isImage) {
                    // "extra" items are sized to their content and centred vertically;
                    // checkNoScrollableContent switches them back to MATCH_PARENT if the content
                    // height turns out to be zero.
                    if (menu != null && menu.getType().equalsIgnoreCase("extra")) {
                        mContentView.setGravity(Gravity.CENTER_VERTICAL);
                        LinearLayout.LayoutParams params =
                                (LinearLayout.LayoutParams) webView.getLayoutParams();
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        webView.setLayoutParams(params);
                    }
                    webView.loadUrl(mOriginalUrl);
                } else
                    webView.loadDataWithBaseURL(null, mOriginalUrl, "text/html", "UTF-8", null);
            }
        }
        // Runs with mOriginalUrl even when a local file was loaded, so paging follows the remote
        // address.
        checkWebReader(mOriginalUrl);
        // Exposes JavaScriptInterface to page scripts as the global object "Android".
        webView.addJavascriptInterface(new JavaScriptInterface(getActivity()), "Android");
        webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event that is not ACTION_DOWN is consumed here, so only the down event
                // of the back key does anything and every other key's up event is swallowed.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Back first walks the WebView's history; with no history it calls the host's back
                // handling, trying MainActivity and falling back to WebViewActivity when the cast
                // fails.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        try {
                            ((MainActivity) getActivity()).onBackPressed();

                        } catch (ClassCastException exception) {
                            ((WebViewActivity) getActivity()).onBackPressed();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                currentPercentage = calculateProgression();
                if (currentPercentage > 0) {
                    if (isAdded()) {
                        // The bar's width is the WebView width times the fraction, e.g. 1080 px ×
                        // 0.25 = 270 px, with a fixed 2dp height; these RelativeLayout params
                        // assume the bar's parent is a RelativeLayout.
                        int getMeasuredWidth = (int) (webView.getMeasuredWidth() * currentPercentage);
                        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(getMeasuredWidth, (int) AppUtils.dipToPixels(context, 2));
                        rememberSpot.setLayoutParams(layoutParam);
                        // Items without a parent show the bar only for MazId feed types; items
                        // with a parent always show it once scrolled.
                        if (parent == null) {
                            if (MazIdUtils.isMazIdFeedType(AppFeedManager.getItem(mazIdIdentifier), false)) {
                                rememberSpot.setVisibility(View.VISIBLE);
                            } else {
                                rememberSpot.setVisibility(View.GONE);
                            }
                        } else {
                            rememberSpot.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    rememberSpot.setVisibility(View.GONE);
                }
            }
        });
        // Routes double taps to onDoubleTap in this fragment.
        gestureDetector.setOnDoubleTapListener(this);
    }


    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Zooms only when the kZoomableArticle resource is true; when zoomIn fails, as at maximum
        // zoom, zoomBy(0.1) multiplies the scale by a tenth, clamped to the WebView's limits, so
        // the next double tap zooms back out.
        if (isAdded()) {
            if (getResources().getBoolean(R.bool.kZoomableArticle)) {
                boolean zoom = webView.zoomIn();
                if (!zoom) {
                    webView.zoomBy((float) 0.1);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {

        // While zoomed, both directions are first marked scrollable so the pager does not take a
        // swipe before the script below answers.
        if (zoomed) {
            if (getActivity() != null && getActivity() instanceof WebViewActivity) {
                ((WebViewActivity) getActivity()).viewPager.webViewCanScrollLeft = true;
                ((WebViewActivity) getActivity()).viewPager.webViewCanScrollRight = true;
            }
        }
        // elementFromPoint works in CSS pixels, so the touch point is divided by the density; at
        // density 3 a touch at x = 540 px is passed as 180.
        float dp = getResources().getDisplayMetrics().density;
        // Asks the page whether the touched element can still scroll horizontally to the left or right
        String js_code =
                "(function(x, y) { " +
                        "var elem = document.elementFromPoint(x, y); " +
                        "while (elem != null && elem.tagName != 'HTML') { " +
                        "var parent = elem.parentElement; " +
                        "if (parent == null) break;  " +
                        "if (elem.scrollWidth > elem.clientWidth) { " +
                        "var css = window.getComputedStyle(elem); " +
                        "if (css != null && css['overflow-x'] == 'scroll') { " +
                        "return { 'left': (elem.scrollLeft > 0), " +
                        "'right': ((elem.scrollWidth - elem.scrollLeft) > elem.clientWidth) }; " +
                        "} " +
                        "} " +
                        "elem = parent; " +
                        "} " +
                        "return { 'left': false, 'right': false }; " +
                        "})(" + (e.getX() / dp) + ", " + (e.getY() / dp) + ");";


        // The answer arrives later on the callback and overwrites the pager flags; a page with no
        // horizontally scrollable element under the finger yields false for both.
        webView.evaluateJavascript(js_code, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // The result is the JSON text of the returned object, and optString turns its
                    // booleans into "true" or "false"; a parse failure is only logged, leaving the
                    // flags as they were.
                    JSONObject obj = new JSONObject(value);
                    String scrollLeft = obj.optString("left");
                    String scrollRight = obj.optString("right");
                    Log.e("Hello casey", scrollLeft + scrollRight);
                    if (getActivity() != null && getActivity() instanceof WebViewActivity) {
                        ((WebViewActivity) getActivity()).viewPager.webViewCanScrollLeft = scrollLeft.equalsIgnoreCase("true");
                        ((WebViewActivity) getActivity()).viewPager.webViewCanScrollRight = scrollRight.equalsIgnoreCase("true");
                    }
                } catch (Exception exception) {
                    Log.d("Exception", exception.toString());
                }
            }
        });
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;


    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void setValue(int newValue) {
    }

    /**
     * Opens a bottom sheet with three text sizes mapped to WebView text zoom 75, 100 and 150; the
     * current size is highlighted only when it is exactly one of those values, and picking a size
     * applies it and closes the sheet.
     */
    public void fontChangeWebView() {
        if (null != getActivity()) {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.view_text_font_sizes, (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
            mBottomSheetDialog.setContentView(sheetView);
            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            TextView txtSmall = mBottomSheetDialog.findViewById(R.id.txt_small);
            TextView txtNormal = mBottomSheetDialog.findViewById(R.id.txt_normal);
            TextView txtLarge = mBottomSheetDialog.findViewById(R.id.txt_large);
            int currentFontSize = webView.getSettings().getTextZoom();
            if (txtSmall != null && txtNormal != null && txtLarge != null) {
                if (currentFontSize == 75) {
                    txtSmall.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange_color));
                } else if (currentFontSize == 100) {
                    txtNormal.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange_color));
                } else if (currentFontSize == 150) {
                    txtLarge.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange_color));
                }
                txtSmall.setOnClickListener(view -> {
                    webView.getSettings().setTextZoom(75);
                    mBottomSheetDialog.cancel();
                });
                txtNormal.setOnClickListener(view -> {
                    webView.getSettings().setTextZoom(100);
                    mBottomSheetDialog.cancel();
                });
                txtLarge.setOnClickListener(view -> {
                    webView.getSettings().setTextZoom(150);
                    mBottomSheetDialog.cancel();
                });
            }
            // The peek height is set to the sheet's measured height once shown, so the whole sheet
            // opens expanded.
            mBottomSheetDialog.setOnShowListener(dialog -> mBehavior.setPeekHeight(sheetView.getHeight()));
            mBottomSheetDialog.show();
        }
    }

    /**
     * Does nothing offline, so a page loaded from a local file is not reloaded.
     */
    public void refreshWebView() {
        if (AppUtils.isInternetAvailableOnDevice()) {
            webView.reload();
        }
    }

    /**
     * Opens the link in DefaultBrowserActivity, passing the URL, a flag that it came from an
     * article click, and the current menu item.
     */
    private void callWebActivity(String url, Menu menu) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("menu", menu);
        Intent in = new Intent(context, DefaultBrowserActivity.class);
        in.putExtra("web_url_key", url);
        in.putExtra("is_link_open_on_article_click", true);
        in.putExtras(bundle);
        startActivity(in);
    }


    /**
     * Sets the page's viewport meta to device width with maximum-scale 5, creating the tag in head
     * when it is missing, so pinch zoom works even on pages that restrict it; it is re-run on each
     * page commit, resource load and finish because the page can replace the tag.
     */
    private void injectCSS() {
        try {
            webView.loadUrl("javascript:(function(scale){ var content = 'width=device-width, initial-scale=1, maximum-scale=5';" +
                    "var viewport = document.querySelector('meta[name=viewport]');" +
                    "if (viewport)" +
                    "{viewport.content = content}" +
                    " else {" +
                    " viewport = document.createElement('meta');" +
                    "viewport.name = 'viewport'; " +
                    "viewport.content = content;" +
                    "document.getElementsByTagName('head')[0].appendChild(viewport);}})(5);");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class WebClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!AppUtils.isInternetAvailableOnDevice()) {
                return true;
            }
            // Article references never navigate: they are ignored for saved items and for items
            // without chapters, otherwise they switch the pager to the matching chapter.
            if (url.contains("articleref://")) {
                if (((WebViewActivity) getActivity()).isComeFromSaveFragment) {
                    return true;
                }
                if (book == null || book.getChapters().isEmpty()) {
                    return true;
                }
                int lastSlashIndex = url.lastIndexOf("/");
                String articleRef;
                String processedArticleRef;
                if (lastSlashIndex != -1) {
                    articleRef = url.substring(lastSlashIndex + 1);
                    processedArticleRef = articleRef;
                    if (articleRef.matches("^[0-9]*$")) {
                        int chapterPos = 0;
                        ArrayList<Chapter> chaptersList = book.getChapters();
                        String url1 = url.substring(0, lastSlashIndex);
                        String url2 = url.substring(lastSlashIndex + 1);
                        String url3 = url1 + "-" + url2;
                        processedArticleRef = url3.substring(url3.lastIndexOf("/") + 1);
                        for (Chapter chapter : chaptersList) {
                            if (chapter.getSubMetaData().equalsIgnoreCase(processedArticleRef)) {
                                if (getActivity() != null && getActivity() instanceof WebViewActivity)
                                    ((WebViewActivity) getActivity()).viewPager.setCurrentItem(chapterPos);
                                return true;
                            }
                            chapterPos += 1;
                        }
                    }
                } else {
                    processedArticleRef = url;
                }
                int chapterIndex = 0;
                for (Chapter chapter : book.getChapters()) {
                    // Jumps to the first chapter for which checkStringsPresence accepts the
                    // reference and the chapter identifier; if none does, the link is simply
                    // consumed.
                    if (GenericUtilsKt.checkStringsPresence(processedArticleRef, chapter.getMetadata().getIdentifier())) {
                        if (getActivity() != null && getActivity() instanceof WebViewActivity) {
                            ((WebViewActivity) getActivity()).viewPager.setCurrentItem(chapterIndex);
                        }
                        return true;
                    }
                    chapterIndex += 1;
                }
            } else if (url.contains("intent://")) {
                // The intent URI is parsed, marked BROWSABLE and stripped of any explicit
                // component and selector, so only activities that resolve it normally can be
                // started; it is launched only when at least one matches.
                PackageManager packageManager = context.getPackageManager();
                try {
                    Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setComponent(null);
                    i.setSelector(null);
                    List<ResolveInfo> list = packageManager.queryIntentActivities(i, 0);
                    if (list != null && list.size() > 0) {
                        context.startActivity(i);
                    }
                } catch (URISyntaxException exception) {
                    Log.d("URISyntaxException", String.valueOf(exception.getMessage()));
                }
            } else if (url.contains("http://") || url.contains("https://")) {
                // Hpub items open every web link in DefaultBrowserActivity; with no original URL
                // the WebView loads it in place; a page on a template host that links to another
                // host opens it externally; anything else loads in place.
                if (isHpubCondition()) {
                    callWebActivity(url, menu);
                } else if (null == mOriginalUrl) {
                    return false;
                } else if (isMAZTemplateUrl(mOriginalUrl) && !isMAZTemplateUrl(url)) {
                    callWebActivity(url, menu);
                } else {
                    return false;
                }
            } else if (url.contains("tel:")) {
                // ACTION_DIAL only opens the dialer with the number filled in; a missing dialer or
                // a security failure is logged and the link is still consumed.
                Intent dial = new Intent();
                Uri uri = Uri.parse(url);
                dial.setAction(Intent.ACTION_DIAL);
                dial.setData(uri);
                try {
                    startActivity(dial);
                } catch (SecurityException exception) {
                    Log.d("SecurityException", Objects.requireNonNull(exception.getMessage()));
                } catch (ActivityNotFoundException exception) {
                    Log.d("ActivityNotFound", String.valueOf(exception.getMessage()));
                }
            }
            return true;
        }

        /**
         * Compares the host, ignoring case, with two fixed template hosts; a malformed or empty
         * URL yields false.
         */
        private boolean isMAZTemplateUrl(String menuUrl) {
            try {
                URL url = new URL(menuUrl);
                String host = url.getHost();
                return host.equalsIgnoreCase("resources.publisher.example") || host.equalsIgnoreCase("cloud.publisher.example");
            } catch (Exception exx) {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The content is hidden and the shimmer loader shown at each page start;
            // WebViewChromeClient.onProgressChanged reverses this at 75 percent.
            mContentView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Checked on each finished page so content that fits the screen is reported as fully
            // read.
            checkNoScrollableContent();
            if (isAdded()) {
                if (getResources().getBoolean(R.bool.kZoomableArticle)) {
                    injectCSS();
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (isAdded()) {
                if (getResources().getBoolean(R.bool.kZoomableArticle)) {
                    injectCSS();
                }
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (isAdded()) {
                if (getResources().getBoolean(R.bool.kZoomableArticle)) {
                    injectCSS();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only items with a parent get the bundled error page, and only when the failing URL
            // contains the current page URL, so failed sub-resources do not replace the page.
            if (parent != null && webView != null && webView.getUrl() != null) {
                if (failingUrl.contains(webView.getUrl()))
                    webView.loadUrl("file:///android_asset/myerrorpage.html");
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            // The first reported scale becomes the baseline and counts as zoomed; later increases
            // set zoomed and only a drop below the baseline clears it. Example: baseline 2.6, then
            // 3.0 is zoomed, 2.8 leaves it zoomed, 2.5 clears it.
            if (firstRun) {
                initScale = newScale;
                firstRun = false;
                zoomed = true;
                if (getActivity() != null && getActivity() instanceof WebViewActivity)
                    ((WebViewActivity) getActivity()).viewPager.isWebViewZoomed = true;
            } else if (newScale > oldScale) {
                zoomed = true;
                if (getActivity() != null && getActivity() instanceof WebViewActivity)
                    ((WebViewActivity) getActivity()).viewPager.isWebViewZoomed = true;
            } else if (newScale < initScale) {
                zoomed = false;
                if (getActivity() != null && getActivity() instanceof WebViewActivity)
                    ((WebViewActivity) getActivity()).viewPager.isWebViewZoomed = false;
            }
            super.onScaleChanged(view, oldScale, newScale);
        }


    }

    /**
     * Keeps the WebView's bottom margin equal to the bottom container's measured height on every
     * layout pass; without that container it uses 0 px for images and 100 px otherwise.
     */
    private void setBottomPaddingOFViewPager() {
        if (mBottomLayout != null) {
            ViewTreeObserver viewTreeObserver = mBottomLayout.getViewTreeObserver();

            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = mBottomLayout.getMeasuredHeight();
                    setWebviewBottomMargin(height);
                }
            });
        } else {
            setWebviewBottomMargin(isImage ? 0 : 100);
        }
    }

    /**
     * Requires the WebView's layout params to be MarginLayoutParams; the value is in pixels.
     */
    private void setWebviewBottomMargin(int height) {

        ViewGroup.MarginLayoutParams webLayoutMarginParams = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        webLayoutMarginParams.bottomMargin = height;
        webView.setLayoutParams(webLayoutMarginParams);
    }

    @Override
    public void onPause() {
        // The reading spot is saved before pausing only for the visible page, so off-screen pages
        // in the pager do not overwrite their saved position.
        if (isVisibleToUser) {
            setRememberSpot();
        }
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With metering, opening an item from the saved list counts as a view against its parent
        // section.
        if (MeteringManager.isMeteringExist()) {
            if (!isContentAsSectionFragment() && null != getActivity() && getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isComeFromSaveFragment) {
                final Menu sectionObj = AppFeedManager.getParent(menu.getIdentifier());
                if (null != getActivity() && getActivity() instanceof WebViewActivity) {
                    ((WebViewActivity) getActivity()).incrementViewCount(sectionObj, menu.getIdentifier());
                }
            }
        }
        webView.onResume();
        if (isVisibleToUser) {
            // Content shown as a section logs the parent section's screen with the item's lock
            // state.
            if (isContentAsSectionFragment()) {
                boolean isLocked = PurchaseHelper.getInstance().isLocked(menu);
                Menu sectionObj = AppFeedManager.getParent(menu.getIdentifier());
                if (sectionObj != null) {
                    GoogleAnalyaticHandler.screenNameLogEvent(sectionObj, isLocked);
                }
            }
            if (null != menu && isStop) {
                sendEventToGA();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Offline only the flag is stored: no analytics, no reload and no saved spot.
        if (!AppUtils.isInternetAvailableOnDevice()) {
            return;
        }
        if (isVisibleToUser) {
            if (menu != null) {
                sendEventToGA();
                // Section-content pages tell MainActivity which section and item to use for its
                // back button handling.
                if (getArguments() != null && getArguments().getBoolean("is_section_key")) {
                    int sectionIdentifier = getArguments().getInt("sectionIdentifier");
                    ArrayList<Menu> menu_list = new ArrayList<>();
                    menu_list.add(menu);
                    ((MainActivity) getActivity()).handleBackButton(sectionIdentifier, menu_list);
                }
            }
        } else {
            if (this.webView != null) {
                if ((isContentAsSectionFragment())) {
                    if (this.webView != null) {
                        // Content that fits the view is reported as 100 percent read; otherwise
                        // the scrolled fraction is truncated, so 0.437 becomes 43.
                        if (this.webView.getHeight() >= this.webView.getContentHeight()) {
                            GoogleAnalyaticHandler.sendArticleViewInPercentageEvent(menu, 100, false, false);
                        } else {
                            int percent = (int) (currentPercentage * 100);
                            GoogleAnalyaticHandler.sendArticleViewInPercentageEvent(menu, percent, false, false);
                        }
                    }
                }
                // Reloads the hidden page; setRememberSpot still uses currentPercentage from
                // before the reload because it is a field.
                webView.reload();
                setRememberSpot();
            }
        }
    }

    /**
     * Sends the percentage-read event and stores the raw fraction for this item; the save and
     * search flags are only true for non-section pages hosted by a WebViewActivity.
     */
    private void setRememberSpot() {
        int percent = (int) (currentPercentage * 100);
        boolean isComeFromSaveFragment = !isContentAsSectionFragment() && null != getActivity() && getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isComeFromSaveFragment;
        boolean isComeFromSearch = !isContentAsSectionFragment() && null != getActivity() && getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isComeFromSearch;
        GoogleAnalyaticHandler.sendArticleViewInPercentageEvent(this.menu, percent, isComeFromSaveFragment, isComeFromSearch);
        if (getActivity() != null) {
            RememberSpot.getInstance(getActivity()).setRememberSpotForItem(this.menu, currentPercentage, 1, null);
        }
    }

    /**
     * A saved fraction of 1.0 or more sends the page back to the top. Otherwise the target is top
     * + fraction × (content height × density − view height − top); with content 1000 CSS px at
     * density 2, view 800 px and top 0, a fraction of 0.5 gives 600 px, and a target of 0 is
     * skipped.
     */
    private void getRememberSpot() {
        if (getActivity() != null) {
            float percentage = RememberSpot.getInstance(getActivity()).getPercentage(this.menu);
            if (percentage >= 1.0f) {
                webView.scrollTo(0, 0);
            } else {
                int top = webView.getTop();
                float webViewContentHeight = (float) (webView.getContentHeight() * webView.getResources().getDisplayMetrics().density - webView.getHeight() - top);
                float spotPer = percentage * webViewContentHeight;
                int requiredScrollYValue = Math.round(top + spotPer);
                if (requiredScrollYValue != 0) {
                    webView.scrollTo(0, requiredScrollYValue);
                }
            }
        }
    }

    /**
     * Content height is in CSS pixels and is scaled by density before the view height is taken
     * off; scrollY 600, top 0, content 1000 at density 2 and view 800 give 600 / 1200 = 0.5.
     */
    private float calculateProgression() {
        float top = webView.getTop();
        float webViewContentHeight = (webView.getScrollY() - top) / (float) (webView.getContentHeight() * webView.getResources().getDisplayMetrics().density - webView.getHeight());
        return webViewContentHeight;
    }


    @Override
    public void onStop() {
        isStop = true;
        super.onStop();
    }

    /**
     * True only for items whose parent section has an hpub URL, which makes every web link open in
     * DefaultBrowserActivity.
     */
    private boolean isHpubCondition() {
        return menu != null && parent != null && parent.getHpubUrl() != null;
    }

    /**
     * The WebView is destroyed here, so nothing may use it after detach; failures are only logged.
     */
    @Override
    public void onDetach() {
        try {
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        super.onDetach();
    }

    private class WebViewChromeClient extends WebChromeClient {
        /**
         * Progress value at which the page counts as fully loaded and the saved spot is restored.
         */
        public static final int COMPLETED = 100;
        /**
         * Delay in milliseconds before getRememberSpot runs after a complete load.
         */
        public static final int DELAY_MILLIS = 50;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The content is revealed and the loader hidden at 75 percent, before loading
            // finishes.
            if (newProgress >= 75) {
                container.stopShimmer();
                mContentView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);

            }
            if (newProgress == COMPLETED) {
                // getRememberSpot reads the content height, so it is posted to run 50 ms later on
                // the main thread instead of inside this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRememberSpot();
                    }
                }, DELAY_MILLIS);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (!"web".equalsIgnoreCase(menu.getType()) && !"link".equalsIgnoreCase(menu.getType())) {
                if (null != getActivity() && getActivity() instanceof WebViewActivity) {
                    ((WebViewActivity) getActivity()).collapseToolBar();
                }
                mBottomLayout.setVisibility(View.GONE);
            }
            mContentView.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(Color.BLACK);
            mFrameLayout.setBackgroundColor(Color.BLACK);
            mFrameLayout.addView(view);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (!"web".equalsIgnoreCase(menu.getType()) && !"link".equalsIgnoreCase(menu.getType())) {
                if (null != getActivity() && getActivity() instanceof WebViewActivity) {
                    ((WebViewActivity) getActivity()).expandToolbar();
                }
                mBottomLayout.setVisibility(View.VISIBLE);
            }
            mContentView.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Page scripts call these methods on a WebView background thread, so each one posts its view
     * changes to the UI thread.
     */
    public class JavaScriptInterface {

        private Activity activity;

        public JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public boolean hasLightBox() {
            return true;
        }

        @JavascriptInterface
        public void openGallery() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!"web".equalsIgnoreCase(menu.getType())
                            && !"link".equalsIgnoreCase(menu.getType())) {
                        if (null != getActivity() && getActivity() instanceof WebViewActivity) {
                            ((WebViewActivity) getActivity()).viewPager.setPagingEnabled(false);
                            ((WebViewActivity) getActivity()).collapseToolBar();
                        }
                    }
                    mContentView.setBackgroundColor(Color.BLACK);
                    ((CustomViewPager) getActivity().findViewById(R.id.web_pager)).setPagingEnabled(false);
                    rememberSpot.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void closeGallery() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!"web".equalsIgnoreCase(menu.getType())
                            && !"link".equalsIgnoreCase(menu.getType())) {
                        if (null != getActivity() && getActivity() instanceof WebViewActivity) {
                            ((WebViewActivity) getActivity()).viewPager.setPagingEnabled(true);
                            ((WebViewActivity) getActivity()).expandToolbar();
                        }
                    }
                    mContentView.setBackgroundColor(Color.WHITE);
                    ((CustomViewPager) getActivity().findViewById(R.id.web_pager)).setPagingEnabled(true);
                    rememberSpot.setVisibility(View.VISIBLE);
                }
            });
        }
        @JavascriptInterface
        public void openLightBox() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!"web".equalsIgnoreCase(menu.getType())
                            && !"link".equalsIgnoreCase(menu.getType())) {
                        if (null != getActivity() && getActivity() instanceof WebViewActivity) {
                            ((WebViewActivity) getActivity()).viewPager.setPagingEnabled(false);
                        }
                        rememberSpot.setVisibility(View.GONE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void closeLightBox() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!"web".equalsIgnoreCase(menu.getType())
                            && !"link".equalsIgnoreCase(menu.getType())) {
                        if (null != getActivity() && getActivity() instanceof WebViewActivity) {
                            ((WebViewActivity) getActivity()).viewPager.setPagingEnabled(true);
                        }
                        rememberSpot.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Starts the article view timing and logs the screen; the save, search and swipe flags are
     * false for section content and outside a WebViewActivity.
     */
    private void sendEventToGA() {
        boolean isLocked;
        final boolean isComeFromSave = !isContentAsSectionFragment() && null != getActivity() && getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isComeFromSaveFragment;
        final boolean isComeFromSearch = !isContentAsSectionFragment() && null != getActivity() && getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isComeFromSearch;
        final boolean isArticleSwipe = !isContentAsSectionFragment() && null != getActivity() && getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isArticleSwipe;
        // Section content asks PurchaseHelper for the lock state; any other page reads it from the
        // host, which must then be a WebViewActivity.
        if (isContentAsSectionFragment()) {
            isLocked = PurchaseHelper.getInstance().isLocked(menu);
        } else {
            isLocked = ((WebViewActivity) getActivity()).isLocked;
        }
        GoogleAnalyaticHandler.setArticleViewStartTimeEvent(isLocked, menu, isComeFromSave, isComeFromSearch, isArticleSwipe);

        // Saved and search entries log a labelled screen view; other entries log the item's own
        // screen name.
        if (isComeFromSave || isComeFromSearch) {
            GoogleAnalyaticHandler.logScreenView(getSearchScreenLabel(isComeFromSave, isLocked, menu), "");
        } else {
            GoogleAnalyaticHandler.screenNameLogEvent(menu, isLocked);
        }
        // After a swipe to this article, content that fits the screen is reported as fully read
        // right away.
        if (isArticleSwipe) {
            checkNoScrollableContent();
        }
    }

    /**
     * The saved label wins over the lock state: "Saved | <title>", "Search | Locked | <title>" or
     * "Search | <title>".
     */
    private String getSearchScreenLabel(boolean isMenuFromSaveItem, boolean isLocked, Menu menu) {
        if (isMenuFromSaveItem) {
            return ("Saved | " + Utils.getTitleForAnalytics(menu));
        } else if (isLocked) {
            return ("Search | Locked | " + Utils.getTitleForAnalytics(menu));
        } else {
            return ("Search | " + Utils.getTitleForAnalytics(menu));
        }
    }

    /**
     * True when the arguments mark this page as content shown as a section; such pages sit in
     * MainActivity, not WebViewActivity.
     */
    private boolean isContentAsSectionFragment() {
        return getArguments() != null && getArguments().getBoolean("is_section_key");
    }

///////////web reader starts /////////////


    private void checkWebReader(String mOriginalUrl) {
        // Empty URLs leave paging as it is.
        if (AppUtils.isEmpty(mOriginalUrl)) {
            return;
        }
        // Only non-web, non-link, non-image items in a WebViewActivity are checked; a URL that
        // starts with the web reader address and has "/webreader/" in its path turns paging off,
        // any other URL turns it on.
        if (null != menu && !"web".equalsIgnoreCase(menu.getType()) && !"link".equalsIgnoreCase(menu.getType()) && !isImage) {
            if (null != getActivity() && getActivity() instanceof WebViewActivity) {
                String mazIdWebReaderURL = "http://www.publisher.example";
                if (mOriginalUrl.startsWith(mazIdWebReaderURL) && mOriginalUrl.contains("/webreader/")) {
                    ((WebViewActivity) getActivity()).viewPager.setPagingEnabled(false);
                } else {
                    ((WebViewActivity) getActivity()).viewPager.setPagingEnabled(true);
                }
            }
        }
    }
//////////////web reader ends ///////////////

    // This function is used to check whether url is scrollable or not. For webview with no content, this function will send analytics event
    private void checkNoScrollableContent() {
        // Runs only for the visible page, and the listener removes itself after its first layout
        // pass so the event is sent at most once per call.
        if (isVisibleToUser) {
            webView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // An "extra" item sized to wrap an empty page is stretched to
                            // MATCH_PARENT so it does not collapse to zero height.
                            if (webView.getContentHeight() == 0) {
                                if (menu != null && menu.getType().equalsIgnoreCase("extra")) {
                                    LinearLayout.LayoutParams params =
                                            (LinearLayout.LayoutParams) webView.getLayoutParams();
                                    params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                                    webView.setLayoutParams(params);
                                }
                            }
                            if (webView.getHeight() >= webView.getContentHeight()) {
                                boolean isComeFromSave = !isContentAsSectionFragment() && null != getActivity() && getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isComeFromSaveFragment;
                                boolean isComeFromSearch = !isContentAsSectionFragment() && null != getActivity() && getActivity() instanceof WebViewActivity && ((WebViewActivity) getActivity()).isComeFromSearch;
                                GoogleAnalyaticHandler.sendArticleViewInPercentageEvent(menu, 100, isComeFromSave, isComeFromSearch);
                            }

                            webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        }
                    }
            );
        }

    }
}
