/*
 * Helpers for call-to-action decisions on menu items: whether a registration wall is unlocked or
 * is the only barrier, and what to show when a locked item is clicked. Others set the localized
 * price on a purchase button, tell whether an item's in-app purchase exists and has been bought,
 * and label the reset date. They read shared state from PersistentManager, CachingManager,
 * AppFeedManager and PurchaseHelper and hold none of their own.
 */
package core2.maz.com.core2.utills;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.PersistentManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CtaUtils {


    public static boolean isRegisterWallUnLocked(Menu menu) {
        // Needs a non-null menu; unlike isOnlyRegistrationWall there is no null check.
        return menu.isRegisterWall() && PersistentManager.isUserAuthenticationDone();
    }

    public static boolean isOnlyRegistrationWall(Menu menu) {
        if (menu == null)
            return false;
        else
            return !(AppFeedManager.isIapAvail(menu)) && menu.isSpecial() && menu.isRegisterWall();
    }

    /***
     * <p>Handles a click on a locked item: opens registration or shows the locked item message.</p>
     *
     */
    public static void handleLockedItemClickMessage(Activity activity, Menu menu) {
         if(CtaUtils.isOnlyRegistrationWall(menu)){
            // When user sync is off, a registration-only item gets no response at all; every other
            // locked item gets the custom locked message.
            if (AppUtils.isUserSyncOn()) {
                AppUtils.launchRegisterActivity(activity, true, false);

            }
        }else{

             UiUtil.showAlertDialog(activity, UiUtil.getCustomLockedBasedMsg(activity,menu, 331), false, "");


         }
    }

    public static void displayLocalPrice(Menu menu, TextView btnGoPro) {

        // Skipped on Amazon builds and whenever the item has no IAP or no prices are cached; the
        // button keeps its existing text if the price list has no entry for the IAP identifier.
        if (!AppConstants.isAmazon && menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null &&
                CachingManager.getPriceList() != null && CachingManager.getPriceList().size() > 0) {
            String localPrice = CachingManager.getPriceList().get(menu.getMenuAccess().getIap().getIdentifier());
            if (localPrice != null)
                btnGoPro.setText(localPrice);
        }

    }

    public static boolean checkIAPExistAndPruchasedBoth(Menu menu){
        // The && short-circuit means the database is queried only when an IAP is available; a
        // non-empty result counts as purchased.
        return AppFeedManager.isIapAvail(menu) && !TextUtils.isEmpty(PurchaseHelper.getInstance().checkDatabase(menu.getMenuAccess().getIap().getIdentifier()));
    }

    public static String getResetAfterDate(){
        long resetDateestMilliSec = PersistentManager.getResetDate();
        Date resetAfterDate = new Date();
        // A stored value of 0 means no reset date, so today's date is shown; the pattern gives an
        // abbreviated month and two-digit day in the default locale.
        if(resetDateestMilliSec != 0){

            resetAfterDate = new Date( resetDateestMilliSec);
        }


        DateFormat yourDate = new SimpleDateFormat("MMM dd");
        String resetAfterDateForUser = yourDate.format(resetAfterDate.getTime());

        return resetAfterDateForUser;
    }

}
