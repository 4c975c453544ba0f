/*
 * Shows language names in a list, each row tagged with its code, and ticks the row whose code
 * matches the stored application language. Tapping another row checks connectivity, then shows
 * either a no-internet alert or a confirmation dialog. Confirming calls changeLanguage, which
 * cancels pending network calls, stores the new code, clears feed-related state and restarts from
 * SplashActivity in a fresh task. The adapter casts mContext to Activity for dialogs, so it must
 * be built with an Activity.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.tvod.TvodConnectAPIClient
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.SplashActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.UiUtil

/**
 * list and listCode are read in parallel by index. Only list sets the item count, so a shorter
 * listCode makes onBindViewHolder throw.
 */
class SelectLanguageAdapter(
    val mContext: Context,
    val list: List<String>,
    val listCode: List<String>
) : RecyclerView.Adapter<SelectLanguageAdapter.SelectLanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectLanguageViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_select_language, parent, false)
        return SelectLanguageViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: SelectLanguageViewHolder, position: Int) {
        val data = list[position]
        val dataCode = listCode[position]
        holder.tvLanguage?.text = data
        // The tag lets the holder's click listener read the code without looking up the position.
        holder.tvLanguage?.tag = dataCode
        // The tick shows only when a language is stored and equals this row's code, so an empty
        // stored value leaves every row unticked. INVISIBLE keeps the icon's space in the layout.
        if (!TextUtils.isEmpty(PersistentManager.getPreferenceApplicationLanguage()) && PersistentManager.getPreferenceApplicationLanguage()
                .equals(dataCode)) {
            holder.ivSelectedImage?.visibility = View.VISIBLE
        } else {
            holder.ivSelectedImage?.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class SelectLanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvLanguage: AppCompatTextView? = view.findViewById(R.id.tvLanguage)
        var ivSelectedImage: ImageView? = view.findViewById(R.id.ivSelectedImage)
        var constraintLayoutParent: ConstraintLayout? = view.findViewById(R.id.constraintLayoutParent)

        init {
            constraintLayoutParent?.setOnClickListener {
                // A tap does nothing if no language is stored yet or if the row is already the
                // current language.
                if (!TextUtils.isEmpty(PersistentManager.getPreferenceApplicationLanguage()) && !PersistentManager.getPreferenceApplicationLanguage()
                    .equals(tvLanguage?.tag)
                ) {
                    if (AppUtils.isInternetAvailableOnDevice()) {
                        // The cast relies on the String tag set in onBindViewHolder.
                        showDialogPopup(tvLanguage?.tag as String)
                    } else {
                        // This throws ClassCastException if mContext is not an Activity.
                        UiUtil.showAlertDialog(
                            mContext as Activity,
                            mContext.getString(R.string.no_internet_msg),
                            false, ""
                        )
                    }
                }
            }
        }
    }

    private fun showDialogPopup(langCode: String) {
        UiUtil.showDialogWithCallbacks(
            mContext as Activity,
            mContext.getString(R.string.kChangeLanguage),
            mContext.getString(R.string.kLanguageChangeConfirm),
            mContext.getString(R.string.kOk),
            DialogInterface.OnClickListener { dialog, which ->
                changeLanguage(langCode)
                dialog?.dismiss()
            },
            mContext.getString(R.string.kCancel),
            DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
            },
            DialogInterface.OnDismissListener {

            })

    }

    private fun changeLanguage(langCode: String) {

        // Cancels every queued and running call on that client's dispatcher before the switch.
        TvodConnectAPIClient.okHttpClient.dispatcher.cancelAll()
        AppFeedManager.isAppLanguageChanged = true
        PersistentManager.setUserSelectedApplicationLanguage(langCode)
        PersistentManager.setPreferenceApplicationLanguage(langCode)
        // Resets the feed date, device token and update flag and drops the cached app feed, so no
        // data for the old language stays in these stores.
        PersistentManager.setFeedDate("")
        PersistentManager.setDeviceToken("")
        PersistentManager.setIsAppUpdated(false)
        CachingManager.setAppFeed(null)
        // CLEAR_TASK combined with NEW_TASK removes the current back stack, so SplashActivity
        // starts as the only activity. NO_ANIMATION suppresses the transition.
        Intent(mContext, SplashActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            mContext.startActivity(it)
        }
    }

}
