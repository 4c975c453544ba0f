/*
 * Shows a list of menu entries in a RecyclerView and starts the parental lock, login and reset
 * screens when the controller asks. onCreate builds a PLCSettingsController with this fragment as
 * its callback. onCreateView then reads the arguments, removes parental-lock rows when the feed
 * has no parental control model, and builds the adapter. The set and reset click methods forward
 * to the controller, which answers through plcSettingsSuccessCall or plcSettingsFailedCall. Code
 * 14 goes through login and comes back in onActivityResult, and the no-email reset request answers
 * in onSuccess or onError.
 */
package core2.maz.com.core2.ui.themes.more

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.responsemodel.ResetParentalLockNoEmailRequest
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.feedrefresh.RefreshFeed
import core2.maz.com.core2.features.parentallock.PLCSettingsController
import core2.maz.com.core2.features.parentallock.ParentalLockActivity
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.DefaultBrowserActivity
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.fragments.BaseFragment
import core2.maz.com.core2.ui.fragments.ParentBaseFragment
import core2.maz.com.core2.ui.login.LoginActivity
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.OnApiStringResponseListener

class MoreFragment : ParentBaseFragment(), PLCSettingsController.PLCSettingsCallback, OnApiStringResponseListener {
    private var recyclerView: RecyclerView? = null
    private var sectionIdentifier: Int = 0
    /**
     * Replaced by the "list" argument when one is present; updateParentalControlOptions removes
     * entries from it in place.
     */
    private var menus: ArrayList<Menu> = ArrayList()
    private var parent: Menu? = null
    private var mazIdIdentifier = ""
    private var moreAdapter: MoreAdapter? = null
    private var refreshFeed: RefreshFeed? = null
    private var plcSettingsController: PLCSettingsController? = null
    private var primaryTypeface: Typeface? = null
    private var secondaryTypeface: Typeface? = null
    /**
     * Set from the arguments here but not read anywhere in this class.
     */
    private var isComingFromSave = false
    private var mazIdFeedTypeSave = false
    private var title: String? = ""
    private var progress_bar: ProgressBar? = null
    /**
     * Nothing is set up when the fragment has no arguments, so the adapter and recycler view stay
     * null.
     */
    private fun parseBundle(view: View) {
        if (arguments != null) {
            if (requireArguments().getSerializable("list") != null) {
                menus = requireArguments().getSerializable("list") as ArrayList<Menu>
            }
            // A missing parentId becomes the text "null", because toString on a null String?
            // returns that.
            mazIdIdentifier = requireArguments().getString("parentId").toString()
            parent = AppFeedManager.getItem(requireArguments().getString("parentId"))
            // Throws ClassCastException unless the parent fragment is a BaseFragment.
            sectionIdentifier = (parentFragment as BaseFragment).sectionIdentifier
            isComingFromSave =
                requireArguments().getBoolean("isComingFromSave", false)
            title = requireArguments().getString("title")
            // Runs before setUpViews, so the parental rows are already gone from menus when the
            // adapter is built with it.
            updateParentalControlOptions()
            setUpViews(view)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before onCreateView, so the click methods can use the controller once views
        // exist.
        plcSettingsController = PLCSettingsController(this, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        parseBundle(view)
        return view
    }

    private fun setUpViews(view: View) {
        val purchaseHelper = PurchaseHelper.getInstance()
        recyclerView = view.findViewById(R.id.recyclerViewSettings)
        progress_bar = view.findViewById(R.id.progress_bar)
        primaryTypeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context))
        secondaryTypeface = FontManger
            .getTypeface(FontManger.getSecondaryFontName(context))
        moreAdapter = MoreAdapter(context, menus, this,
            sectionIdentifier, false,
            mazIdIdentifier, purchaseHelper, primaryTypeface, secondaryTypeface)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = moreAdapter
        // Color.parseColor throws IllegalArgumentException if the feed's colour text cannot be
        // parsed, and that would fail view creation.
        if (CachingManager.getAppFeed()?.standardMenuUI?.backgroundColor != null) {
            val parseColor = Color.parseColor(CachingManager.getAppFeed()?.standardMenuUI?.backgroundColor)
            recyclerView?.setBackgroundColor(parseColor)
        }
    }


    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the fragment resumes, so rows show any state that changed
        // while it was paused.
        if (moreAdapter != null) {
            moreAdapter!!.notifyDataSetChanged()
        }
        (activity as MainActivity).hideBanner(sectionIdentifier)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The isAdded check avoids casting a null activity when the hint arrives before the
        // fragment is attached.
        if (isVisibleToUser && isAdded) {
            (activity as MainActivity).hideBanner(sectionIdentifier)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (activity as MainActivity).hideBanner(sectionIdentifier)
    }

