/*
 * Reads the cached app feed's onboarding metadata and starts the screen its primary or secondary
 * action names: the login screen, the subscription screen, the login barrier or the main screen.
 * Both public entry points branch the same way, each on its own field, and share two private
 * helpers. Screen launches go through launchNextScreen, which adds skip and deeplink extras to the
 * intent and finishes the calling activity. Barrier launches go through
 * launchLoginBarrierActivity, which checks connectivity first and leaves the caller running.
 * Missing metadata or an unmatched action marks onboarding as shown and opens the main screen.
 */
package core2.maz.com.core2.features.onboarding.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import core2.maz.com.core2.R
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.onboarding.OnBoardingConstants
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.activities.SubscriptionActivity
import core2.maz.com.core2.ui.login.LoginActivity
import core2.maz.com.core2.ui.login.barrier.LoginBarrierActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.UiUtil

class OnBoardingManager {

    /**
     * Local action values that are compared alongside the shared constants: "signin" opens the
     * login screen and "subs" opens the subscription screen.
     */
    private val SCREEN_SIGN_IN = "signin"
    private val SCREEN_SUBS = "subs"

    /**
     * Chooses the next screen from onboardingMetadata.action. The caller's deeplink flag and URL
     * pass through unchanged as extras on whichever screen launchNextScreen starts.
     */
    fun launchBasedOnMetadata(
        activity: Activity,
        hasDeeplinkAction: Boolean,
        deeplinkUrl: String?
    ) {
        val appFeedResponse = CachingManager.getAppFeed()
        val onboardingMetadata = appFeedResponse?.onboardingMetadata

        if (onboardingMetadata != null) {
            when (onboardingMetadata.action) {
                // Both "signin" and the newer "register" value open the login screen with the
                // registration-wall extras, while "register_url" goes to the barrier instead.
                SCREEN_SIGN_IN, OnBoardingConstants.OnBoarding_Actions.REGISTER_GEN2 -> {
                    val loginScreenIntent = Intent(activity, LoginActivity::class.java)
                    // allowSkip == true turns a null allowSkip into false, so skip is allowed only
                    // when the feed sets it to true.
                    launchNextScreen(loginScreenIntent, activity, true, onboardingMetadata.allowSkip == true, hasDeeplinkAction, deeplinkUrl)
                }
                SCREEN_SUBS -> {
                    val subscriptionScreenIntent =
                        Intent(activity, SubscriptionActivity::class.java)
                    launchNextScreen(subscriptionScreenIntent,activity, false,onboardingMetadata.allowSkip == true, hasDeeplinkAction, deeplinkUrl)
                }
                // The old and new login values both send the barrier the old "login_url" key, so
                // the barrier receives one value for either form.
                OnBoardingConstants.OnBoarding_Actions.LOGIN,OnBoardingConstants.OnBoarding_Actions.LOGIN_GEN2 -> {
                    launchLoginBarrierActivity(activity, OnBoardingConstants.OnBoarding_Actions.LOGIN)
                }
                OnBoardingConstants.OnBoarding_Actions.REGISTER -> {
                    launchLoginBarrierActivity(activity, OnBoardingConstants.OnBoarding_Actions.REGISTER)
                }
                else -> {
                    // Any action not listed above, including null, ends onboarding here. The shown
                    // flag is stored before the main screen opens.
                    PersistentManager.SetOnBoardingFlowShown()
                    launchNextScreen(Intent(activity, MainActivity::class.java), activity, false, false,hasDeeplinkAction, deeplinkUrl)
                }
            }
        } else {
            // A missing feed or missing onboarding metadata is handled the same way as an
            // unmatched action.
            PersistentManager.SetOnBoardingFlowShown()
            launchNextScreen(Intent(activity, MainActivity::class.java), activity, false, false,hasDeeplinkAction, deeplinkUrl)
        }
    }

