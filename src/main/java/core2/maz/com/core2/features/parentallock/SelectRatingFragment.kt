/*
 * Shows the parental age ratings as a selectable list and saves the chosen one. onCreate loads
 * localised text. onViewCreated then binds the views, wires the save button and fills the list, in
 * that order, because the later steps read the view fields. The list merges ratings from the
 * cached app feed with their images, and the stored rating is preselected. Saving sends the rating
 * through TvodApiManager, and when the callback returns, the result is handed to ParentalFragment
 * in the hosting ParentalLockActivity.
 */
package core2.maz.com.core2.features.parentallock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.LocalisedMetadata
import core2.maz.com.core2.data.api.responsemodel.VideoRatingData
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.themes.recycler.adapters.SelectVideoRatingAdapter
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.getLocalisedMetaData

class SelectRatingFragment : Fragment() {

    private var mView: View? = null
    private var textViewHeading: AppCompatTextView? = null
    private var rvVideoRatings: RecyclerView? = null
    private var buttonSelectRating: AppCompatButton? = null
    private var progressBar: ProgressBar? = null
    /**
     * Shared by setData and showSelectedItem; showSelectedItem sets the isSelected flag of the
     * stored rating's entry in place.
     */
    private var ratingList: MutableList<VideoRatingData>? = null
    private var localisedMetadata: LocalisedMetadata? = null
    private var selectVideoRatingAdapter: SelectVideoRatingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the view exists so setData can use it; a null title or label falls back to
        // the string resources.
        localisedMetadata = getLocalisedMetaData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_select_rating, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        clickListeners()
        setData()
    }

    private fun findViews() {
        textViewHeading = mView?.findViewById(R.id.textViewHeading)
        rvVideoRatings = mView?.findViewById(R.id.rvVideoRatings)
        buttonSelectRating = mView?.findViewById(R.id.buttonSelectRating)
        progressBar = mView?.findViewById(R.id.progressBar)

    }

    private fun clickListeners() {
        buttonSelectRating?.setOnClickListener {
            val selectedRating = selectVideoRatingAdapter?.getSelectedRating()
            // Continues only when AppUtils.isEmpty reports the adapter as non-empty; the rating
            // passed on can still be null.
            if (!AppUtils.isEmpty(selectVideoRatingAdapter))
                onSelectRatingClicked(selectedRating)
        }
    }

    private fun setData() {
        textViewHeading?.text = localisedMetadata?.sSelectAccessRatingTitle ?: getString(R.string.select_access_rating_title)
        buttonSelectRating?.text = localisedMetadata?.sSelectAccessRatingSave ?: getString(R.string.select_access_rating_save)
        ratingList = getRatingList()

        rvVideoRatings?.layoutManager = LinearLayoutManager(context)
        selectVideoRatingAdapter = SelectVideoRatingAdapter(
            context,
            ratingList ?: listOf(),
            {
                // Enable the save button once a rating has been picked
                if (buttonSelectRating != null && !buttonSelectRating!!.isEnabled) {
                    // Guarded by the isEnabled check, so this runs only while the button is
                    // disabled, and later picks leave it unchanged.
                    buttonSelectRating?.isEnabled = true
                    buttonSelectRating?.setTextColor(CachingManager.getColor("#ffffff"))
                }
            })

        // With no item animator, the notifyItemChanged call in showSelectedItem redraws the row
        // without the default change animation.
        rvVideoRatings?.itemAnimator = null
        rvVideoRatings?.adapter = selectVideoRatingAdapter

        // Runs after the adapter is attached, so its notifyItemChanged and selected position apply
        // to the bound list.
        showSelectedItem()
    }

     /**
      * Entries with images come first, in the order of countryRatingImages, keeping only ratings
      * that parentalAgeRatings also lists. Each match is removed from the copy, and every rating
      * left over is appended with an empty image. For example, images {A, B} and ratings [B, C]
      * give [B with its image, C with ""].
      */
     private fun getRatingList(): MutableList<VideoRatingData> {
        val appFeed = CachingManager.getAppFeed()
        val ratingImages = appFeed.countryRatingImages
        val imagesString = ratingImages.map { VideoRatingData(it.key, it.value, false) }
        val apiRatings = appFeed.parentalControlModel.parentalAgeRatings?.toMutableList() ?: mutableListOf()
        val images = mutableListOf<VideoRatingData>()
        imagesString.forEach {
            if (apiRatings.contains(it.rating)) {
                images.add(it)
                apiRatings.remove(it.rating)
            }
        }
        apiRatings.forEach {
            images.add(VideoRatingData(it, "", false))
        }

        return images
    }

    private fun showSelectedItem() {
        // Holds a stored rating value that is matched against each entry's rating string, not a
        // list index.
        val selectedRatingPosition = PersistentManager.getParentalLockSelectedRating()
        if (!AppUtils.isEmpty(selectedRatingPosition)) {
            (ratingList ?: listOf()).forEachIndexed { index, videoRatingData ->
                if (!AppUtils.isEmpty(videoRatingData.rating))
                    if (videoRatingData.rating == selectedRatingPosition) {
                            ratingList?.get(index)?.isSelected = true
                        selectVideoRatingAdapter?.notifyItemChanged(index)
                        selectVideoRatingAdapter?.setSelectedRatingPosition(index)
                        // Only the first matching entry is marked; with no stored rating or no
                        // match, nothing is preselected.
                        return
                    }
            }
        }
    }

    private fun onSelectRatingClicked(selectedRating: String?) {
        progressBar?.visibility = View.VISIBLE
        TvodApiManager.setSelectedMaturerRating(selectedRating, context) { isMaturerRatingSetSuccessful, message ->
            progressBar?.visibility = View.GONE
            val activityResultAction = arguments?.getString("ACTIVITY_RESULT_ACTION")
            // getInt returns 0 for a missing key, so this is null only when the fragment has no
            // arguments.
            val previousUIToShow = arguments?.getInt("PREVIOUS_UI_SHOWED")
            // Forwards the action and previous screen from this fragment's arguments, together
            // with the API's success flag and message.
            val bundle: Bundle = Bundle().apply {
                putInt(AppConstants.UI_TO_SHOW, 20)
                putString("ACTIVITY_RESULT_ACTION", activityResultAction)
                putString("ACCESS_RATING_RESPONSE_MESSAGE", message)
                putBoolean("IS_ACCESS_RATING_RESPONSE_SUCCESS", isMaturerRatingSetSuccessful)
                if (previousUIToShow != null)
                    putInt("PREVIOUS_UI_SHOWED", previousUIToShow)
            }
            (activity as? ParentalLockActivity)?.replaceFragment(bundle, ParentalFragment())
        }
    }

}
