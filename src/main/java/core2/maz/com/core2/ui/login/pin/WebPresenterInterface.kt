/*
 * Contract for the device sign-in presenter: request codes, poll for login, cancel polling.
 */
package core2.maz.com.core2.ui.login.pin

interface WebPresenterInterface {
    fun getToken(url: String)
    fun getUserData(tokenResponse: TokenResponse)



    fun cancelPolling()
    /**
     * The default false selects the direct TVOD device-code request.
     */
    fun getTvodToken(useAdobePrimeTimeFlow : Boolean = false)
}
