/*
 * Hosts the parental-lock screens in a single fragment container and picks the fragment from an
 * integer flow key in the launching intent. onCreate must read that key through initialiseObjects
 * before selectFragment runs. Known keys map directly to a PIN, setup or settings fragment. Any
 * other key starts an asynchronous configured check, which then chooses between PIN validation and
 * lock setup, or shows an error toast and closes. Every fragment swap goes through
 * replaceFragment, and the caller's ACTIVITY_RESULT_ACTION extra is forwarded to the fragments
 * that take it.
 */
package core2.maz.com.core2.features.parentallock

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.ParentalLockConfiguredResponse
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.OnParentalLockConfigured

class ParentalLockActivity : AppCompatActivity() {

    /**
     * Holds the flow key from the intent. It is 0 when the extra is absent, and 0 falls to the
     * configured-check branch.
     */
    private var action = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parental_lock)
        initialiseObjects()
        selectFragment()
    }

    private fun selectFragment() {

        // This key is checked before the when, so it wins even if it shares a value with a case
        // below.
        if (action == AppConstants.WANT_TO_RESET_PARENTAL_LOCK_CODE_MESSAGE) {
            //SHOW THE RESET PLC MESSAGE
            val bundle = Bundle()
            bundle.putInt(
                AppConstants.UI_TO_SHOW,
                AppConstants.WANT_TO_RESET_PARENTAL_LOCK_CODE_MESSAGE
            )
            replaceFragment(bundle, ParentalFragment())
        } else {
            when (action) {
                11 -> {
                    // validate the parental lock code
                    validateAndShowRemoveUpdatePLC()

                }
                16 -> {
                    //VALIDATE PLC
                    // PLAY THE VIDEO
                    validatePLCAndPlayVideo()

                }
                15, 17 -> {
                    //SHOW WANT TO SET PLC MESSAGE OR OPEN THE SETUP LINK
                    setParentalLockCode()

                }
                AppConstants.SHOW_SET_RESET_OPTIONS_SETTINGS -> {
                    replaceFragment(null, ParentalLockSettingsFragment())
                }
                else -> {
                    //CHECK IF PLC IS CONFIGURED
                    //IF YES SHOW PIN SCREEN TO VALIDATE THE PLC CODE
                    //IF NO ASK THE USER TO SET A PLC CODE
                    TvodApiManager.isParentalLockConfigured(object : OnParentalLockConfigured {
                        override fun onConfigured(data: ParentalLockConfiguredResponse?) {
                            // The answer can arrive after the user has left, and returning here
                            // avoids fragment transactions on a finishing or destroyed activity.
                            if (isFinishing || isDestroyed) return
                            // Only an explicit true leads to PIN validation; false or null leads
                            // to lock setup.
                            when ((data as ParentalLockConfiguredResponse).configured) {
                                true -> {
                                    // Only this flow key leads to the remove/update PIN screen.
                                    // Every other key reaching the else branch validates the lock
                                    // for playback.
                                    if (action == AppConstants.CHECK_CONFIG_VALIDATE_PLC_SHOW_REMOVE_UPDATE_PLC_MESSAGE) {
                                        validateAndShowRemoveUpdatePLC()
                                    } else {
                                        validatePLCAndPlayVideo()
                                    }
                                }
                                else -> setParentalLockCode()
                            }
                        }

                        // On failure the user sees the generic error message and the activity
                        // closes without showing any fragment.
                        override fun onConfiguredFailed() {
                            Toast.makeText(
                                this@ParentalLockActivity,
                                getString(R.string.error_message),
                                Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        }

                    })
                }
            }
        }
        }

        private fun initialiseObjects() {
        action = intent.getIntExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", 0)
            }
            private fun setParentalLockCode() {
        val parentalControlModel = CachingManager.getAppFeed().parentalControlModel


        // A null enableInAppSetup is treated like false and opens the external setup link.
        if (parentalControlModel.enableInAppSetup == true) {

            val bundle = Bundle()
            bundle.putInt(
                AppConstants.UI_TO_SHOW,
                AppConstants.SHOW_DO_YOU_WANT_TO_SET_NEW_PLC_MESSAGE
            )
            bundle.putString(
                "ACTIVITY_RESULT_ACTION",
                intent.getStringExtra("ACTIVITY_RESULT_ACTION")
            )
            replaceFragment(bundle, ParentalFragment())

        } else {

            // A missing setup link is passed as an empty string. The activity finishes right after
            // handing off the URL.
            AppUtils.openIntentForURL(this, parentalControlModel.setupLink?.contentUrl?:"")
            finish()
        }
            }
            private fun validatePLCAndPlayVideo() {


        val bundle = Bundle()
        bundle.putInt(AppConstants.UI_TO_SHOW, AppConstants.VALIDATE_PARENTAL_LOCK_CODE)

        // PREVIOUS_UI_SHOWED is set to 16, the same flow key that selectFragment maps to this
        // method.
        bundle.putInt(
            "PREVIOUS_UI_SHOWED",
            16
        )
        replaceFragment(bundle, PinFragment())
            }
            fun replaceFragment(bundle: Bundle?, fragment: Fragment) {
        // A null bundle leaves the fragment without arguments. commitAllowingStateLoss lets the
        // swap run from the async callback even after the activity state has been saved, but the
        // change can be lost if that state is later restored.
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
            }
            private fun validateAndShowRemoveUpdatePLC() {

        val bundle = Bundle()
        // UI_TO_SHOW is set to 11, the same flow key that selectFragment maps to this method.
        bundle.putInt(AppConstants.UI_TO_SHOW, 11)

        bundle.putString(
            "ACTIVITY_RESULT_ACTION",
            intent.getStringExtra("ACTIVITY_RESULT_ACTION")
        )
        replaceFragment(bundle, PinFragment())
            }

            }
