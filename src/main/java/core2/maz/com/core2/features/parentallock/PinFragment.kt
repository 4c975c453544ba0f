/*
 * Shows an access-code screen inside ParentalLockActivity that either checks an existing parental
 * lock code with the server or sets a new one by having it typed twice. The mode comes from the
 * UI_TO_SHOW argument read in onViewCreated, and both customiseText and the Yes button handler
 * branch on it. Checking and saving go through TvodApiManager callbacks, which then replace this
 * fragment with SelectRatingFragment or ParentalFragment, or finish the activity with a result
 * Intent. After each edit, onInteractionListener enables the Yes button only when exactly four
 * characters are present.
 */
package core2.maz.com.core2.features.parentallock

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.LocalisedMetadata
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.parentallock.otpedittext.OTPListener
import core2.maz.com.core2.features.parentallock.otpedittext.OtpTextView
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.getLocalisedMetaData
import core2.maz.com.core2.utills.replaceFragmentSetAction
import core2.maz.com.core2.utills.OnApiSuccessListener
import core2.maz.com.core2.utills.OnParentalLockSuccessListener

/**
 * Several handlers cast activity to ParentalLockActivity, so this fragment must be hosted by that
 * activity; any other host makes those casts throw ClassCastException.
 */
class PinFragment : Fragment(), OTPListener {
    private var textViewHeading: AppCompatTextView? = null
    private var otpView: OtpTextView? = null
    private var buttonYes: AppCompatButton? = null
    private var buttonCancel: AppCompatButton? = null
    /**
     * Null when the fragment has no arguments. That matches no when branch, so Yes then does
     * nothing and Cancel only goes back.
     */
    private var uiToShow: Int? = null
    /**
     * Holds the code from the first Yes press in set-new mode. It is kept across mismatches, so
     * every later entry is compared with it, and it is the value that setParentalLockCode sends.
     */
    private var firstEnteredCode: String? = null
    private var textViewCodeNotMatched: AppCompatTextView? = null
    private var textViewDescription: TextView? = null
    private var mView: View? = null
    private var localisedMetadata: LocalisedMetadata? = null
    /**
     * Counts mismatched confirmations. It is reset only when a new first code is stored.
     */
    private var incorrectCodeCount = 0
    private var progress_bar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localisedMetadata = getLocalisedMetaData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_pin, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews reads from mView, which onCreateView sets, so it must run before the listener,
        // text and click setup that use the found views.
        findViews()
        otpView?.setOtpListener(this)
        // Read before customiseText and clickListeners, because both branch on this value.
        uiToShow = arguments?.getInt(AppConstants.UI_TO_SHOW)
        customiseText()
        clickListeners()
    }

    private fun customiseText() {

        // Both branches apply the same labels and visibility. Set-new mode only differs later,
        // when onSetNewPinClicked changes the description for the second entry.
        when (uiToShow) {
            AppConstants.VALIDATE_PARENTAL_LOCK_CODE,
            11,
            21 -> {

                textViewHeading?.text = localisedMetadata?.sEnterAccessCode
                textViewDescription?.text = localisedMetadata?.sPleaseEnterAccessCode
                buttonYes?.text = localisedMetadata?.sConfirm
                buttonCancel?.text = localisedMetadata?.sCancel
                otpView?.visibility = VISIBLE
                textViewDescription?.visibility = VISIBLE
                textViewCodeNotMatched?.visibility = GONE
                buttonYes?.visibility = VISIBLE
                buttonCancel?.visibility = VISIBLE
            }
            AppConstants.SET_NEW_PARENTAL_LOCK_CODE -> {
                textViewHeading?.text = localisedMetadata?.sEnterAccessCode
                textViewDescription?.text = localisedMetadata?.sPleaseEnterAccessCode
                buttonYes?.text = localisedMetadata?.sConfirm
                buttonCancel?.text = localisedMetadata?.sCancel
                otpView?.visibility = VISIBLE
                textViewDescription?.visibility = VISIBLE
                textViewCodeNotMatched?.visibility = GONE
                buttonYes?.visibility = VISIBLE
                buttonCancel?.visibility = VISIBLE
            }
        }
    }

    private fun findViews() {

        textViewHeading = mView?.findViewById(R.id.textViewHeading)
        otpView = mView?.findViewById(R.id.otpView)
        buttonYes = mView?.findViewById(R.id.buttonYes)
        buttonCancel = mView?.findViewById(R.id.buttonCancel)
        textViewCodeNotMatched = mView?.findViewById(R.id.textViewCodeNotMatched)
        textViewDescription = mView?.findViewById(R.id.textViewDescription)
        progress_bar = mView?.findViewById(R.id.progress_bar)
    }

    private fun clickListeners() {
        buttonYes?.setOnClickListener {
            when (uiToShow) {
                AppConstants.SET_NEW_PARENTAL_LOCK_CODE -> {
                    onSetNewPinClicked()
                }
                AppConstants.VALIDATE_PARENTAL_LOCK_CODE,
                11,
                21 -> {
                    onValidatePinClicked()
                }
            }
        }

        buttonCancel?.setOnClickListener {
            // Only the plain validate mode returns a result here. Values 11 and 21 fall to the
            // else branch and just go back.
            when (uiToShow) {
                AppConstants.VALIDATE_PARENTAL_LOCK_CODE -> {
                    val intent = Intent()
                    intent.putExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 4)
                    (activity as ParentalLockActivity).setResult(RESULT_OK, intent)
                    (activity as ParentalLockActivity).finish()

                }
                else -> {
                    activity?.onBackPressed()
                }
            }

        }
    }

    private fun onValidatePinClicked() {
        progress_bar?.visibility = VISIBLE

        // Sends the current field text. The callbacks may arrive after the fragment is detached,
        // so each one checks isAdded before touching views, arguments, resources or the activity.
        TvodApiManager.validateParentalLockCode(object : OnParentalLockSuccessListener {
            override fun onSuccess() {
                if (!isAdded) return
                progress_bar?.visibility = GONE

                // For value 21, the rating checks are skipped and the user goes straight to
                // SelectRatingFragment.
                if (uiToShow != 21) {
                    val ratingRankingList = CachingManager.getAppFeed().parentalControlModel.ratingRanking
                    val parentalAgeRatings = CachingManager.getAppFeed().parentalControlModel.parentalAgeRatings
                    val selectedRating = PersistentManager.getParentalLockSelectedRating()

                    // The user is sent to pick a rating first when the feed defines both rankings
                    // and age ratings but no rating has been stored yet.
                    if (!AppUtils.isEmpty(ratingRankingList) && !AppUtils.isEmpty(parentalAgeRatings) && AppUtils.isEmpty(selectedRating)) {
                        val actionResult = arguments?.getString("ACTIVITY_RESULT_ACTION")

                        val replacedUp = arguments?.getInt("PREVIOUS_UI_SHOWED", 0) ?: 0

                        // Falls back to 11 when no positive value was passed. For example, a
                        // missing PREVIOUS_UI_SHOWED reads as 0 and becomes 11, while a passed 5
                        // stays 5.
                        val replacedUi = if ((!AppUtils.isEmpty(replacedUp) && replacedUp > 0)) replacedUp else 11

                        val bundle = Bundle()
                        bundle.putInt("PREVIOUS_UI_SHOWED", replacedUi)
                        bundle.putString("ACTIVITY_RESULT_ACTION", actionResult)
                        (activity as ParentalLockActivity).replaceFragment(bundle, SelectRatingFragment())
                    } else {
                        // Reached only when a rating is already stored or either feed list is
                        // empty.
                        when (uiToShow) {
                            11 -> {

                                replaceFragmentSetAction(AppConstants.SHOW_REMOVE_UPDATE_PLC_MESSAGE, arguments, activity)
                            }
                            21 -> {
                                (activity as ParentalLockActivity).replaceFragment(null, SelectRatingFragment())
                            }
                            else -> {

                                // Stores the current time as the parental lock idle time, then
                                // finishes with action 1 in the result Intent.
                                PersistentManager.setIdleTimeForParentalLock(System.currentTimeMillis())
                                val intent = Intent()
                                intent.putExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 1)
                                (activity as ParentalLockActivity).setResult(RESULT_OK, intent)
                                (activity as ParentalLockActivity).finish()
                            }
                        }
                    }
                } else {
                    (activity as ParentalLockActivity).replaceFragment(null, SelectRatingFragment())
                }
            }

            override fun onError(response: String) {
                if (!isAdded) return
                val bundle = Bundle()
                // Errors are told apart by comparing the message text with string resources. A
                // message that matches neither resource leaves the bundle empty, and
                // ParentalFragment still opens.
                if (response == getString(R.string.access_code_doesnt_match)) {
                    if (uiToShow == 11)
                        bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.SHOW_INVALID_PLC_SHOW_REMOVE_UPDATE_PLC_MESSAGE)
                    else
                        bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.INVALID_PARENTAL_LOCK_CODE_MESSAGE)
                } else if (response == getString(R.string.too_many_code_verification_attempts)) {
                    bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.TOO_MANY_ATTEMPTS_RESET_PLC_MESSAGE)
                }

                (activity as ParentalLockActivity).replaceFragment(bundle, ParentalFragment())
            }
        }, context, otpView?.otp)
    }

    private fun onSetNewPinClicked() {
        // The first press stores the typed code. Every later press compares the field against it.
        if (AppUtils.isEmpty(firstEnteredCode)) {
            firstEnteredCode = otpView?.otp
            // Clears the field so the same code can be typed again for confirmation.
            otpView?.setOTP("")
            buttonYes?.text = localisedMetadata?.sConfirm
            textViewDescription?.text = localisedMetadata?.sPleaseEnterCodeAgain
            incorrectCodeCount = 0
        } else {
            if (otpView?.otp == firstEnteredCode) {
                progress_bar?.visibility = VISIBLE

                setParentalLockCode()
            } else {
                // The screen switches to ParentalFragment only when the count equals
                // MAX_PLC_CONFIRM_CODE_INCORRECT_COUNT. Below that, the field is cleared and
                // warnings are shown, while firstEnteredCode is kept.
                incorrectCodeCount++

                if (incorrectCodeCount == AppConstants.MAX_PLC_CONFIRM_CODE_INCORRECT_COUNT) {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.SHOW_INCORRECT_PLC_DOESNT_MATCH_PREVIOUS_CODE_MESSAGE)
                    (activity as ParentalLockActivity).replaceFragment(bundle, ParentalFragment())
                } else {
                    otpView?.setOTP("")
                    textViewHeading?.text = localisedMetadata?.sIncorrectCodeWarning
                    textViewCodeNotMatched?.text = localisedMetadata?.sCodeNotMatched
                    textViewDescription?.text = localisedMetadata?.sPleaseTryAgain
                    // This warning is hidden again by onInteractionListener on the next edit.
                    textViewCodeNotMatched?.visibility = VISIBLE
                    textViewDescription?.visibility = VISIBLE
                }
            }
        }
    }

    private fun setParentalLockCode() {
        // Sends firstEnteredCode, which equals the field text at this point because the caller
        // only gets here on a match.
        TvodApiManager.setParentalLockCode(object : OnApiSuccessListener {
            override fun onSuccess() {
                if (!isAdded) return
                progress_bar?.visibility = GONE

                val bundle = Bundle()
                bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.PARENTAL_LOCK_CODE_SUCCESSFULLY_SET_MESSAGE)
                // Forwards the caller's ACTIVITY_RESULT_ACTION so ParentalFragment receives it
                // along with the success message.
                bundle.putString("ACTIVITY_RESULT_ACTION", arguments?.getString("ACTIVITY_RESULT_ACTION"))
                (activity as ParentalLockActivity).replaceFragment(bundle, ParentalFragment())
            }

            override fun onError() {
                if (!isAdded) return
                progress_bar?.visibility = GONE
                // The fragment stays in place and firstEnteredCode is kept, so pressing Yes again
                // with the same code retries the save.
                Toast.makeText(context, getString(R.string.error_message), Toast.LENGTH_SHORT).show()
            }
        }, firstEnteredCode)
    }

    override fun onInteractionListener() {
        // The first edit after a mismatch removes the warning and restores the heading, asking for
        // the code again.
        if (textViewCodeNotMatched != null && textViewCodeNotMatched?.visibility == VISIBLE) {
            textViewCodeNotMatched?.visibility = GONE
            textViewHeading?.text = localisedMetadata?.sEnterAccessCode
            textViewDescription?.text = localisedMetadata?.sPleaseEnterCodeAgain
        }

        // Enables Yes only at exactly four characters. For example, "123" leaves it disabled and
        // grey, while "1234" enables it with white text.
        if (otpView != null && otpView?.otp != null && otpView?.otp?.length == 4) {
            buttonYes?.isEnabled = true
            buttonYes?.setTextColor(CachingManager.getColor("#ffffff"))
        } else {
            buttonYes?.isEnabled = false
            buttonYes?.setTextColor(CachingManager.getColor("#757575"))
        }
    }

    override fun onOTPComplete(otp: String) {

    }
}
