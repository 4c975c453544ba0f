/*
 * Shows the parental lock settings screen, with buttons to set a new code, reset it and pick an
 * access rating, each enabled or greyed out depending on whether the server reports a lock as
 * configured. In onViewCreated the fragment looks up its views, localises their labels and wires
 * their clicks. On every resume it asks TvodApiManager for the lock status. Taps on set and reset
 * go to PLCSettingsController, which answers through plcSettingsSuccessCall with an action code
 * that picks the next screen, or through plcSettingsFailedCall. The no-email reset request answers
 * through onSuccess or onError.
 */
package core2.maz.com.core2.features.parentallock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.ParentalLockConfiguredResponse
import core2.maz.com.core2.data.api.responsemodel.ResetParentalLockNoEmailRequest
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.DefaultBrowserActivity
import core2.maz.com.core2.ui.login.LoginActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.getLocalisedMetaData
import core2.maz.com.core2.utills.OnApiStringResponseListener
import core2.maz.com.core2.utills.OnParentalLockConfigured

/**
 * Serves as both the controller's callback and the string-response listener for the no-email
 * reset, so results of both flows arrive here.
 */
class ParentalLockSettingsFragment : Fragment(), PLCSettingsController.PLCSettingsCallback,
    OnApiStringResponseListener {
    /**
     * Created in onCreate and cleared in onDestroy. Every use goes through ?. so calls made after
     * destruction do nothing.
     */
    private var plcSettingsController: PLCSettingsController? = null
    private var progress_bar: ProgressBar? = null
    private var tvSetParentalLock: TextView? = null
    private var tvResetParentalLock: TextView? = null
    private var tvSelectRating: TextView? = null
    private var tvTitleText: TextView? = null
    private var backArrow:ImageView?=null
    /**
     * Root view from onCreateView. findViews reads from it, so it has to be set before
     * onViewCreated runs.
     */
    private var mView: View? = null

    /**
     * Colour strings passed to CachingManager.getColor to mark buttons as enabled or disabled.
     */
    private val buttonEnableColor ="ffffff"
    private val buttonDisableColor = "919191"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialiseObjects()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_parental_lock_settings, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        localiseText()
        clickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button states refresh after returning from the set, reset
        // or login screens this fragment starts.
        checkIfParentalLockIsConfigured()
    }

    private fun initialiseObjects() {
        // Fragment onCreate runs after attach, so context is available here.
        plcSettingsController = PLCSettingsController(this, context)
    }

    private fun findViews() {
        tvSetParentalLock = mView?.findViewById(R.id.tvSetParentalLock)
        tvResetParentalLock = mView?.findViewById(R.id.tvResetParentalLock)
        tvSelectRating = mView?.findViewById(R.id.tvSelectRating)
        progress_bar = mView?.findViewById(R.id.progress_bar)
        backArrow=mView?.findViewById(R.id.backArrow)
        tvTitleText=mView?.findViewById(R.id.tvTitleText)
    }

    private fun clickListeners() {
        tvSetParentalLock?.setOnClickListener { plcSettingsController?.onSetPLCClick() }
        tvResetParentalLock?.setOnClickListener { plcSettingsController?.onResetPLCClick() }
        backArrow?.setOnClickListener { activity?.onBackPressed() }
        tvSelectRating?.setOnClickListener {
            // Rating selection swaps fragments through ParentalLockActivity. In any other host
            // activity the tap does nothing.
            if (activity is ParentalLockActivity) {
                val bundle = Bundle()
                // opens the PIN screen in its access rating mode
                bundle.putInt(AppConstants.UI_TO_SHOW, 21)
                (activity as ParentalLockActivity).replaceFragment(bundle, PinFragment())
            }
        }
    }

    private fun checkIfParentalLockIsConfigured() {
        // Set is enabled in both outcomes. Reset and rating are enabled only for a configured
        // lock.
        TvodApiManager.isParentalLockConfigured(object : OnParentalLockConfigured {
            override fun onConfigured(response: ParentalLockConfiguredResponse?) {
                progress_bar?.visibility = View.GONE
                tvSetParentalLock?.visibility = View.VISIBLE
                tvResetParentalLock?.visibility = View.VISIBLE
                setSelectRatingVisibility()
                tvSetParentalLock?.isEnabled = true
                tvSetParentalLock?.setTextColor(CachingManager.getColor(buttonEnableColor))
                // A null response, or configured being null or false, counts as not configured and
                // gives the same state as a failed call.
                if (response != null && response.configured == true) {
                    tvResetParentalLock?.isEnabled = true
                    tvResetParentalLock?.setTextColor(CachingManager.getColor(buttonEnableColor))

                    tvSelectRating?.isEnabled=true
                    tvSelectRating?.setTextColor(CachingManager.getColor(buttonEnableColor))
                } else {
                    tvResetParentalLock?.isEnabled = false
                    tvResetParentalLock?.setTextColor(CachingManager.getColor(buttonDisableColor))

                    tvSelectRating?.isEnabled=false
                    tvSelectRating?.setTextColor(CachingManager.getColor(buttonDisableColor))
                }
            }

            // On failure the screen falls back to the not-configured layout.
            override fun onConfiguredFailed() {
                progress_bar?.visibility = View.GONE
                setParentalLockOptions()
            }
        })
    }

    /**
     * Same state as the unconfigured branch of onConfigured: set is enabled, while reset and
     * rating are disabled and greyed.
     */
    private fun setParentalLockOptions() {
        tvSetParentalLock?.visibility = View.VISIBLE
        tvResetParentalLock?.visibility = View.VISIBLE
        setSelectRatingVisibility()
        tvSetParentalLock?.isEnabled = true
        tvSetParentalLock?.setTextColor(CachingManager.getColor(buttonEnableColor))
        tvResetParentalLock?.isEnabled = false
        tvResetParentalLock?.setTextColor(CachingManager.getColor(buttonDisableColor))
        tvSelectRating?.isEnabled = false
        tvSelectRating?.setTextColor(CachingManager.getColor(buttonDisableColor))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 102 is the request code of the login screen started for action 14. On RESULT_OK with
        // SETTINGS_ACTIVITY_RESULT_ACTION equal to SET_NEW_PARENTAL_LOCK_CODE, the set-code flow
        // is retried through the controller. A missing extra reads as 0.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (!AppUtils.isEmpty(data)) {
                    val action = data?.getIntExtra("SETTINGS_ACTIVITY_RESULT_ACTION", 0)
                    if (action != null && action == AppConstants.SET_NEW_PARENTAL_LOCK_CODE) {
                        plcSettingsController?.onSetPLCClick()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Maps the controller's action code to the next screen. 11 and 17 both open
     * ParentalLockActivity with ACTION_GO_BACK, and only 11 also sends a flow key. 18 starts a
     * code reset, 14 opens login for a result, and any other code is ignored.
     */
    override fun plcSettingsSuccessCall(action: Int) {
        when (action) {
            11 -> {
                val intent = Intent(context, ParentalLockActivity::class.java)
                intent.putExtra("ACTIVITY_RESULT_ACTION", "ACTION_GO_BACK")
                intent.putExtra(
                    "PARENTAL_LOCK_ACTIVITY_FLOW_KEY",
                    11
                )
                startActivity(intent)
            }
            18 -> {
                // Without access to consumer emails, the reset goes straight to the server and the
                // reply comes back through onSuccess or onError. Otherwise ParentalLockActivity
                // opens in its reset-message flow.
                if (!AppConfig.kHaveAccessToConsumerEmails) {
                    progress_bar?.visibility = View.VISIBLE
                    // Built from the app id and from the stored signature's locale id and app
                    // language.
                    val request = ResetParentalLockNoEmailRequest(
                        AppConstants.APP_ID,
                        PersistentManager.getSignatureInfo().locale_id,
                        PersistentManager.getSignatureInfo().getAppLanguage()
                    )
                    TvodApiManager.resetParentalCodeNoEmail(this@ParentalLockSettingsFragment, request, context)
                } else {
                    val intent = Intent(context, ParentalLockActivity::class.java)
                    intent.putExtra(
                        "PARENTAL_LOCK_ACTIVITY_FLOW_KEY",
                        AppConstants.WANT_TO_RESET_PARENTAL_LOCK_CODE_MESSAGE
                    )
                    startActivity(intent)
                }
            }
            17 -> {
                val intent = Intent(context, ParentalLockActivity::class.java)
                intent.putExtra("ACTIVITY_RESULT_ACTION", "ACTION_GO_BACK")
                startActivity(intent)
            }
            14 -> {
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("ORIGIN_KEY", 14)
                // Started for a result so that onActivityResult can resume the set-code flow after
                // login.
                startActivityForResult(intent, 102)
            }
        }
    }

    override fun plcSettingsFailedCall() {
        Toast.makeText(context, getString(R.string.text_no_data_from_server), Toast.LENGTH_SHORT).show()
    }


    private fun localiseText() {
        // If localised metadata is missing, the title, set and reset labels get null text. Only
        // the rating label falls back to a string resource.
        tvTitleText?.text = getLocalisedMetaData()?.sParentalControl
        tvSetParentalLock?.text = getLocalisedMetaData()?.sSetNewCode
        tvResetParentalLock?.text = getLocalisedMetaData()?.sResetCode
        tvSelectRating?.text = getLocalisedMetaData()?.sSetAccessRating ?: getString(R.string.set_access_rating)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the controller turns later clicks and login results into no-ops.
        plcSettingsController = null
    }

    /**
     * The no-email reset yields a URL, which opens in DefaultBrowserActivity flagged with
     * reset_parental_lock_no_email.
     */
    override fun onSuccess(url: String) {
        progress_bar?.visibility = View.GONE
        val intent = Intent(context, DefaultBrowserActivity::class.java)
        intent.putExtra("web_url_key", url)
        intent.putExtra("reset_parental_lock_no_email", true)
        // Launched through the host activity, so nothing opens if the fragment is detached.
        activity?.startActivity(intent)
    }

    override fun onError(error: String) {
        // Both reply paths hide the progress bar that was shown when the reset request was sent.
        progress_bar?.visibility = View.GONE
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    /**
     * The rating button appears only when the app feed's parental control model has both a rating
     * ranking and age ratings. If either is empty the button is hidden, whatever the lock state.
     */
    private fun setSelectRatingVisibility(){
        val appFeed = CachingManager.getAppFeed()
        val ratingRanking = appFeed.parentalControlModel.ratingRanking
        val parentalAgeRatings = appFeed.parentalControlModel.parentalAgeRatings
        if(AppUtils.isEmpty(ratingRanking) || AppUtils.isEmpty(parentalAgeRatings)){
            tvSelectRating?.visibility = View.GONE
        }else{
            tvSelectRating?.visibility = View.VISIBLE
        }
    }
}
