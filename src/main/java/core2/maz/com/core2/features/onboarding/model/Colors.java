package core2.maz.com.core2.features.onboarding.model;

public class Colors {
}
