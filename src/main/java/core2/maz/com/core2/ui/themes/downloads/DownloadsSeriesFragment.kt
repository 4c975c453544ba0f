package core2.maz.com.core2.ui.themes.downloads

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.DownloadFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.databinding.DownloadsSeriesFragmentLayoutBinding
import core2.maz.com.core2.features.parentallock.PLCInterstitialController
import core2.maz.com.core2.features.parentallock.ParentalLockActivity
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.activities.ValsaFenActivity
import core2.maz.com.core2.ui.activities.VideoActivity
import core2.maz.com.core2.ui.login.LoginActivity
import core2.maz.com.core2.utills.isValsaFenEnabled

/**
 * A downloaded series of the download section: its seasons, each with its downloaded episodes, folded or
 * unfolded by the user (seasonExpandedMap, by season cid); an episode plays through the parental lock.
 */
class DownloadsSeriesFragment : Fragment(), PLCInterstitialController.ParentalLockUtilsCallback {

    val seasonExpandedMap = HashMap<String?, Boolean>()
    private var binding: DownloadsSeriesFragmentLayoutBinding? = null
    private var plcInterstitialController: PLCInterstitialController? = null
    private var sectionIdentifier = 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DownloadsSeriesFragmentLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        sectionIdentifier = arguments?.getInt("section_identifier") ?: 0
        val seasons = arguments?.getSerializable("list") as ArrayList<Menu>?
        val mazIdIdentifier = arguments?.getString("parentId") ?: ""
        plcInterstitialController = PLCInterstitialController(this)
        val seasonList = ArrayList<Menu?>()
        seasons?.let { seasonList.addAll(it) }
        DownloadFeedManager.generateDownloadItemMapSeriesLevel(seasonList)
        CachingManager.getAppFeed()?.let {
            binding.clParentLayout.setBackgroundColor(CachingManager.getColor(it.bgColor))
        }
        binding.rvSeasonEpisodes.layoutManager = LinearLayoutManager(context)
        binding.rvSeasonEpisodes.adapter = DownloadSeasonParentAdapter(
            activity, seasons, this, sectionIdentifier, mazIdIdentifier,
            FontManger.getTypeface(FontManger.getPrimaryFontName(context)),
            FontManger.getTypeface(FontManger.getSecondaryFontName(context)),
            plcInterstitialController
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideBanner(sectionIdentifier)
        binding?.rvSeasonEpisodes?.adapter?.notifyDataSetChanged()
    }

    override fun parentalLockSuccessCall(action: Int) {
        when (action) {
            1 -> playDownloadedEpisode()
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
            playDownloadedEpisode()
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            plcInterstitialController?.onPlayButtonClick(DownloadFeedManager.getClickedMenuDownloadSection())
        }
    }

    private fun playDownloadedEpisode() {
        val menu = DownloadFeedManager.getClickedMenuDownloadSection() ?: return
        val intent = Intent(activity, if (isValsaFenEnabled()) ValsaFenActivity::class.java else VideoActivity::class.java)
        intent.putExtra("menu", menu)
        intent.putExtra("identifier", menu.identifier)
        intent.putExtra("position", DownloadFeedManager.getIndexOfMenuInDownloads(menu))
        intent.putExtra("is_coming_from_downloads", true)
        startActivity(intent)
    }
}
