/*
 * Builds ACTION_SEND intents for feed items and opens the system share chooser, logging a "Share"
 * analytics event for each share. shareItem and shareFeature are the public entry points for
 * links, sharePDF and shareImage are separate paths. shareFeature checks the lock and metering
 * rules, then sends "menu" items to shareApp and all other items to shareArticle. The text to
 * share comes from the parent item's share settings, or falls back to a store listing URL built
 * from getSharingUrl plus the package name. The Context is cast to Activity, and to BaseActivity
 * in shareFeature, so callers must pass an activity.
 */
package core2.maz.com.core2.features.actionitems.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.ActionItemUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.ui.activities.BaseActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.UiUtil;

import java.io.File;

public class ShareUtils {



    /**
     * With isArticle true, shareArticle is called directly and the lock check in shareFeature is
     * skipped. Both branches pass isFromContent false, so analytics records "Share From Feed".
     */
    public static void shareItem(Context context,Menu item, boolean isArticle) {
        if(isArticle){
            shareArticle(item, context,false);
        } else {
            shareFeature(item, context, false);
        }
    }

    public static void shareFeature(final Menu item, final Context context,boolean isFromContent){
        // Sharing is refused only when the item is locked and metering does not allow it. For
        // example, a locked item with metering present and sharing allowed for its identifier
        // still goes on to share.
        if (ActionItemUtils.isLocked((BaseActivity) context,item) && !(MeteringManager.isMeteringExist() && MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true,item.getIdentifier()))) {
            UiUtil.showAlertDialog((Activity) context, context.getString(R.string.kLockedShareMessage), false, "");
        } else {
            // The type is compared ignoring case, so "Menu" also shares the app link instead of
            // the item.
            if ("menu".equalsIgnoreCase(item.getType())) {
                shareApp(context,item);
            } else {
                shareArticle(item,context,isFromContent);
            }
        }
    }

    private static void shareArticle(Menu item, Context context, boolean isFromContent){
        try {

            // On a detected emulator this returns before anything is built or logged.
            if (GenericUtilsKt.isEmulatorDetected()) return;

            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            Menu parent = AppFeedManager.getParent(item.getIdentifier());
            String shareUrl;

            String shareLinkUrl = item.getShareLinkUrl();
            String sharingUrl = getSharingUrl();
            // A shareable parent with share-link on and a non-empty link uses that link. A parent
            // without an hpub URL uses the source URL, or the content URL when the source URL is
            // null. Otherwise the content URL is used. A missing or non-shareable parent gives the
            // store link, e.g. prefix + "com.example" + "\n\n".
            if (parent != null && parent.isShareable()) {
                if(parent.isShareLink() && !AppUtils.isEmpty(shareLinkUrl)){
                    shareUrl = shareLinkUrl+"\n\n";
                }
                else if (parent.getHpubUrl() == null)
                    shareUrl = item.getSourceUrl() != null ? item.getSourceUrl()+"\n\n" : item.getContentUrl()+"\n\n";
                else {
                    shareUrl = item.getContentUrl()+"\n\n";
                }
            }
            else
                shareUrl = sharingUrl+context.getPackageName()+"\n\n";

            // The event is logged before the chooser opens, so it is recorded even if the user
            // then cancels.
            GoogleAnalyaticHandler.logEventToGA("Share", isFromContent ? "Share From Content" :  "Share From Feed",
                    GoogleAnalyaticHandler.getItemPath(item), item.getContentUrl(),"");

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());

            ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, context.getString(R.string.accessibility_share_button)), 3241);

        } catch (Exception ex) {
            // Any exception, including a failed Activity cast, ends the share with only this debug
            // line.
            Log.d("shareArticle","shareArticle: ");
        }
    }

    /**
     * Always shares the store link with the app name as subject, and always logs "Share From
     * Feed". Here the event is logged after the chooser is started.
     */
    private static void shareApp(Context context,Menu item) {
        if (GenericUtilsKt.isEmulatorDetected()) return;

        try {
            String sharingUrl = getSharingUrl();
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.kAppName));
            shareIntent.putExtra(Intent.EXTRA_TEXT, sharingUrl+context.getPackageName()+"\n\n");
            ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, context.getString(R.string.accessibility_share_button)), 3241);

            GoogleAnalyaticHandler.logEventToGA("Share", "Share From Feed",
                    GoogleAnalyaticHandler.getItemPath(item), item.getContentUrl(),"");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * A null item does nothing. The lock check uses purchaseHelper rather than ActionItemUtils.
     * Only the store link is shared, with the item title as subject, and the chooser is started
     * without a request code.
     */
    public static void sharePDF(Menu item, Activity context, PurchaseHelper purchaseHelper,boolean isFromContent) {
        if (null != item) {
            try {
                if (!purchaseHelper.isLocked(item)) {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String sharingUrl = getSharingUrl();
                    String shareUrl = sharingUrl + context.getPackageName() + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    intent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.accessibility_share_button)));
                    GoogleAnalyaticHandler.logEventToGA("Share", isFromContent ? "Share From Content" :  "Share From Feed",
                            GoogleAnalyaticHandler.getItemPath(item), item.getContentUrl(),"");
                } else {
                    UiUtil.showAlertDialog(context, context.getString(R.string.feed_content_locked_share_msg), false, "");
                }
            } catch (Exception ex) {
                Log.d("sharePDF","sharePDF: ");
            }
        }
    }

    /**
     * Attaches the cropped "screenshot" image file together with a link chosen by the same rules
     * as shareArticle. Only Resources.NotFoundException is caught here, so other exceptions reach
     * the caller.
     */
    public static void shareImage(Context context,Menu menu){
        try {
            File screenShotImage = FileManager.getCropedImageFileName("screenshot");
            Uri uri;
            // From API 24 the file is exposed through FileProvider as a content URI. Older
            // versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, "com.maz.combo4031.provider", screenShotImage);
            } else {
                uri =Uri.fromFile(screenShotImage);
            }

            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            Menu parent = AppFeedManager.getParent(menu.getIdentifier());
            String shareUrl;
            String shareLinkUrl = menu.getShareLinkUrl();
            String sharingUrl = getSharingUrl();
            if (parent != null && parent.isShareable()) {
                if(parent.isShareLink() && !AppUtils.isEmpty(shareLinkUrl)){
                    shareUrl = shareLinkUrl+"\n\n";
                }
                else if (parent.getHpubUrl() == null)
                    shareUrl = menu.getSourceUrl() != null ? menu.getSourceUrl()+"\n\n" : menu.getContentUrl()+"\n\n";
                else
                    shareUrl = menu.getContentUrl()+"\n\n";
            }
            else
                shareUrl = sharingUrl+context.getPackageName()+"\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.kAppName));
            if (Build.VERSION.SDK_INT >= 24) {
                // Without this read grant, the receiving app could not open the FileProvider
                // content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.accessibility_share_button)));
            GoogleAnalyaticHandler.logEventToGA("Share", "Clippings Share",
                    GoogleAnalyaticHandler.getItemPath(menu), menu.getContentUrl(),"");
        } catch (Resources.NotFoundException ex) {
            Log.d("shareImage","shareImage: ");
        }
    }

    /**
     * The store prefix depends on AppConstants.isAmazon. Every caller appends the package name and
     * "\n\n" to it.
     */
    private static String getSharingUrl(){
        return AppConstants.isAmazon ? "https://www.amazon.com/gp/mas/dl/android?p=" : "https://play.google.com/store/apps/details?id=";
    }
}