    fun onSetParentalLockClick() {
        plcSettingsController?.onSetPLCClick()
    }

    fun onResetParentalLockClick() {
        plcSettingsController?.onResetPLCClick()
    }

    /**
     * The action code from the controller decides which screen opens; codes not listed here are
     * ignored.
     */
    override fun plcSettingsSuccessCall(action: Int) {
        when (action) {
            11 -> {
                val intent1 = Intent(context, ParentalLockActivity::class.java)
                intent1.putExtra("ACTIVITY_RESULT_ACTION", "ACTION_GO_BACK")
                intent1.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", 11)
                startActivity(intent1)
            }

            17 -> {
                val intent = Intent(context, ParentalLockActivity::class.java)
                intent.putExtra("ACTIVITY_RESULT_ACTION", "ACTION_GO_BACK")
                startActivity(intent)
            }

            14 -> {
                val intent2 = Intent(context, LoginActivity::class.java)
                intent2.putExtra("ORIGIN_KEY", 14)
                // Request code 102 is what onActivityResult looks for to continue after login.
                startActivityForResult(intent2, 102)
            }

            18 -> {
                // Without access to consumer emails, the reset goes through an API call that
                // answers in onSuccess or onError, with the progress bar showing until then.
                if (!AppConfig.kHaveAccessToConsumerEmails) {
                    progress_bar?.visibility = View.VISIBLE
                    val params = ResetParentalLockNoEmailRequest(AppConstants.APP_ID,
                        PersistentManager.getSignatureInfo().locale_id, getAppLanguage(
                            PersistentManager.getSignatureInfo()))
                    TvodApiManager.resetParentalCodeNoEmail(this, params, context)
                } else {
                    val intent = Intent(context, ParentalLockActivity::class.java)
                    intent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY",
                        AppConstants.WANT_TO_RESET_PARENTAL_LOCK_CODE_MESSAGE)
                    startActivity(intent)
                }
            }
        }
    }

    override fun plcSettingsFailedCall() {
        Toast.makeText(context, getString(R.string.text_no_data_from_server), Toast.LENGTH_SHORT).show()
    }

    /**
     * An absent result extra reads as 0, and a matching SET_NEW_PARENTAL_LOCK_CODE restarts the
     * set-code flow through the controller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            val action = data.getIntExtra("SETTINGS_ACTIVITY_RESULT_ACTION", 0)
            when (action) {
                AppConstants.SET_NEW_PARENTAL_LOCK_CODE -> onSetParentalLockClick()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Later calls to the click methods then do nothing, because they use the safe-call
        // operator.
        plcSettingsController = null
    }

    /**
     * Filters menus in place, and only when the feed has no parental control model.
     */
    private fun updateParentalControlOptions() {
        val parentalControlModel = CachingManager.getAppFeed().parentalControlModel
        if (parentalControlModel == null) {
            var i = 0
            // i grows only when nothing is removed, because removeAt shifts the next item into
            // slot i: [set, reset, about] becomes [reset, about] and then [about], with i still 0,
            // and only then does i move to 1 and stop.
            while (i < menus.size) {
                val actionType = menus[i].action
                when (actionType) {
                    "setParentalCode" -> menus.removeAt(i)
                    "resetParentalCode" -> menus.removeAt(i)
                    else -> i++
                }
            }
        }
    }

    /**
     * Hides the progress bar and opens the returned reset URL in DefaultBrowserActivity, flagged
     * as a no-email parental lock reset.
     */
    override fun onSuccess(url: String) {
        progress_bar?.visibility = View.GONE
        val intent = Intent(context, DefaultBrowserActivity::class.java)
        intent.putExtra("web_url_key", url)
        intent.putExtra("reset_parental_lock_no_email", true)
        activity?.startActivity(intent)
    }

    /**
     * Hides the progress bar and shows the error text from the reset request as a short toast.
     */
    override fun onError(error: String) {
        progress_bar?.visibility = View.GONE
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

}