    /**
     * Branches the same way as launchBasedOnMetadata, but on secondaryAction, and it matches only
     * "signin", "subs", "login_url" and "register_url". The newer "login" and "register" values
     * fall through to the main-screen branch here.
     */
    fun launchBasedOnMetadataSecondaryAction(
        activity: Activity,
        hasDeeplinkAction: Boolean,
        deeplinkUrl: String?
    ) {
        val appFeedResponse = CachingManager.getAppFeed()
        val onboardingMetadata = appFeedResponse?.onboardingMetadata

        if (onboardingMetadata != null) {
            when (onboardingMetadata.secondaryAction) {
                SCREEN_SIGN_IN -> {
                    val loginScreenIntent = Intent(activity, LoginActivity::class.java)
                    launchNextScreen(
                        loginScreenIntent,
                        activity,
                        true,
                        onboardingMetadata.allowSkip == true,
                        hasDeeplinkAction,
                        deeplinkUrl
                    )
                }
                SCREEN_SUBS -> {
                    val subscriptionScreenIntent =
                        Intent(activity, SubscriptionActivity::class.java)
                    launchNextScreen(
                        subscriptionScreenIntent,
                        activity,
                        false,
                        onboardingMetadata.allowSkip == true,
                        hasDeeplinkAction,
                        deeplinkUrl
                    )
                }
                OnBoardingConstants.OnBoarding_Actions.LOGIN -> {
                    launchLoginBarrierActivity(
                        activity,
                        OnBoardingConstants.OnBoarding_Actions.LOGIN
                    )
                }
                OnBoardingConstants.OnBoarding_Actions.REGISTER -> {
                    launchLoginBarrierActivity(
                        activity,
                        OnBoardingConstants.OnBoarding_Actions.REGISTER
                    )
                }
                else -> {
                    PersistentManager.SetOnBoardingFlowShown()
                    launchNextScreen(
                        Intent(activity, MainActivity::class.java),
                        activity,
                        false,
                        false,
                        hasDeeplinkAction,
                        deeplinkUrl
                    )
                }
            }
        } else {
            PersistentManager.SetOnBoardingFlowShown()
            launchNextScreen(
                Intent(activity, MainActivity::class.java),
                activity,
                false,
                false,
                hasDeeplinkAction,
                deeplinkUrl
            )
        }
    }

    /**
     * This method first checks for the internet connection. If internet is not available, its shows
     * the no internet dialog.
     */
    private fun launchLoginBarrierActivity(activity: Activity, action: String) {
        // When offline, the method only shows an alert with the no-internet message. The current
        // activity stays open and the onboarding-shown flag is not set.
        if (AppUtils.isInternetAvailableOnDevice()) {
            val intent = Intent(activity, LoginBarrierActivity::class.java)
            // The barrier receives the chosen action key under "customised_url". Unlike
            // launchNextScreen, this path does not finish the caller.
            intent.putExtra("customised_url", action)
            activity.startActivity(intent)
        } else {
            UiUtil.showAlertDialog(
                activity,
                activity.getString(R.string.no_internet_msg),
                false,
                ""
            )


        }
    }

    /**
     * This method launches the next screen, passing along the skip and deeplink extras,
     * and finishes the current activity.
     */
    private fun launchNextScreen(
        intent: Intent, activity: Activity,isLoginActivity:Boolean,allowSkip:Boolean,
        hasDeeplinkAction: Boolean,
        deeplinkUrl: String?
    ) {
        // Assigning flags replaces any flags already on the intent rather than adding to them.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // These four extras are set on every screen launched here. actionUrl is null when no
        // deeplink URL was passed in.
        intent.putExtra("from_react", true)
        intent.putExtra("allow_skip", allowSkip)
        intent.putExtra("actionUrl", deeplinkUrl)
        intent.putExtra("deeplinkAction", hasDeeplinkAction)
        // Only the login screen gets the two wall flags and "is_comimg_from_setting". The extra
        // keys must keep this exact spelling so the receiving screen can read them.
        if(isLoginActivity){
            val bundle = Bundle()
            bundle.putBoolean("isRegistrationWall", true)
            bundle.putBoolean("isRegistrationLoginWall", true)
            intent.putExtras(bundle)
            intent.putExtra("is_comimg_from_setting", true)
        }
        activity.startActivity(intent)
        // Finishing after startActivity removes the onboarding caller, so pressing back does not
        // return to it.
        activity.finish()
    }
}
