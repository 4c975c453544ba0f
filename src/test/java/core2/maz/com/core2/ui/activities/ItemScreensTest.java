package core2.maz.com.core2.ui.activities;

import static core2.maz.com.core2.ui.themes.utilities.ItemClickTest.tapTitle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.ui.fragments.BaseFragment;
import localserver.LocalServer;

/** The screens a link, an image and a PDF issue tapped in the home section open, on what the server serves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemScreensTest {

    private static int port;
    private static String savedBaseUrl;
    private MainActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
        AppConfig.kBaseUrl = savedBaseUrl;
    }

    @Before
    public void openTheHomeScreenOnTheServedFeed() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        if (savedBaseUrl == null) savedBaseUrl = AppConfig.kBaseUrl;
        AppConfig.kBaseUrl = "http://127.0.0.1:" + port;
        AppFeedManager.refreshFeed(false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aLinkOpensTheServedPageInTheInAppBrowser() {
        WebActivity browser = open("link-1", WebActivity.class);
        assertEquals(AppConfig.kBaseUrl + "/media/about.html", shadowOf(browser.mWebView).getLastLoadedUrl());
    }

    @Test
    public void anImageShowsTheServedPicture() throws Exception {
        ImageViewActivity viewer = open("image-1", ImageViewActivity.class);
        ImageView picture = null;
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            picture = viewer.findViewById(R.id.pager).findViewWithTag("myview0");
            if (picture != null && picture.getDrawable() != null) break;
        }
        Drawable shown = picture.getDrawable();
        assertNotNull("the picture is shown", shown);
        // the served 320x180 picture, scaled to the screen
        assertEquals(320 / 180f, shown.getIntrinsicWidth() / (float) shown.getIntrinsicHeight(), 0.01f);
    }

    /**
     * The issue downloads byte for byte, within a few seconds the viewer shows its first page and the strip a
     * thumbnail of each page, and a swipe shows the second page.
     */
    @Test
    public void aPdfIssueDownloadsFromTheServerAndTheViewerShowsItsPages() throws Exception {
        byte[] served = Files.readAllBytes(Paths.get("stubs/localserver/data/media/issue.pdf"));
        File issue = new File(FileManager.getFolderOnExternalDirectory("Pdfs"), "pdf-1.pdf");
        issue.delete();
        PdfViewerActivity viewer = open("pdf-1", PdfViewerActivity.class);
        PDFView pages = viewer.findViewById(R.id.pdfView);
        RecyclerView thumbnails = viewer.findViewById(R.id.thumbnailRecyclerView);
        for (long deadline = System.currentTimeMillis() + 5_000; !(pages.isShown() && thumbnails.getChildCount() == 2) && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(served, Files.readAllBytes(issue.toPath()));
        assertTrue("the page shows", pages.isShown());
        assertEquals(2, pages.getPageCount());
        Bitmap first = drawn(pages);
        assertTrue("the first page shows its text", hasInk(first));
        for (int page = 0; page < 2; page++) {
            Drawable thumbnail = ((ImageView) thumbnails.getChildAt(page).findViewById(R.id.thumbnailImage)).getDrawable();
            assertTrue("the strip shows page " + (page + 1), thumbnail instanceof BitmapDrawable && hasInk(((BitmapDrawable) thumbnail).getBitmap()));
        }

        long time = SystemClock.uptimeMillis();
        float y = pages.getHeight() / 2f;
        pages.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pages.getWidth() * 0.8f, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, pages.getWidth() * 0.5f, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, pages.getWidth() * 0.2f, y, 0));
        assertEquals(1, pages.getCurrentPage());
        Bitmap second = drawn(pages);
        assertTrue("the second page shows its text", hasInk(second));
        assertFalse(first.sameAs(second));

        // left on the second page, the issue opens on it again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(viewer);
        PDFView again = open("pdf-1", PdfViewerActivity.class).findViewById(R.id.pdfView);
        for (long deadline = System.currentTimeMillis() + 5_000; !again.isShown() && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, again.getCurrentPage());
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean hasInk(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 255 && Color.red(pixel) < 128) return true;
        }
        return false;
    }

    /** Taps the item's title in the first tab as a finger does and opens the screen it starts. */
    private <T extends Activity> T open(String identifier, Class<T> screen) {
        home.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapTitle(firstTab(), identifier);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    private Fragment firstTab() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).sectionIdentifier == 0) {
                return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
        throw new AssertionError("no first tab");
    }
}
