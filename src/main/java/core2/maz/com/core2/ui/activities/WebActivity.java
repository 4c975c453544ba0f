/*
 * Shows one web page in a WebView under a toolbar with clip (crop), save and share actions for the
 * content item the page belongs to. onCreate reads the URL and identifier from the launching
 * intent, resolves the matching Menu item, tints and wires the action icons, then passes the URL
 * to startWebView. Clipping screenshots the WebView, sends the image to the crop activity, and on
 * its result opens a CustomDialog whose save callback returns through saveImage, or through
 * onRequestPermissionsResult once storage permission is granted. Save and share hand the resolved
 * menu item to SaveUtils and ShareUtils.
 */
package core2.maz.com.core2.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.soundcloud.android.crop.Crop;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.ItemNotification;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.save.SaveActionItem;
import core2.maz.com.core2.features.actionitems.save.SaveUtils;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PermissionManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.customviews.CustomDialog;
import core2.maz.com.core2.utills.customviews.ObservableWebView;

import java.io.File;

/**
 * Also acts as the click handler for the three action icons and as the CustomDialog callback that
 * saves the cropped clipping.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener, CustomDialog.OnSaveCroppedImage {
    /**
     * Starts as an empty string so lookups still run when the intent carries no extras, but it is
     * overwritten with whatever the extras hold when extras exist.
     */
    private String identifier = "";
    /**
     * Checked by the crop action only when metering is not active; with metering, the
     * MeteringManager decision is used instead.
     */
    public boolean isLocked;
    public ObservableWebView mWebView;
    private String fileUrl;
    private Toolbar mToolbar;
    /**
     * App feed read from CachingManager in onCreate; when null, the icon tint falls back to the
     * theme colour and the tab bar keeps its layout background.
     */
    protected Feed feed;
    private ImageView mWebViewBack;
    private RelativeLayout progressContainer;
    private RelativeLayout mRelativeLayoutShareIconContainer, mRootLayoutCrop, mRootLayoutSave, mRootLayoutShare;
    private LinearLayout mLinearInnerTabLayout;
    private ImageView mImageViewShareArticle, mImageViewCrop, mImageViewSaveArticle;
    /**
     * menu is the item shown here and stays null if none of the lookups in onCreate find it, so
     * every later use checks it first.
     */
    private Menu menu, parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        SaveUtils.hideSaveLayout(findViewById(R.id._rootLayout_save));// hide save layout from top header via one method
        // Both extras are read only when the intent has a bundle; otherwise fileUrl stays null and
        // no page is loaded.
        if (getIntent() != null && getIntent().getExtras() != null) {
            fileUrl = getIntent().getExtras().getString("web_url_key");
            identifier = getIntent().getExtras().getString("identifier");
        }
        setTitle("");
        menu = AppFeedManager.getItem(identifier);
        // Fallback when the identifier is not a top-level item: search the modular children of its
        // parent, comparing identifiers without case. The loop does not stop on a match, so the
        // last matching child wins.
        if (menu == null) {
            Menu parent = AppFeedManager.getParent(identifier);
            if (parent != null) {
                for (Menu mMenu : AppFeedManager.getModularMenuList(parent.getIdentifier())) {
                    if (identifier.equalsIgnoreCase(mMenu.getIdentifier())) {
                        menu = mMenu;
                    }
                }
            }
        }

        // Last fallback, used when the page was opened from a notification: build a minimal Menu
        // from the stored payload so save, share and clipping still have an identifier, title,
        // type and content URL.
        if(menu == null) {
            ItemNotification itemNotification = PersistentManager.getItemNotificationPayLoad(this);
            if (itemNotification != null) {
                menu = new Menu();
                menu.setIdentifier(itemNotification.getIdentifier());
                menu.setCid(itemNotification.getCid());
                menu.setTitle(itemNotification.getTitle());
                menu.setType(itemNotification.getType());
                menu.setContentUrl(itemNotification.getContentUrl());
            }
        }

        isLocked = PurchaseHelper.getInstance().isLocked(parent);

        feed = CachingManager.getAppFeed();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mWebViewBack = (ImageView) findViewById(R.id.webViewBack);
        progressContainer = (RelativeLayout) findViewById(R.id.progressBarDialog);
        mRelativeLayoutShareIconContainer = (RelativeLayout) findViewById(R.id.relativeLayoutShareIconContainer);
        mLinearInnerTabLayout = (LinearLayout) findViewById(R.id.linearInnerTabLayout);
        mImageViewShareArticle = (ImageView) findViewById(R.id.imageViewShareArticle);
        mImageViewCrop = (ImageView) findViewById(R.id.imageViewCrop);
        mImageViewSaveArticle = (ImageView) findViewById(R.id.imageViewSaveArticle);
        mRootLayoutCrop = findViewById(R.id._rootLayout_crop);
        mRootLayoutSave = findViewById(R.id._rootLayout_save);
        mRootLayoutShare = findViewById(R.id.relativeLayoutShareIconContainer);

        // Feed secondary colour when the feed sets one, else the theme resource. Color.parseColor
        // throws on a string it cannot parse, so the feed value must be a valid colour string.
        int secondary = feed != null && !TextUtils.isEmpty(feed.getSecondaryColor()) ? Color.parseColor(feed.getSecondaryColor()) : ContextCompat.getColor(this,R.color.kSecondaryAppThemeColor);
        // Bloomberg builds use the fixed -1 tint for all three icons; other builds use the
        // secondary colour computed above.
        if(AppConstants.isBloomberg()){
            GenericUtilsKt.setColorFilterForImageView(mImageViewShareArticle, -1, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(mImageViewCrop, -1, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(mImageViewSaveArticle, -1, Mode.SRC_ATOP);
        }else {
            GenericUtilsKt.setColorFilterForImageView(mImageViewShareArticle, secondary, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(mImageViewCrop, secondary, Mode.SRC_ATOP);
            GenericUtilsKt.setColorFilterForImageView(mImageViewSaveArticle, secondary, Mode.SRC_ATOP);
        }

        // Pressed-state feedback: ACTION_DOWN tints the icon with the pressed value, and ACTION_UP
        // or ACTION_CANCEL restores the resting tint chosen the same way as above. Cancel is
        // handled so the icon does not stay tinted when the finger slides off.
        mImageViewCrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(mImageViewCrop, -7829368, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view = (ImageView) v;
                        if(AppConstants.isBloomberg()) {
                            GenericUtilsKt.setColorFilterForImageView(mImageViewCrop, -1, Mode.SRC_ATOP);
                        }else {
                            GenericUtilsKt.setColorFilterForImageView(mImageViewCrop, secondary, Mode.SRC_ATOP);
                        }
                        view.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view still produces the
                // click that reaches onClick.
                return false;
            }
        });

        // Same press feedback as the crop icon, applied to the share icon.
        mImageViewShareArticle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(mImageViewShareArticle, -7829368, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view = (ImageView) v;
                        if(AppConstants.isBloomberg()) {
                            GenericUtilsKt.setColorFilterForImageView(mImageViewShareArticle, -1, Mode.SRC_ATOP);
                        }else {
                            GenericUtilsKt.setColorFilterForImageView(mImageViewShareArticle, secondary, Mode.SRC_ATOP);
                        }
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        // Same press feedback as the crop icon, applied to the save icon.
        mImageViewSaveArticle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ImageView view = (ImageView) v;
                        GenericUtilsKt.setColorFilterForImageView(mImageViewSaveArticle, -7829368, Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ImageView view = (ImageView) v;
                        if(AppConstants.isBloomberg()) {
                            GenericUtilsKt.setColorFilterForImageView(mImageViewSaveArticle, -1, Mode.SRC_ATOP);
                        }else {
                            GenericUtilsKt.setColorFilterForImageView(mImageViewSaveArticle, secondary, Mode.SRC_ATOP);
                        }
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        mImageViewCrop.setOnClickListener(this);
        mImageViewShareArticle.setOnClickListener(this);
        mImageViewSaveArticle.setOnClickListener(this);

        // The clipping feature is switched on or off by the build config, which hides both the
        // icon and its container.
        if (!AppConfig.kEnableClippings) {
            mImageViewCrop.setVisibility(View.GONE);
            mRootLayoutCrop.setVisibility(View.GONE);
        } else {
            mImageViewCrop.setVisibility(View.VISIBLE);
            mRootLayoutCrop.setVisibility(View.VISIBLE);
        }

        // Sets the save icon's initial state for the resolved item; menu may still be null here.
        SaveUtils.handleSaveStatus(menu, mImageViewSaveArticle, this);

        mWebViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUtils.setToolBarAndStatusBarColor(mToolbar, this);
        setSupportActionBar(mToolbar);
        // JavaScript is enabled here and again in startWebView, so a page loaded by either path
        // runs scripts.
        mWebView = (ObservableWebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (feed != null) {
            int color = CachingManager.getColor(feed.getTabBarColor());
            mLinearInnerTabLayout.setBackgroundColor(color);
        }

        // With no URL in the intent the WebView stays blank, but the toolbar actions still work on
        // the resolved item.
        if (fileUrl != null) {
            startWebView(fileUrl);
        }
    }

    /**
     * Method to load provided urls
     *
     * @param url the url to load
     */
    private void startWebView(String url) {
        // A new client is installed on every call, so the spinner follows each page: shown when
        // loading starts, hidden when it finishes or fails.
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressContainer.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                progressContainer.setVisibility(View.GONE);
            }

            // Calling super lets the platform forward main-frame failures to the legacy overload
            // below, which shows the bundled error page.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Hides the spinner and replaces the failed page with the bundled asset error page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressContainer.setVisibility(View.GONE);
                mWebView.loadUrl("file:///android_asset/myerrorpage.html");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            // Returning false keeps link navigation inside this WebView instead of handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // this will enable the javascript settings
        mWebView.getSettings().setJavaScriptEnabled(true);
        // loading url
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewCrop: {
                GoogleAnalyaticHandler.logEventToGA("Share", "Clippings (Scissors) Button", "");
                // When metering is active, its decision for this item alone allows or blocks
                // clipping and isLocked is not consulted. Without metering, a locked item shows
                // the same alert and an unlocked one is clipped.
                if (MeteringManager.isMeteringExist()) {
                    if (menu != null && MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(false, menu.getIdentifier())) {
                        cropArticle(mWebView);
                    } else {
                        String message = this.getString(R.string.msg_for_unable_to_crop);
                        UiUtil.showAlertDialog(this, message, false, "");
                    }
                } else if (isLocked) {
                    String message = this.getString(R.string.msg_for_unable_to_crop);
                    UiUtil.showAlertDialog(this, message, false, "");
                } else {
                    cropArticle(mWebView);
                }
                break;
            }
            // Ads and header rows cannot be saved; an unresolved item returns early the same way.
            case R.id.imageViewSaveArticle: {
                if (menu == null || menu.getType().equalsIgnoreCase("ad") || menu.getType().equalsIgnoreCase("header")){return;}
                SaveActionItem saveActionItem = new SaveActionItem(menu, 0, false, false, true, false);
                SaveUtils.onSavedIconClickEvent(this, null, saveActionItem);
                break;
            }
            // Share is also handed to ShareUtils when menu is null; the true argument's meaning is
            // defined there.
            case R.id.imageViewShareArticle: {
                ShareUtils.shareFeature(menu, this, true);
            }
        }
    }

    /**
     * Shows an error toast when the screenshot cannot be produced, so the crop activity is never
     * started with no file.
     */
    private void cropArticle(View v) {
        File imgPath = takeScreenshot(v);
        if (imgPath != null) {
            performCrop(imgPath);
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Captures the view's drawn content into a temp file. It returns null instead of throwing,
     * since any Throwable, out-of-memory included, is caught and logged.
     */
    private File takeScreenshot(View v) {
        File file = null;
        try {
            v.setDrawingCacheEnabled(true);
            // The drawing cache is copied into a new bitmap before caching is turned off, so the
            // saved image does not depend on the cache turning off next.
            Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            file = FileManager.saveImageInTempFile(b, "screenshot");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return file;

    }

    /**
     * Input and output share one URI, so the crop activity writes the squared result over the
     * screenshot file itself.
     */
    private void performCrop(File imgPath) {
        try {
            Uri uri = Uri.fromFile(imgPath);
            // Starts the crop screen for a result; it comes back to onActivityResult with
            // Crop.REQUEST_CROP.
            Crop.of(uri, uri).asSquare().start(this);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.text_device_no_crop_action, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles two results. A successful crop opens the clipping dialog. Request code 60 with an
     * "shave_click" event type replays the save action on the current item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK && menu != null) {
                showDialog(menu.getContentUrl(),menu.getTitle());
            }
        }
        else if(requestCode == 60){
            if (resultCode == RESULT_OK && data != null) {
                // Only the event type is checked; other results with request code 60 are ignored.
                if (data.getExtras() != null && "shave_click".equalsIgnoreCase(data.getExtras().getString("event_type"))) {
                    if (menu != null) {
                        SaveActionItem saveActionItem = new SaveActionItem(menu, 0, false, false, true, false);
                        SaveUtils.onSavedIconClickEvent(this, null, saveActionItem);
                    }
                }
            }
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, since showing a dialog on a
     * closing activity fails.
     */
    private void showDialog(String contentUrl, String message) {
        CustomDialog dialog = new CustomDialog(this, contentUrl, menu, message, this);
        if (!WebActivity.this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Public hook that lets save-related code update this screen's save icon for the given item.
     */
    public void handleSaveAction(Menu menu){
        SaveUtils.handleSaveAction(menu,mImageViewSaveArticle,this);
    }


    /**
     * Callback from CustomDialog. With storage permission, it copies the cropped image to the
     * gallery and logs the clipping share. Otherwise it waits for the permission result.
     */
    @Override
    public void saveImage() {
        // 411 is the request code matched in onRequestPermissionsResult, which calls saveImage
        // again once the user grants access.
        boolean isPermissionGranted = PermissionManager.isStoragePermissionGranted(this, 411);
        if (isPermissionGranted) {
            FileManager.saveCropImageInGallery(this);
            GoogleAnalyaticHandler.logEventToGA("Share", "Clippings Share", GoogleAnalyaticHandler.getItemPath(menu), "", "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check avoids reading an empty result array, which the platform can deliver
        // when the request is interrupted.
        if (requestCode == 411 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            }
        }
    }
}
