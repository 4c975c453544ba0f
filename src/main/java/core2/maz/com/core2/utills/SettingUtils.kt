/*
 * Opens a mail app with a prefilled message addressed to the given CCPA mail id. The subject and
 * body come from string resources, and the body includes the stored Facebook email.
 */
package core2.maz.com.core2.utills

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

import core2.maz.com.core2.R
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.managers.PersistentManager

object SettingUtils {

    @JvmStatic
    fun sendEmail(activity:Activity, ccpaMailId: String) {
        try {
            // The app name comes from the application context and is filled into the subject's
            // format argument.
            val appName = MyApplication.getAppContext().resources.getString(R.string.kAppName)
            val emailSubject = activity.getString(R.string.txt_ccpa_email_subject, appName)
            // trimIndent strips the shared leading indentation so each resource line starts flush
            // left.
            val emailContent = """
                ${activity.getString(R.string.txt_hello)},
                
                ${activity.getString(R.string.txt_ccpa_email_message)}
                
                ${activity.getString(R.string.txt_email_id)} ${PersistentManager.getFBEmail()}
                
                ${activity.getString(R.string.txt_thanks)},
                
            """.trimIndent()

            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO only resolves to apps that handle the scheme of this resource URI.
                data = Uri.parse(activity.getString(R.string.txt_mail_to))
                putExtra(Intent.EXTRA_EMAIL, arrayOf(ccpaMailId))
                putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                putExtra(Intent.EXTRA_TEXT, emailContent)
            }

            // If no app can handle the intent, nothing is opened and the user sees no message.
            if (emailIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(emailIntent)
            }
        }
        catch (e:Exception){
            Log.d("SettingUtils", "sendEmail: ")
        }
    }
}
