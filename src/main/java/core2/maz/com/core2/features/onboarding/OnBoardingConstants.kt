/*
 * Holds the string keys that onboarding metadata actions are compared against to choose a login or
 * register flow.
 */
package core2.maz.com.core2.features.onboarding

interface OnBoardingConstants {
    interface OnBoarding_Actions {
        companion object {
            const val LOGIN = "login_url"
            const val REGISTER = "register_url"
            const val LOGIN_GEN2 = "login"
            const val REGISTER_GEN2 = "register"
        }
    }
}
