/*
 * Opens when a notification is tapped. It shows a transparent layout, logs the open to Google
 * Analytics, and stores the notification payload and a launched-from-notification flag in
 * PersistentManager. It then forwards every extra to SplashActivity and sends a "close_pip"
 * broadcast inside the app. All work runs in onCreate, so the stored values exist before the
 * splash screen starts.
 */
package core2.maz.com.core2.features.notification

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import core2.maz.com.core2.R
import core2.maz.com.core2.data.model.ItemNotification
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.SplashActivity

class NotificationContentIntentHandler: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the transparent layout
        setContentView(R.layout.transparent_view)

        // Process the notification intent
        val extras = intent.extras

        val link = extras?.getString("l_url")
        // The label joins the message and the link with " | ". A missing extra prints as the text
        // null, e.g. "null | null".
        GoogleAnalyaticHandler.logEventToGA("Notifications", "Notification Open", "${extras?.getString("notification_msg")} | $link",
            link, "")

        // Persist notification item
        PersistentManager.setItemPayLoadObject(
            extras?.getSerializable("payload_item")
                    as ItemNotification?
        )

        // The flag is set before startActivity, so it is already stored when SplashActivity is
        // launched.
        PersistentManager.setIsAppLauchedFromNotification(true)

        val intent = Intent(this, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        // Copies all incoming extras, so l_url and payload_item reach the splash screen too. When
        // there are no extras, the new intent carries none.
        extras?.let {
            intent.putExtras(it)
        }

        // Start activity
        startActivity(intent)

        val closeIntent = Intent("close_pip")
        LocalBroadcastManager.getInstance(this).sendBroadcast(closeIntent)
    }

}
