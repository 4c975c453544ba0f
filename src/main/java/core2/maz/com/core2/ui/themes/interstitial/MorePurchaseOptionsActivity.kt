package core2.maz.com.core2.ui.themes.interstitial

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.EventsModel
import core2.maz.com.core2.data.api.responsemodel.IAPDataModel
import core2.maz.com.core2.data.api.responsemodel.MorePurchaseModel
import core2.maz.com.core2.data.api.responsemodel.PurchasesModel
import core2.maz.com.core2.data.api.responsemodel.RentalsModel
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.databinding.ActivityMorePurchaseOptionsBinding
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.ui.activities.BaseActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.UiUtil
import core2.maz.com.core2.utills.getBackgroundColor
import core2.maz.com.core2.utills.getEventEntitlementRequest
import core2.maz.com.core2.utills.getPrimaryFontColor
import core2.maz.com.core2.utills.getPurchaseEntitlementRequest
import core2.maz.com.core2.utills.getRentalEntitlementRequest
import core2.maz.com.core2.utills.showToolbarShadow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The TVOD item's "more ways to watch" (opened by InterstitialFragment with the item as "bundle_data_list"): one
 * button per tier of the item's bundles that this store sells: the subscriptions (921, which open their durations),
 * rentals (920), events (922) and purchases (923). A rental, event or purchase is bought in the store with the
 * entitlement it gives kept aside (AppConstants.setEntitlementRequestModel) for the TVOD server, unless the user
 * already holds it; the screen closes once the entitlement is saved, answering RESULT_OK.
 */
class MorePurchaseOptionsActivity : BaseActivity() {

