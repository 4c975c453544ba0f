package core2.maz.com.core2.ui.themes.interstitial

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel
import core2.maz.com.core2.data.api.responsemodel.SubscriptionsMetaData
import core2.maz.com.core2.data.api.responsemodel.SubscriptionsModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.databinding.ActivitySubscriptionsDurationsScreenBinding
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.BaseActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.UiUtil
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.getBackgroundColor
import core2.maz.com.core2.utills.getPlatform
import core2.maz.com.core2.utills.getPrimaryFontColor
import core2.maz.com.core2.utills.isItemAlreadyPurchased
import core2.maz.com.core2.utills.showToolbarShadow

/**
 * The durations of a TVOD subscription tier ("subscribe_data_list") that opens the item ("bundle_data_list"):
 * one button per duration this store sells, with its price and free trial. A duration is bought in the store with
 * the entitlement it gives kept aside (AppConstants.setEntitlementRequestModel) for the TVOD server, unless the user
 * already holds the tier; a user who is not logged in is asked to log in or register first. The screen closes once
 * the entitlement is saved, answering RESULT_OK.
 */
class SubscriptionsDurationsScreenActivity : BaseActivity() {

    private lateinit var binding: ActivitySubscriptionsDurationsScreenBinding
    var dialog: Dialog? = null
    private var tier: SubscriptionsModel? = null
    private var menu: Menu? = null
    private val durations = ArrayList<SubscriptionsMetaData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionsDurationsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tier = intent.getParcelableExtra("subscribe_data_list")
        menu = intent.getSerializableExtra("bundle_data_list") as? Menu
        binding.constraintLayout.setBackgroundColor(CachingManager.getColor(getBackgroundColor()))
        showToolbarShadow(binding.tabBarShadowView)

        binding.subscriptionTierNameTV.text = tier?.title
        binding.subscriptionTierNameTV.setTextColor(CachingManager.getColor(getPrimaryFontColor()))
        tier?.metadata?.filter { if (AppConstants.isAmazon) it.iap?.amazon != null else it.iap?.google != null }?.let { durations.addAll(it) }
        binding.subscriptionDurationOptionsRV.layoutManager = LinearLayoutManager(this)
        binding.subscriptionDurationOptionsRV.adapter = DurationsAdapter()
        if (durations.isEmpty()) {
            Toast.makeText(this, R.string.text_no_data_found, Toast.LENGTH_SHORT).show()
        }

        binding.alreadySubscribedLL.visibility = if (PersistentManager.isUserAuthenticationDone()) View.GONE else View.VISIBLE
        binding.alreadySubscribedTV.setText(R.string.already_subscribed_sign_in_hint_text)
        binding.alreadySubscribedTV.setOnClickListener { AppUtils.launchLoginActivity(this, false, true) }
        binding.restorePurchasesTV.setText(R.string.restore_purchases)
        binding.restorePurchasesTV.setOnClickListener { PurchaseHelper.getInstance().fetchAllPurchases("Subscription Durations", true) }

        binding.paymentChargedDecsriptionTV.text =
            (if (AppConstants.isAmazon) AppConfig.kAmazonSubscriptionTermsText else AppConfig.kAndroidSubscriptionTermsText) ?: ""
        binding.termsOfUseTV.setText(R.string.kTermsOfServiceText)
        binding.privacyPolicyTV.setText(R.string.kSettingsPrivacyPolicy)
        val urls = CachingManager.getLoginUiMetaData()?.unifiedLoginUrls
        binding.termsOfUseTV.setOnClickListener { urls?.termsUrl?.takeIf { it.isNotEmpty() }?.let { AppUtils.openIntentForURL(this, it) } }
        binding.privacyPolicyTV.setOnClickListener { urls?.policyUrl?.takeIf { it.isNotEmpty() }?.let { AppUtils.openIntentForURL(this, it) } }
    }

    private fun productIdOf(duration: SubscriptionsMetaData): String? =
        if (AppConstants.isAmazon) duration.iap?.amazon?.identifier else duration.iap?.google?.identifier

    /**
     * The entitlement the duration gives: the tier's bundle of the item.
     */
    internal fun getEntitlementRequest(duration: SubscriptionsMetaData): SaveEntitlementRequestModel {
        val signature = PersistentManager.getSignatureInfo()
        val bundleToken = menu?.menuAccess?.menuAccessBundleModel?.firstOrNull { it.identifier == tier?.identifier }?.bundleToken
        return SaveEntitlementRequestModel(
            product_id = productIdOf(duration),
            bundle_token = bundleToken,
            platform = getPlatform(),
            cid = menu?.cid,
            locale_id = signature?.locale_id ?: Int.MIN_VALUE,
            language = getAppLanguage(signature) ?: ""
        )
    }

    private fun onDurationClick(duration: SubscriptionsMetaData) {
        if (!AppUtils.isInternetAvailableOnDevice()) {
            AppUtils.showToast(getString(R.string.no_internet_msg))
            return
        }
        if (!AppUtils.isTvodUserLoggedIn()) {
            AppUtils.launchRegisterActivity(this, false, true)
            return
        }
        val entitlementRequestModel = getEntitlementRequest(duration)
        if (isItemAlreadyPurchased(entitlementRequestModel.bundle_token)) {
            onBackPressed()
            return
        }
        dialog = UiUtil.showProgressDialog(this)
        AppConstants.setEntitlementRequestModel(entitlementRequestModel)
        PurchaseHelper.getInstance().startPurchaseProcess(this, entitlementRequestModel.product_id, "subs", false)
    }

    /**
     * The store's purchase ended without an entitlement to save.
     */
    fun dialogDismiss() {
        UiUtil.dismissDialog(dialog)
    }

    override fun onBackPressed() {
        UiUtil.dismissDialog(dialog)
        setResult(RESULT_OK)
        finish()
    }

    private inner class DurationsAdapter : RecyclerView.Adapter<DurationsAdapter.DurationViewHolder>() {

        inner class DurationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val container: LinearLayout = itemView.findViewById(R.id.subscribeDurationLLWithMultipleView)
            val upperTV: TextView = itemView.findViewById(R.id.subscribeDurationMultipleUpperTV)
            val lowerTV: TextView = itemView.findViewById(R.id.subscribeDurationMultipleLowerTV)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationViewHolder =
            DurationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.subscribe_duration_options_multiple_item, parent, false))

        override fun onBindViewHolder(holder: DurationViewHolder, position: Int) {
            val duration = durations[position]
            val item = if (AppConstants.isAmazon) duration.iap?.amazon else duration.iap?.google
            holder.upperTV.text = "$" + item?.price + AppUtils.getDurationStringForSubscriptionDuration(this@SubscriptionsDurationsScreenActivity, duration.duration ?: 0)
            val freeTrial = duration.freeTrial ?: 0
            holder.lowerTV.text = if (freeTrial > 0) AppUtils.getFreeTrialText(freeTrial, this@SubscriptionsDurationsScreenActivity) else ""
            holder.lowerTV.visibility = if (freeTrial > 0) View.VISIBLE else View.GONE
            holder.container.setOnClickListener { onDurationClick(duration) }
        }

        override fun getItemCount(): Int = durations.size
    }
}
