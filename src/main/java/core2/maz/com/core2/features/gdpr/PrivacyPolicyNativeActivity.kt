/*
 * Shows a two-step consent screen before the main screen opens. The first step asks the user to
 * accept terms and privacy text. The second, optional step asks whether analytics tracking is
 * allowed. The text for both steps comes from the first privacy entry in the feed's custom
 * workflow, in the app language. The Continue button stays disabled until the agree box is ticked.
 * Either finishing path records that the screen was completed, opens MainActivity and closes this
 * activity.
 */
package core2.maz.com.core2.features.gdpr

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.responsemodel.CustomWorkFlow
import core2.maz.com.core2.data.api.responsemodel.LocalizeTextData
import core2.maz.com.core2.data.api.responsemodel.LoginUiMetaData
import core2.maz.com.core2.data.api.responsemodel.PrivacyDataModel
import core2.maz.com.core2.data.model.Feed
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.BaseActivity
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.isFeedExtrasAnalyticsTrackingDataAvailable
import core2.maz.com.core2.utills.isFeedExtrasTermsPrivacyDataAvailable

class PrivacyPolicyNativeActivity : BaseActivity() {

    /**
     * Each view is looked up on first use rather than at construction, because findViewById only
     * works after setContentView in onCreate has inflated the layout.
     */
    private val backIV by lazy { findViewById<AppCompatImageView>(R.id.backIV) }
    private val termsPrivacyPolicyLinearLayout by lazy { findViewById<LinearLayoutCompat>(R.id.termsPrivacyPolicyLinearLayout) }
    private val analyticsTrackingLinearLayout by lazy { findViewById<LinearLayoutCompat>(R.id.analyticsTrackingLinearLayout) }
    private val privacyPolicyHeadingTV by lazy { findViewById<AppCompatTextView>(R.id.privacyPolicyHeadingTV) }
    private val privacyMiddleTV by lazy { findViewById<AppCompatTextView>(R.id.privacyMiddleTV) }
    private val termsOfServiceWebLink by lazy { findViewById<AppCompatTextView>(R.id.termsOfServiceWebLink) }
    private val privacyPolicyWebLink by lazy { findViewById<AppCompatTextView>(R.id.privacyPolicyWebLink) }
    private val agreeCheckBox by lazy { findViewById<AppCompatCheckBox>(R.id.agreeCheckBox) }
    private val privacyPolicyContinueButton by lazy { findViewById<AppCompatButton>(R.id.privacyPolicyContinueButton) }

    private val analyticsTrackingDeclineButton by lazy { findViewById<AppCompatButton>(R.id.analyticsTrackingDeclineButton) }
    private val analyticsTrackingContinueButton by lazy { findViewById<AppCompatButton>(R.id.analyticsTrackingContinueButton) }
    private val analyticsTrackingHeadingTV by lazy { findViewById<AppCompatTextView>(R.id.analyticsTrackingHeadingTV) }
    private val analyticsTrackingMiddleTV by lazy { findViewById<AppCompatTextView>(R.id.analyticsTrackingMiddleTV) }

    /**
     * Both delegates run their initializer once, on first read, and every later read reuses that
     * value.
     */
    private val mFeedData: Feed by lazy(PrivacyPolicyNativeActivityMFeedDataClosure2)
    private val loginUIMetaData: LoginUiMetaData? by lazy(PrivacyPolicyNativeActivityLoginUIMetaDataClosure2)

