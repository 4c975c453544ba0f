package core2.maz.com.core2.features.onboarding

import core2.maz.com.core2.managers.PersistentManager

/**
 * The onboarding flow's state.
 */
object OnBoardingUtils {

    /**
     * The user has been through the onboarding (logged in, registered or subscribed from it): it is not shown again.
     */
    fun setOnBoardingStateToSeen() {
        PersistentManager.SetOnBoardingFlowShown()
    }
}
