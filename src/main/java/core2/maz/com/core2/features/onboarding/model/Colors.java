package core2.maz.com.core2.features.onboarding.model;

/**
 * The colours of the onboarding screens.
 */
public class Colors {
}
