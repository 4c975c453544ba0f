package core2.maz.com.core2.utills;

/**
 * Told which page of a PDF's thumbnail strip was tapped.
 */
public interface PageTapListener {

    void pageTapCallback(int pageNumber);
}
