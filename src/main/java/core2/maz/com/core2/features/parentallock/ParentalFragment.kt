/*
 * Shows one parental-lock message screen whose heading, body, visible buttons and Yes-button
 * action all depend on an integer mode read from the fragment arguments. onCreate reads the mode
 * and the localised strings, and onViewCreated then looks up the views, fills them for that mode
 * and attaches listeners. The Yes button does one of three things: it hands the hosting
 * ParentalLockActivity a fresh bundle and another ParentalFragment, PinFragment or
 * SelectRatingFragment; it calls a TvodApiManager endpoint and redraws this screen in place; or it
 * finishes the activity with a result. Cancel always goes back.
 */
package core2.maz.com.core2.features.parentallock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.LocalisedMetadata
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.fragments.BaseFragment
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.getLocalisedMetaData
import core2.maz.com.core2.utills.replaceFragmentSetAction
import core2.maz.com.core2.utills.OnApiSuccessListener

/**
 * The click handlers cast activity to ParentalLockActivity, so this fragment must be hosted by
 * that activity.
 */
class ParentalFragment : BaseFragment() {

    /**
     * Root view from onCreateView; findViews looks everything up through it, so it must be set
     * before onViewCreated runs.
     */
    private var mView: View? = null
    /**
     * Every label on the screen comes from this metadata; if it is null, each text assignment gets
     * null.
     */
    private var localisedMetadata: LocalisedMetadata? = null

    private var textViewHeading: AppCompatTextView? = null
    private var textViewDescription: AppCompatTextView? = null
    private var textViewError: AppCompatTextView? = null
    private var progress_bar: ProgressBar? = null
    private var buttonCancel: AppCompatButton? = null
    private var buttonYes: AppCompatButton? = null
    private var buttonChangeCode: AppCompatButton? = null

