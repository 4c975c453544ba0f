package core2.maz.com.core2.features.pdfviewer;

import android.graphics.Bitmap;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.managers.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The page thumbnails of a PDF issue, rendered once and kept beside the file ("Pdfs/thumbnails/id").
 */
public class PdfUtils {

    private static final String TAG = "PdfUtils";
    private static final int THUMBNAIL_WIDTH = 200;

    static File getThumbnailFolder(String identifier) {
        return new File(FileManager.getFolderOnExternalDirectory("Pdfs"), "thumbnails" + File.separator + identifier);
    }

    static File getThumbnailFile(String identifier, int page) {
        return new File(getThumbnailFolder(identifier), page + ".png");
    }

    /**
     * Whether the thumbnails of every page of an issue are there.
     */
    public static boolean areThumbnailsPresent(String identifier) {
        return new File(getThumbnailFolder(identifier), ".complete").exists();
    }

    /**
     * Renders the thumbnails of the pages, from the page shown on, before it returns: the viewer that calls it
     * shows the issue at once when they are all there (areThumbnailsPresent), else after a 25 s progress. The pages
     * are drawn as the PDF view draws them, with pdfbox-android.
     */
    public static void saveThumbnails(PDFView pdfView, Menu menu, File file, int defaultPage, RenderManager renderManager) {
        int pageCount = pdfView.getPageCount();
        String identifier = menu.getIdentifier();
        File folder = getThumbnailFolder(identifier);
        if (!folder.exists() && !folder.mkdirs()) return;
        try (PDDocument document = PDDocument.load(file)) {
            for (int i = 0; i < pageCount; i++) {
                int page = (defaultPage + i) % pageCount;
                if (!getThumbnailFile(identifier, page).exists() && !saveThumbnail(document, identifier, page)) return;
            }
            new File(folder, ".complete").createNewFile();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "saveThumbnails: " + e);
        }
    }

    /**
     * Renders one page's thumbnail to its file.
     */
    static boolean saveThumbnail(File file, String identifier, int page) {
        try (PDDocument document = PDDocument.load(file)) {
            return saveThumbnail(document, identifier, page);
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "saveThumbnail " + page + ": " + e);
            return false;
        }
    }

    private static boolean saveThumbnail(PDDocument document, String identifier, int page) throws IOException {
        if (page >= document.getNumberOfPages()) return false;
        PDPage pdPage = document.getPage(page);
        float width = pdPage.getRotation() % 180 != 0 ? pdPage.getCropBox().getHeight() : pdPage.getCropBox().getWidth();
        Bitmap bitmap = new PDFRenderer(document).renderImage(page, THUMBNAIL_WIDTH / Math.max(1f, width));
        try (FileOutputStream out = new FileOutputStream(getThumbnailFile(identifier, page))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        bitmap.recycle();
        return true;
    }
}