    private var isIntentFromReact = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy_native)

        // This must run after setContentView, since it touches the lazy views. If the feed has no
        // terms data, it calls navigateToMainActivity, so the activity can finish right here,
        // before any listener is attached.
        showHideTermsPrivacyPolicySection()
        termsOfServiceWebLink.paintFlags = termsOfServiceWebLink.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        privacyPolicyWebLink.paintFlags = termsOfServiceWebLink.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        // Tints the analytics Continue button's background in code. The cast assumes the layout
        // gives this button a GradientDrawable shape background.
        val drawable = analyticsTrackingContinueButton?.background
        (drawable as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.badge_background_color))

        // The analytics step is shown only when the feed carries analytics text; otherwise
        // accepting the terms goes straight to the main screen.
        privacyPolicyContinueButton?.setOnClickListener {
            if (isFeedExtrasAnalyticsTrackingDataAvailable()) {
                showHideTermsPrivacyPolicySection(false)
                showHideBackNavigation(true)
                showHideAnalyticsTrackingSection(true)
            } else {
                navigateToMainActivity()
            }
        }

        // Continue and Decline each store the device's tracking choice before leaving, so the
        // choice is saved even though this activity finishes right after.
        analyticsTrackingContinueButton?.setOnClickListener {
            PersistentManager.setIsUserAnalyticsTrackingEnabledForDevice(true)
            navigateToMainActivity()
        }

        analyticsTrackingDeclineButton?.setOnClickListener {
            PersistentManager.setIsUserAnalyticsTrackingEnabledForDevice(false)
            navigateToMainActivity()
        }

        // Swaps back from the analytics step to the terms step. The terms text is re-bound because
        // showHideTermsPrivacyPolicySection(true) calls stubTermsPrivacyPolicyData.
        backIV?.setOnClickListener {
            showHideAnalyticsTrackingSection(false)
            showHideBackNavigation(false)
            showHideTermsPrivacyPolicySection(true)
        }

        // The checkbox is the only code here that enables or disables the terms Continue button;
        // unticking it disables the button again.
        agreeCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                changeContinueButtonStyle(true, privacyPolicyContinueButton)
            } else {
                changeContinueButtonStyle(false, privacyPolicyContinueButton)
            }
        }

        // A link opens only when the login metadata has a non-empty URL for it; otherwise the tap
        // does nothing.
        termsOfServiceWebLink?.setOnClickListener {
            if (!AppUtils.isEmpty(loginUIMetaData?.unifiedLoginUrls?.termsUrl)) {
                AppUtils.openIntentForURL(this, loginUIMetaData?.unifiedLoginUrls?.termsUrl)
            }
        }
        privacyPolicyWebLink?.setOnClickListener {
            if (!AppUtils.isEmpty(loginUIMetaData?.unifiedLoginUrls?.policyUrl)) {
                AppUtils.openIntentForURL(this, loginUIMetaData?.unifiedLoginUrls?.policyUrl)
            }
        }
    }

    /**
     * Showing the section refills its text each time, not just once; hiding it only changes
     * visibility.
     */
    private fun showHideTermsPrivacyPolicySection(isShow: Boolean = true) {
        if (isShow) {
            stubTermsPrivacyPolicyData()
            termsPrivacyPolicyLinearLayout.visibility = View.VISIBLE
        } else {
            termsPrivacyPolicyLinearLayout.visibility = View.GONE
        }
    }

    private fun showHideAnalyticsTrackingSection(isShow: Boolean = true) {
        if (isShow) {
            stubAnalyticsTrackingData()
            analyticsTrackingLinearLayout.visibility = View.VISIBLE
        } else {
            analyticsTrackingLinearLayout.visibility = View.GONE
        }
    }

    private fun showHideBackNavigation(isShow: Boolean = true) {
        if (isShow) {
            backIV.visibility = View.VISIBLE
        } else {
            backIV.visibility = View.GONE
        }
    }

    /**
     * When enabled, the rounded background resource is set first and then recoloured, so the tint
     * applies to the freshly set drawable. When disabled, the white variant is used with grey
     * text. In both cases isEnabled follows the flag, so clicks are blocked while disabled.
     */
    private fun changeContinueButtonStyle(isEnabled: Boolean, continueButton: AppCompatButton?) {
        if (isEnabled) {
            continueButton?.setBackgroundResource(R.drawable.bg_rect_buttons_disabled_rounded)
            val drawable = continueButton?.background
            (drawable as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.badge_background_color))
            continueButton?.setTextColor(Color.WHITE)
            continueButton?.isEnabled = isEnabled
        } else {
            continueButton?.setBackgroundResource(R.drawable.bg_rect_buttons_disabled_rounded_white)
            continueButton?.setTextColor(Color.GRAY)
            continueButton?.isEnabled = isEnabled
        }
    }

    /**
     * Reads the terms text from the first element of the workflow's privacy list. Null links along
     * the chain give null text, which clears the view's text.
     */
    private fun stubTermsPrivacyPolicyData() {
        if (isFeedExtrasTermsPrivacyDataAvailable()) {
            val customAction: CustomWorkFlow? = mFeedData.extras.customWorkflow
            val privacyModelList: List<PrivacyDataModel>? = customAction?.privacy
            val privacyModel: PrivacyDataModel? = privacyModelList?.get(0)
            val termsModelList: LocalizeTextData? = privacyModel?.terms

            // Only "en", "es" and "pt" are handled. For example, if getAppLanguage returns "es",
            // the heading, message, checkbox label and button all take the es fields. For any
            // other language, the views keep the text they already have.
            when (val appLanguage = getAppLanguage(PersistentManager.getSignatureInfo())) {
                "en" -> {
                    privacyPolicyHeadingTV.text = termsModelList?.en?.title
                    privacyMiddleTV.text = termsModelList?.en?.message
                    agreeCheckBox.text = termsModelList?.en?.confirmationText
                    privacyPolicyContinueButton.text = termsModelList?.en?.primaryAction
                }
                "es" -> {
                    privacyPolicyHeadingTV.text = termsModelList?.es?.title
                    privacyMiddleTV.text = termsModelList?.es?.message
                    agreeCheckBox.text = termsModelList?.es?.confirmationText
                    privacyPolicyContinueButton.text = termsModelList?.es?.primaryAction
                }
                "pt" -> {
                    privacyPolicyHeadingTV.text = termsModelList?.pt?.title
                    privacyMiddleTV.text = termsModelList?.pt?.message
                    agreeCheckBox.text = termsModelList?.pt?.confirmationText
                    privacyPolicyContinueButton.text = termsModelList?.pt?.primaryAction
                }
            }
        } else {
            // Without terms data there is nothing to agree to, so the flow goes straight to the
            // main screen and still marks the screen as completed.
            navigateToMainActivity()
        }
    }

    /**
     * Same language choice as the terms step, but with the primary and secondary actions mapped to
     * the Continue and Decline buttons. There is no else branch, so when analytics data is
     * missing, nothing is changed and the screen stays as it is.
     */
    private fun stubAnalyticsTrackingData() {
        if (isFeedExtrasAnalyticsTrackingDataAvailable()) {
            val customAction: CustomWorkFlow? = mFeedData.extras.customWorkflow
            val privacyModelList: List<PrivacyDataModel>? = customAction?.privacy
            val privacyModel: PrivacyDataModel? = privacyModelList?.get(0)
            val analyticsModelList: LocalizeTextData? = privacyModel?.analytics

            when (val appLanguage = getAppLanguage(PersistentManager.getSignatureInfo())) {
                "en" -> {
                    analyticsTrackingHeadingTV.text = analyticsModelList?.en?.title
                    analyticsTrackingMiddleTV.text = analyticsModelList?.en?.message
                    analyticsTrackingContinueButton.text = analyticsModelList?.en?.primaryAction
                    analyticsTrackingDeclineButton.text = analyticsModelList?.en?.secondaryAction
                }
                "es" -> {
                    analyticsTrackingHeadingTV.text = analyticsModelList?.es?.title
                    analyticsTrackingMiddleTV.text = analyticsModelList?.es?.message
                    analyticsTrackingContinueButton.text = analyticsModelList?.es?.primaryAction
                    analyticsTrackingDeclineButton.text = analyticsModelList?.es?.secondaryAction
                }
                "pt" -> {
                    analyticsTrackingHeadingTV.text = analyticsModelList?.pt?.title
                    analyticsTrackingMiddleTV.text = analyticsModelList?.pt?.message
                    analyticsTrackingContinueButton.text = analyticsModelList?.pt?.primaryAction
                    analyticsTrackingDeclineButton.text = analyticsModelList?.pt?.secondaryAction
                }
            }
        }
    }

    /**
     * The flag is saved before MainActivity starts. Calling finish removes this screen from the
     * back stack, so Back from the main screen does not return here.
     */
    private fun navigateToMainActivity() {
        PersistentManager.setPrivacyPolicyNativeData(true)
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Back returns to the terms step only when the box is ticked and the terms section is hidden,
     * which is the analytics step. In every other case, the default back handling runs and the
     * activity is finished.
     */
    override fun onBackPressed() {
        if (agreeCheckBox.isChecked && termsPrivacyPolicyLinearLayout.visibility == View.GONE) {
            showHideAnalyticsTrackingSection(false)
            showHideBackNavigation(false)
            showHideTermsPrivacyPolicySection(true)
        } else {
            super.onBackPressed()
            finish()
        }
    }
}