    /**
     * Mode that selects both the layout in customiseText and the Yes action in clickListeners.
     * Bundle.getInt yields 0 for a missing key, so this is null only when there are no arguments
     * at all.
     */
    private var uiToShow: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiToShow = arguments?.getInt(AppConstants.UI_TO_SHOW)
        localisedMetadata = getLocalisedMetaData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_parental, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: customiseText and clickListeners write through the view fields that
        // findViews fills, and would silently do nothing if run first.
        findViews()
        customiseText()
        clickListeners()
    }


    private fun customiseText() {
        // Every branch sets the visibility of the error text, description and all three buttons,
        // so one mode's layout never leaks into another. A mode that matches no branch leaves the
        // layout's own defaults and texts.
        when (uiToShow) {
            AppConstants.SHOW_REMOVE_UPDATE_PLC_MESSAGE -> {
                textViewHeading?.text = localisedMetadata?.sSetParentalAccessCode
                textViewDescription?.text = localisedMetadata?.sRemoveOrChangeCodeMessage
                buttonCancel?.text = localisedMetadata?.sCancel
                buttonYes?.text = localisedMetadata?.sRemoveCode
                buttonChangeCode?.text = localisedMetadata?.sChangeCode
                textViewError?.visibility = View.GONE
                textViewDescription?.visibility = View.VISIBLE
                buttonCancel?.visibility = View.VISIBLE
                buttonYes?.visibility = View.VISIBLE
                buttonChangeCode?.visibility = View.VISIBLE
            }

            AppConstants.SHOW_DO_YOU_WANT_TO_SET_NEW_PLC_MESSAGE -> {
                textViewHeading?.text = localisedMetadata?.sSetParentalAccessCode
                textViewDescription?.text = localisedMetadata?.sSetupParentalCodeMessage
                buttonCancel?.text = localisedMetadata?.sCancel
                buttonYes?.text = localisedMetadata?.sYes
                textViewError?.visibility = View.GONE
                textViewDescription?.visibility = View.VISIBLE
                buttonCancel?.visibility = View.VISIBLE
                buttonYes?.visibility = View.VISIBLE
                buttonChangeCode?.visibility = View.GONE
            }

            AppConstants.PARENTAL_LOCK_CODE_SUCCESSFULLY_SET_MESSAGE -> {
                textViewHeading?.text = localisedMetadata?.sParentalAccessCodeSetSuccess
                textViewDescription?.text = localisedMetadata?.sParentalAccessCodeSetSuccessMsg
                buttonYes?.text = localisedMetadata?.sOk
                textViewError?.visibility = View.GONE
                textViewDescription?.visibility = View.VISIBLE
                buttonCancel?.visibility = View.GONE
                buttonYes?.visibility = View.VISIBLE
                buttonChangeCode?.visibility = View.GONE
            }

            // Only Cancel is shown, relabelled OK, so this mode's only way out is back.
            AppConstants.SHOW_INCORRECT_PLC_DOESNT_MATCH_PREVIOUS_CODE_MESSAGE -> {
                textViewHeading?.text = localisedMetadata?.sIncorrectCodeWarning
                textViewError?.text = localisedMetadata?.sCodeNotMatched
                buttonCancel?.text = localisedMetadata?.sOk
                textViewError?.visibility = View.VISIBLE
                textViewDescription?.visibility = View.GONE
                buttonCancel?.visibility = View.VISIBLE
                buttonYes?.visibility = View.GONE
                buttonChangeCode?.visibility = View.GONE
            }

            // Both modes look the same, with No and Yes buttons, but clickListeners sends Yes to
            // PinFragment with a different mode for each.
            AppConstants.INVALID_PARENTAL_LOCK_CODE_MESSAGE, AppConstants.SHOW_INVALID_PLC_SHOW_REMOVE_UPDATE_PLC_MESSAGE -> {
                textViewHeading?.text = localisedMetadata?.sIncorrectCodeWarning
                textViewError?.text = localisedMetadata?.sCodeWrongTryAgainMessage
                buttonCancel?.text = localisedMetadata?.kNo
                buttonYes?.text = localisedMetadata?.sYes
                textViewError?.visibility = View.VISIBLE
                textViewDescription?.visibility = View.GONE
                buttonCancel?.visibility = View.VISIBLE
                buttonYes?.visibility = View.VISIBLE
                buttonChangeCode?.visibility = View.GONE
            }

            AppConstants.WANT_TO_RESET_PARENTAL_LOCK_CODE_MESSAGE -> {
                // Builds the body as reset message, a space, the stored user email, a space and
                // newline, then the are-you-sure text, so the confirmation sits on its own line
                // under the email.
                var infoMessage = localisedMetadata?.sResetAccessCodeMsg
                infoMessage += " " + PersistentManager.getUsersEmailId() + " \n" + localisedMetadata?.sAreYouSure

                textViewHeading?.text = localisedMetadata?.sResetAccessCode
                textViewDescription?.text = infoMessage
                buttonCancel?.text = localisedMetadata?.sCancel
                buttonYes?.text = localisedMetadata?.sConfirm
                textViewError?.visibility = View.GONE
                textViewDescription?.visibility = View.VISIBLE
                buttonCancel?.visibility = View.VISIBLE
                buttonYes?.visibility = View.VISIBLE
                buttonChangeCode?.visibility = View.GONE
            }
            AppConstants.TOO_MANY_ATTEMPTS_RESET_PLC_MESSAGE -> {
                textViewHeading?.text = localisedMetadata?.sIncorrectCodeWarning
                textViewError?.text = localisedMetadata?.sTooManyAttempts
                buttonYes?.text = localisedMetadata?.sOk
                textViewError?.visibility = View.VISIBLE
                textViewDescription?.visibility = View.GONE
                buttonCancel?.visibility = View.GONE
                buttonYes?.visibility = View.VISIBLE
                buttonChangeCode?.visibility = View.GONE
            }
            // Literal mode 20: the heading is blanked and the body comes from the
            // ACCESS_RATING_RESPONSE_MESSAGE argument, or is empty when absent. Only OK is
            // offered, and it leads to onRatingSetSuccessfully.
            20 -> {
                val message = arguments?.getString("ACCESS_RATING_RESPONSE_MESSAGE")
                textViewHeading?.text = ""
                textViewDescription?.text = message ?: ""
                buttonYes?.text = localisedMetadata?.sOk
                textViewError?.visibility = View.GONE
                textViewDescription?.visibility = View.VISIBLE
                buttonCancel?.visibility = View.GONE
                buttonYes?.visibility = View.VISIBLE
                buttonChangeCode?.visibility = View.GONE
            }
        }
    }

    private fun findViews() {
        textViewHeading = mView?.findViewById(R.id.textViewHeading)
        textViewDescription = mView?.findViewById(R.id.textViewDescription)
        textViewError = mView?.findViewById(R.id.textViewError)
        progress_bar = mView?.findViewById(R.id.progress_bar)
        buttonCancel = mView?.findViewById(R.id.buttonCancel)
        buttonYes = mView?.findViewById(R.id.buttonYes)
        buttonChangeCode = mView?.findViewById(R.id.buttonChangeCode)
    }

    private fun clickListeners() {
        // Modes with no branch here, such as the code-mismatch mode where Yes is hidden, make Yes
        // do nothing.
        buttonYes?.setOnClickListener {
            when (uiToShow) {
                AppConstants.PARENTAL_LOCK_CODE_SUCCESSFULLY_SET_MESSAGE -> {
                    onSuccessfullyCodeSetClick()
                }

                AppConstants.SHOW_DO_YOU_WANT_TO_SET_NEW_PLC_MESSAGE -> {
                    onNewPinSetupClick()
                }

                AppConstants.WANT_TO_RESET_PARENTAL_LOCK_CODE_MESSAGE -> {
                    onWantToResetPLCMessageClick()
                }

                AppConstants.TOO_MANY_ATTEMPTS_RESET_PLC_MESSAGE -> {
                    // Replaces this screen with a new ParentalFragment in reset-confirmation mode
                    // rather than resetting directly, so the user confirms first.
                    var bundle = Bundle()
                    bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.WANT_TO_RESET_PARENTAL_LOCK_CODE_MESSAGE)
                    (activity as ParentalLockActivity).replaceFragment(bundle, ParentalFragment())
                }

                AppConstants.INVALID_PARENTAL_LOCK_CODE_MESSAGE -> {
                    var bundle = Bundle()
                    // Sends the user back to PIN entry in validate mode to try again.
                    bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.VALIDATE_PARENTAL_LOCK_CODE)
                    (activity as ParentalLockActivity).replaceFragment(bundle, PinFragment())
                }

                AppConstants.SHOW_INVALID_PLC_SHOW_REMOVE_UPDATE_PLC_MESSAGE -> {
                    var bundle = Bundle()
                    // Passes the literal mode 11 to PinFragment; onRatingSetSuccessfully
                    // separately treats PREVIOUS_UI_SHOWED equal to 11 as a return to the
                    // remove/update screen.
                    bundle.putInt(AppConstants.UI_TO_SHOW, 11)
                    (activity as ParentalLockActivity).replaceFragment(bundle, PinFragment())
                }

                AppConstants.SHOW_REMOVE_UPDATE_PLC_MESSAGE -> {
                    onRemoveUpdatePLCClick()
                }
                20 -> {
                    onRatingSetSuccessfully()
                }
            }
        }

        buttonCancel?.setOnClickListener {
            // Same in every mode, including the post-API success screens where Cancel is
            // relabelled OK.
            activity?.onBackPressed()
        }

        buttonChangeCode?.setOnClickListener {
            // Only acts in remove/update mode, the one mode where customiseText shows this button.
            onChangePLCClick()
        }
    }

    /**
     * Ends the rating flow. Because getBoolean returns false for a missing key, an absent
     * IS_ACCESS_RATING_RESPONSE_SUCCESS flag counts as failure and goes back. The check is skipped
     * only when there are no arguments.
     */
    private fun onRatingSetSuccessfully() {
        val isSuccess = arguments?.getBoolean("IS_ACCESS_RATING_RESPONSE_SUCCESS")
        isSuccess?.let {
            if (!it) {
                activity?.onBackPressed()
                return
            }
        }

        val activityResultAction = arguments?.getString("ACTIVITY_RESULT_ACTION")
        // getInt returns 0 for a missing key, so the check below treats an absent
        // PREVIOUS_UI_SHOWED as no previous screen and falls through to the action checks.
        val previousUIShown = arguments?.getInt("PREVIOUS_UI_SHOWED")

        // Examples: PREVIOUS_UI_SHOWED 11 reopens the remove/update screen; 5 finishes with
        // RESULT_OK; 0 with action PLAY_VIDEO_STRING also finishes with RESULT_OK; 0 with any
        // other action, or none, goes back.
        if (previousUIShown != null && previousUIShown > 0) {
            if (previousUIShown == 11) {
                replaceFragmentSetAction(AppConstants.SHOW_REMOVE_UPDATE_PLC_MESSAGE, arguments, activity)
            } else {
                // Stamps the current time as the parental-lock idle time before returning result
                // action 1 to the caller.
                PersistentManager.setIdleTimeForParentalLock(System.currentTimeMillis())
                val intent = Intent()
                intent.putExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 1)
                (activity as ParentalLockActivity).setResult(Activity.RESULT_OK, intent)
                (activity as ParentalLockActivity).finish()
            }
        } else if (activityResultAction == "ACTION_GO_BACK") {
            activity?.onBackPressed()
        } else if (activityResultAction == "PLAY_VIDEO_STRING") {
            PersistentManager.setIdleTimeForParentalLock(System.currentTimeMillis())
            val intent = Intent()
            intent.putExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 1)
            (activity as ParentalLockActivity).setResult(Activity.RESULT_OK, intent)
            (activity as ParentalLockActivity).finish()
        } else {
            activity?.onBackPressed()
        }
    }

    /**
     * The non-null check and the single-branch when mean only remove/update mode starts a new-code
     * PinFragment; any other mode ignores the click.
     */
    private fun onChangePLCClick() {
        if (uiToShow != null) {
            when (uiToShow) {
                AppConstants.SHOW_REMOVE_UPDATE_PLC_MESSAGE -> {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.SET_NEW_PARENTAL_LOCK_CODE)
                    // Forwards the caller's ACTIVITY_RESULT_ACTION so the PIN flow can end the
                    // same way this screen would have.
                    bundle.putString("ACTIVITY_RESULT_ACTION", arguments?.getString("ACTIVITY_RESULT_ACTION"))
                    (activity as ParentalLockActivity).replaceFragment(bundle, PinFragment())
                }
            }
        }

    }

    /**
     * Shows the progress bar and calls setParentalLockCode with null as the second argument. On
     * success it redraws this screen in place as a code-removed notice whose only button is
     * Cancel, relabelled OK, which goes back. On error it hides the spinner and toasts, leaving
     * the screen unchanged so Yes can be pressed again.
     */
    private fun onRemoveUpdatePLCClick() {
        progress_bar?.visibility = View.VISIBLE
        TvodApiManager.setParentalLockCode(object : OnApiSuccessListener {
            override fun onSuccess() {
                progress_bar?.visibility = View.GONE
                textViewHeading?.text = localisedMetadata?.sRemoveCode
                textViewDescription?.text = localisedMetadata?.sPinRemovedMsg
                buttonCancel?.text = localisedMetadata?.sOk
                textViewError?.visibility = View.GONE
                textViewDescription?.visibility = View.VISIBLE
                buttonCancel?.visibility = View.VISIBLE
                buttonYes?.visibility = View.GONE
                buttonChangeCode?.visibility = View.GONE
            }

            override fun onError() {
                progress_bar?.visibility = View.GONE
                // context is null once the fragment is detached, in which case the toast is
                // skipped.
                context?.let { Toast.makeText(it, it.getString(R.string.error_message), Toast.LENGTH_SHORT).show() }
            }
        }, null)
    }

    /**
     * Same pattern as onRemoveUpdatePLCClick: the spinner shows during resetParentalLockCode,
     * success swaps the screen to the reset-instruction notice with only an OK (Cancel) button,
     * and error toasts and leaves the confirmation up for a retry.
     */
    private fun onWantToResetPLCMessageClick() {
        progress_bar?.visibility = View.VISIBLE
        TvodApiManager.resetParentalLockCode(object : OnApiSuccessListener {
            override fun onSuccess() {
                progress_bar?.visibility = View.GONE
                textViewHeading?.text = localisedMetadata?.sResetAccessCode
                textViewDescription?.text = localisedMetadata?.sResetInstructionMsg
                buttonCancel?.text = localisedMetadata?.sOk
                textViewError?.visibility = View.GONE
                textViewDescription?.visibility = View.VISIBLE
                buttonCancel?.visibility = View.VISIBLE
                buttonYes?.visibility = View.GONE
                buttonChangeCode?.visibility = View.GONE
            }

            override fun onError() {
                progress_bar?.visibility = View.GONE
                context?.let { Toast.makeText(it, it.getString(R.string.error_message), Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * Starts new-code entry in PinFragment, carrying the caller's result action forward.
     */
    private fun onNewPinSetupClick() {
        val bundle = Bundle()
        bundle.putString("ACTIVITY_RESULT_ACTION", arguments?.getString("ACTIVITY_RESULT_ACTION"))
        bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.SET_NEW_PARENTAL_LOCK_CODE)
        (activity as ParentalLockActivity).replaceFragment(bundle, PinFragment())
    }

    /**
     * After a code is set, this routes to rating selection first if the app feed defines both a
     * rating ranking and age ratings but no rating has been stored yet. For example, a non-empty
     * ranking and ratings with an empty stored rating open SelectRatingFragment. If a rating is
     * already stored, it finishes by the result action. parentalControlModel is asserted non-null
     * here.
     */
    private fun onSuccessfullyCodeSetClick() {
        val activityResultAction = arguments?.getString("ACTIVITY_RESULT_ACTION")
        val ratingRanking = CachingManager.getAppFeed().parentalControlModel!!.ratingRanking
        val ratings = CachingManager.getAppFeed().parentalControlModel!!.parentalAgeRatings
        val selectedRating = PersistentManager.getParentalLockSelectedRating()

        // The result action is passed on so SelectRatingFragment can finish the flow the same way.
        if (!AppUtils.isEmpty(ratingRanking) && !AppUtils.isEmpty(ratings) && AppUtils.isEmpty(selectedRating)) {
            val fragmentBundle = Bundle()
            fragmentBundle.putString("ACTIVITY_RESULT_ACTION", activityResultAction)
            (activity as ParentalLockActivity).replaceFragment(fragmentBundle, SelectRatingFragment())
        } else {
            if (activityResultAction == "ACTION_GO_BACK") {
                activity?.onBackPressed()
            } else if (activityResultAction == "PLAY_VIDEO_STRING") {
                // Like the rating path, this records the idle time and returns RESULT_OK with
                // action 1 so the caller can continue playback.
                PersistentManager.setIdleTimeForParentalLock(System.currentTimeMillis())
                val intent = Intent()
                intent.putExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 1)
                (activity as ParentalLockActivity).setResult(Activity.RESULT_OK, intent)
                (activity as ParentalLockActivity).finish()
            } else {
                activity?.onBackPressed()
            }
        }
    }
}
