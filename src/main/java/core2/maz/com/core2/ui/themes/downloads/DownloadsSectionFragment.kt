package core2.maz.com.core2.ui.themes.downloads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.DownloadFeedManager
import core2.maz.com.core2.data.api.responsemodel.GetDownloadsModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.databinding.DownloadsSectionFragmentLayoutBinding
import core2.maz.com.core2.features.parentallock.PLCInterstitialController
import core2.maz.com.core2.features.parentallock.ParentalLockActivity
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.activities.ValsaFenActivity
import core2.maz.com.core2.ui.activities.VideoActivity
import core2.maz.com.core2.ui.login.LoginActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.isValsaFenEnabled

/**
 * The "download" section (TVOD): the user's downloaded videos and series as the downloads list of the TVOD
 * server gives them (kept in downloadedFeed.txt); pull to refresh asks the server again. A video plays, through
 * the parental lock, from its downloaded file; a series opens its seasons (DownloadsSeriesFragment).
 */
class DownloadsSectionFragment : Fragment(), PLCInterstitialController.ParentalLockUtilsCallback {

    private var sectionIdentifier = 0

    private var binding: DownloadsSectionFragmentLayoutBinding? = null
    private var adapter: DownloadsSectionAdapter? = null
    private var plcInterstitialController: PLCInterstitialController? = null
    private var mazIdIdentifier = ""

    private val newItemsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            binding?.swipeRefreshLayout?.isRefreshing = false
            showDownloads()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DownloadsSectionFragmentLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        sectionIdentifier = arguments?.getInt("section_identifier") ?: 0
        mazIdIdentifier = arguments?.getString("parentId") ?: ""
        plcInterstitialController = PLCInterstitialController(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.textNoItemTitle.setText(R.string.kNoVideoDownload)
        binding.textNoItemBody.setText(R.string.text_tapping_x_downloads)
        CachingManager.getAppFeed()?.let {
            binding.clParentLayout.setBackgroundColor(CachingManager.getColor(it.bgColor))
        }
        binding.swipeRefreshLayout.setOnRefreshListener { refreshDownloads() }
        showDownloads()
        refreshDownloads()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(newItemsReceiver, IntentFilter("action_new_items"))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(newItemsReceiver)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideBanner(sectionIdentifier)
        adapter?.notifyDataSetChanged()
    }

    private fun refreshDownloads() {
        if (!AppUtils.isInternetAvailableOnDevice() || !AppUtils.isTvodUserLoggedIn()) {
            binding?.swipeRefreshLayout?.isRefreshing = false
            return
        }
        val signature = PersistentManager.getSignatureInfo()
        TvodApiManager.getDownloadsList(GetDownloadsModel(signature?.locale_id, getAppLanguage(signature), 1))
    }

    private fun showDownloads() {
        val binding = binding ?: return
        val downloads = DownloadFeedManager.readDownloadsList()
        val sections = ArrayList<Menu?>()
        downloads?.let { sections.addAll(it) }
        DownloadFeedManager.generateDownloadItemMapParentLevel(sections)
        val shown = ArrayList<Menu>()
        downloads?.let { shown.addAll(it) }
        binding.llEmptyDownloads.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
        adapter = DownloadsSectionAdapter(activity, shown, this, sectionIdentifier, mazIdIdentifier, plcInterstitialController)
        binding.recyclerView.adapter = adapter
    }

    override fun parentalLockSuccessCall(action: Int) {
        when (action) {
            1 -> playDownloadedItem()
            13 -> {
                val loginIntent = Intent(activity, LoginActivity::class.java)
                loginIntent.putExtra("ORIGIN_KEY", 13)
                startActivityForResult(loginIntent, 101)
            }
            15, 16 -> {
                val intent = Intent(activity, ParentalLockActivity::class.java)
                intent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", action)
                if (action == 15) intent.putExtra("ACTIVITY_RESULT_ACTION", "PLAY_VIDEO_STRING")
                startActivityForResult(intent, 100)
            }
        }
    }

    override fun parentalLockFailedCall() {
        Toast.makeText(context, getString(R.string.text_no_data_from_server), Toast.LENGTH_SHORT).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && data?.getIntExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 0) == 1) {
            playDownloadedItem()
        } else if (requestCode == 101 && resultCode == android.app.Activity.RESULT_OK) {
            plcInterstitialController?.onPlayButtonClick(DownloadFeedManager.getClickedMenuDownloadSection())
        }
    }

    private fun playDownloadedItem() {
        val menu = DownloadFeedManager.getClickedMenuDownloadSection() ?: return
        val intent = Intent(activity, if (isValsaFenEnabled()) ValsaFenActivity::class.java else VideoActivity::class.java)
        intent.putExtra("menu", menu)
        intent.putExtra("identifier", menu.identifier)
        intent.putExtra("position", DownloadFeedManager.getIndexOfMenuInDownloads(menu))
        intent.putExtra("is_coming_from_downloads", true)
        startActivity(intent)
    }
}