    private lateinit var binding: ActivityMorePurchaseOptionsBinding
    var dialog: Dialog? = null
    internal val morePurchaseDataList = ArrayList<MorePurchaseModel>()
    internal val morePurchaseOptionsRV: RecyclerView get() = binding.morePurchaseOptionsRV
    internal var screenOrientation = 0
    private var menu: Menu? = null
    private val feedData: Feed? by lazy(MorePurchaseOptionsActivityFeedDataClosure2)
    private val secondaryTypeface: Typeface? by lazy {
        try {
            FontManger.getTypeface(FontManger.getSecondaryFontName(this))
        } catch (e: Exception) {
            null
        }
    }
    internal val morePurchaseOptionsAdapter: MorePurchaseOptionsAdapter by lazy {
        MorePurchaseOptionsAdapter(morePurchaseDataList, secondaryTypeface, MorePurchaseOptionsActivityMorePurchaseOptionsAdapterClosure2x1(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMorePurchaseOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        screenOrientation = resources.configuration.orientation
        menu = intent.getSerializableExtra("bundle_data_list") as? Menu
        binding.constraintLayout.setBackgroundColor(CachingManager.getColor(getBackgroundColor()))
        showToolbarShadow(binding.tabBarShadowView)
        setUpPolicyTexts()
        dialog = UiUtil.showProgressDialog(this)
        prepareMorePurchaseData()
        setUpRecyclerViewData()
    }

    private fun setUpPolicyTexts() {
        val termsText = if (AppConstants.isAmazon) AppConfig.kAmazonSubscriptionTermsText else AppConfig.kAndroidSubscriptionTermsText
        binding.paymentChargedDecsriptionTV.text = termsText ?: ""
        binding.paymentChargedDecsriptionTV.setTextColor(CachingManager.getColor(getPrimaryFontColor()))
        binding.termsOfUseTV.setText(R.string.kTermsOfServiceText)
        binding.privacyPolicyTV.setText(R.string.kSettingsPrivacyPolicy)
        val urls = CachingManager.getLoginUiMetaData()?.unifiedLoginUrls
        binding.termsOfUseTV.setOnClickListener { urls?.termsUrl?.takeIf { it.isNotEmpty() }?.let { AppUtils.openIntentForURL(this, it) } }
        binding.privacyPolicyTV.setOnClickListener { urls?.policyUrl?.takeIf { it.isNotEmpty() }?.let { AppUtils.openIntentForURL(this, it) } }
    }

    private fun IAPDataModel?.isOnForPlatform(): Boolean =
        if (AppConstants.isAmazon) this?.amazon != null else this?.google != null

    /**
     * The tiers of the item's bundles this store sells, subscriptions first.
     */
    internal fun prepareMorePurchaseData() {
        morePurchaseDataList.clear()
        val tiers = feedData?.tvod?.tiers ?: return
        val bundles = menu?.menuAccess?.menuAccessBundleModel ?: return
        for (bundle in bundles) {
            tiers.subscriptions?.firstOrNull { it.identifier == bundle.identifier && it.metadata?.any { meta -> meta.iap.isOnForPlatform() } == true }?.let {
                morePurchaseDataList.add(MorePurchaseModel(typeID = 921, typeName = getString(R.string.kISWatchWith), identifier = it.identifier,
                    title = it.title, isDefault = it.isDefault, metaData = it.metadata))
            }
        }
        for (bundle in bundles) {
            tiers.rentals?.firstOrNull { it.identifier == bundle.identifier && it.iap.isOnForPlatform() }?.let {
                morePurchaseDataList.add(MorePurchaseModel(typeID = 920, typeName = getString(R.string.kISRent), identifier = it.identifier,
                    title = it.title, rentalStartTime = it.start, rentalFinishTime = it.finish, iap = it.iap, rentalDurationText = it.rentalDurationText))
            }
            tiers.events?.firstOrNull { it.identifier == bundle.identifier && it.iap.isOnForPlatform() }?.let {
                morePurchaseDataList.add(MorePurchaseModel(typeID = 922, typeName = getString(R.string.kISBuy), identifier = it.identifier,
                    title = it.title, eventStartTime = menu?.menuAccess?.startsAt, eventEndTime = menu?.menuAccess?.endsAt, iap = it.iap))
            }
            tiers.purchases?.firstOrNull { it.identifier == bundle.identifier && it.iap.isOnForPlatform() }?.let {
                morePurchaseDataList.add(MorePurchaseModel(typeID = 923, typeName = getString(R.string.kISBuy), identifier = it.identifier,
                    title = it.title, iap = it.iap))
            }
        }
    }

    private fun setUpRecyclerViewData() {
        CoroutineScope(Dispatchers.Main).launch(block = MorePurchaseOptionsActivitySetUpRecyclerViewDataClosure1x1(this))
    }

    /**
     * A long list (or a landscape screen) pushes the payment and policy texts below it.
     */
    internal fun changeBottomLLConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        constraintSet.clear(binding.policyParentLL.id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.policyParentLL.id, ConstraintSet.TOP, binding.morePurchaseOptionsRV.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.constraintLayout)
    }

    internal fun onItemClickEvent(position: Int) {
        if (position < 0 || position >= morePurchaseDataList.size) return
        val model = morePurchaseDataList[position]
        if (model.typeID == 921) {
            val tier = feedData?.tvod?.tiers?.subscriptions?.firstOrNull { it.identifier == model.identifier } ?: return
            val intent = Intent(this, SubscriptionsDurationsScreenActivity::class.java)
            intent.putExtra("subscribe_data_list", tier)
            intent.putExtra("bundle_data_list", menu)
            startActivityForResult(intent, 924)
            return
        }
        if (!AppUtils.isInternetAvailableOnDevice()) {
            AppUtils.showToast(getString(R.string.no_internet_msg))
            return
        }
        if (!AppUtils.isTvodUserLoggedIn()) {
            AppUtils.launchRegisterActivity(this, false, true)
            return
        }
        val entitlementRequestModel = when (model.typeID) {
            920 -> getRentalEntitlementRequest(listOf(RentalsModel(model.identifier, model.title, model.iap)), menu)
            922 -> getEventEntitlementRequest(listOf(EventsModel(model.identifier, model.title, model.iap)), menu)
            else -> getPurchaseEntitlementRequest(listOf(PurchasesModel(model.identifier, model.title, model.iap)), menu)
        }
        dialog = UiUtil.showProgressDialog(this)
        sendNonSubTierPurchaseDataToHost(entitlementRequestModel)
    }

    private fun sendNonSubTierPurchaseDataToHost(entitlementRequestModel: SaveEntitlementRequestModel) {
        CoroutineScope(Dispatchers.Main).launch(block = MorePurchaseOptionsActivitySendNonSubTierPurchaseDataToHostClosure1x1(entitlementRequestModel, this))
    }

    /**
     * The store's purchase ended without an entitlement to save.
     */
    fun dialogDismiss() {
        UiUtil.dismissDialog(dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 924 && resultCode == RESULT_OK) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        UiUtil.dismissDialog(dialog)
        setResult(RESULT_OK)
        finish()
    }
}
