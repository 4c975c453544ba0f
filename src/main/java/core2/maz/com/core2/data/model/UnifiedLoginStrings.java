/*
 * Holds display text for a combined login and registration screen: labels, button captions, a
 * header image string and four messages for an unauthorized external account. Every field is a
 * String with a getter and setter and no other logic. Several accessors are named differently from
 * the field they touch. Code or mappings keyed on field names and code that calls the methods
 * therefore see different names for the same value.
 */
package core2.maz.com.core2.data.model;

public class UnifiedLoginStrings {
    private String header;
    private String txtFirstSave;
    private String login;
    private String register;
    private String existingAccount;
    private String noAccount;
    private String websiteButton;
    private String restore;
    private String subscriberHeader;
    private String bestVal;
    private String headerImage;
    private String unauthorizedExternalButtonText;
    private String unauthorizedExternalTitle;
    private String unauthorizedExternalDismissText;
    private String unauthorizedExternalMessage;


    /**
     * Reads the field header; the Login prefix exists only in the method name.
     */
    public String getLoginHeader() {
        return header;
    }

    public void setLoginHeader(String header) {
        this.header = header;
    }

    public String getTxtFirstSave() {
        return txtFirstSave;
    }

    public void setTxtFirstSave(String txtFirstSave) {
        this.txtFirstSave = txtFirstSave;
    }

    /**
     * getTxtLogin and setTxtLogin work on the field login.
     */
    public String getTxtLogin() {
        return login;
    }

    public void setTxtLogin(String login) {
        this.login = login;
    }

    /**
     * getTxtSignUp and setTxtSignUp work on the field register, not on a field named signUp.
     */
    public String getTxtSignUp() {
        return register;
    }

    public void setTxtSignUp(String register) {
        this.register = register;
    }

    /**
     * Works on existingAccount; the Txt prefix appears only in the accessor names.
     */
    public String getTxtExistingAccount() {
        return existingAccount;
    }

    public void setTxtExistingAccount(String existingAccount) {
        this.existingAccount = existingAccount;
    }

    public String getWebsiteButton() {
        return websiteButton;
    }

    public void setWebsiteButton(String websiteButton) {
        this.websiteButton = websiteButton;
    }

    /**
     * Works on the field noAccount.
     */
    public String getTxtNoAccount() {
        return noAccount;
    }

    public void setTxtNoAccount(String noAccount) {
        this.noAccount = noAccount;
    }

    /**
     * Works on the field restore.
     */
    public String getRestorePurchaseButtonText() {
        return restore;
    }

    public void setRestorePurchaseButtonText(String restore) {
        this.restore = restore;
    }

    public String getSubscriberHeader() {
        return subscriberHeader;
    }

    public void setSubscriberHeader(String subscriberHeader) {
        this.subscriberHeader = subscriberHeader;
    }

    /**
     * Kept as a plain String; nothing here loads or checks it.
     */
    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getBestVal() {
        return bestVal;
    }

    public void setBestVal(String bestVal) {
        this.bestVal = bestVal;
    }

    /**
     * The four unauthorizedExternal fields keep their field names in their accessors, unlike
     * several of the fields above.
     */
    public String getUnauthorizedExternalButtonText() {
        return unauthorizedExternalButtonText;
    }

    public void setUnauthorizedExternalButtonText(String unauthorizedExternalButtonText) {
        this.unauthorizedExternalButtonText = unauthorizedExternalButtonText;
    }

    public String getUnauthorizedExternalTitle() {
        return unauthorizedExternalTitle;
    }

    public void setUnauthorizedExternalTitle(String unauthorizedExternalTitle) {
        this.unauthorizedExternalTitle = unauthorizedExternalTitle;
    }

    public String getUnauthorizedExternalMessage() {
        return unauthorizedExternalMessage;
    }

    public void setUnauthorizedExternalMessage(String unauthorizedExternalMessage) {
        this.unauthorizedExternalMessage = unauthorizedExternalMessage;
    }

    public String getUnauthorizedExternalDismissText() {
        return unauthorizedExternalDismissText;
    }

    public void setUnauthorizedExternalDismissText(String unauthorizedExternalDismissText) {
        this.unauthorizedExternalDismissText = unauthorizedExternalDismissText;
    }
}
