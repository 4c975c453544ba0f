package core2.maz.com.core2.data.api.responsemodel;

/**
 * A consent of the GDPR screen.
 */
public class PrivacyItemData {

}
