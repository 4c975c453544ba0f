package core2.maz.com.core2.ui.login.barrier

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import core2.maz.com.core2.R
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.databinding.LoginBarrierActivityLayoutBinding
import core2.maz.com.core2.features.onboarding.OnBoardingUtils
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.login.pin.LoginInterface
import core2.maz.com.core2.ui.login.pin.TokenResponse
import core2.maz.com.core2.ui.login.pin.WebPresenter
import core2.maz.com.core2.utills.showToolbarShadow

/**
 * The onboarding's log-in barrier ("customised_url": login_url or register_url): the publisher's own log-in or
 * registration page, opened for a code the MAZ server gives (WebPresenter.getToken), while the app polls until
 * the page has logged the user in; then the home screen opens. Cancel goes back to the onboarding.
 */
class LoginBarrierActivity : AppCompatActivity(), LoginInterface {

    private lateinit var binding: LoginBarrierActivityLayoutBinding
    private lateinit var webPresenter: WebPresenter
    private var progressBar: ProgressBar? = null
    private var isPolling = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBarrierActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        CachingManager.getAppFeed()?.let { binding.toolbar.setBackgroundColor(CachingManager.getPrimaryColor(it, this)) }
        CachingManager.getLoginUiMetaData()?.barrierHeaderText?.let { binding.toolbar.title = it }
        showToolbarShadow(binding.tabBarShadowView)
        binding.tvCancel.setText(R.string.kCancel)
        binding.tvCancel.setOnClickListener { onBackPressed() }

        webPresenter = WebPresenter(this, this)
        showProgressBar(true)
        webPresenter.getToken(intent.getStringExtra("customised_url") ?: "")
    }

    override fun showSignInUrlUi(tokenResponse: TokenResponse) {
        showProgressBar(false)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        binding.barrierLogin.removeAllViews()
        binding.barrierLogin.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tokenResponse.url?.let { webView.loadUrl(it) }
        isPolling = true
        webPresenter.getUserData(tokenResponse)
    }

    override fun hideSignInUrlUi(isLoggedIn: Boolean) {
        isPolling = false
        if (isLoggedIn) {
            OnBoardingUtils.setOnBoardingStateToSeen()
            PersistentManager.SetOnBoardingFlowShown()
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("from_react", true)
            startActivity(intent)
            finish()
        } else if (!isFinishing) {
            Toast.makeText(this, R.string.please_login_try_again, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun showProgressBar(show: Boolean) {
        if (progressBar == null && show) {
            progressBar = ProgressBar(this)
            binding.barrierLogin.addView(progressBar)
        }
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        if (isPolling) {
            webPresenter.cancelPolling()
        }
        super.onDestroy()
    }
}
