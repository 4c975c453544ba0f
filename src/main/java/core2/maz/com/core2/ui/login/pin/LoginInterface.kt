package core2.maz.com.core2.ui.login.pin

/**
 * The screen of a code log-in (the code is used on a website): it shows the code and the address, a progress
 * bar while the code is asked for, and hears when the polling ended (logged in or not).
 */
interface LoginInterface {
    fun showSignInUrlUi(tokenResponse: TokenResponse)

    fun hideSignInUrlUi(isLoggedIn: Boolean)

    fun showProgressBar(show: Boolean)
}
