package core2.maz.com.core2.ui.webview;

import java.io.File;

/**
 * The article screen's presenter: the crop and content-menu taps, and the downloaded PDF of an issue.
 */
public interface IWebViewPresenter {
    void performClickOnImageCropOption();

    void performClickOnContentMenuOption(String customUrl);

    void performClickOnHomeMenuOption();

    File getPdfFilePath(String identifier);

    void deletaPdfFile(String identifier);
}
