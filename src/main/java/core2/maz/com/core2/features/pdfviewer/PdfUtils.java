package core2.maz.com.core2.features.pdfviewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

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
     * Renders the thumbnails of the pages on the render thread, from the page shown on.
     */
    public static void saveThumbnails(PDFView pdfView, Menu menu, File file, int defaultPage, RenderManager renderManager) {
        int pageCount = pdfView.getPageCount();
        String identifier = menu.getIdentifier();
        renderManager.submit(() -> {
            File folder = getThumbnailFolder(identifier);
            if (!folder.exists() && !folder.mkdirs()) return;
            for (int i = 0; i < pageCount; i++) {
                int page = (defaultPage + i) % pageCount;
                if (!getThumbnailFile(identifier, page).exists() && !saveThumbnail(file, identifier, page)) return;
            }
            try {
                new File(folder, ".complete").createNewFile();
            } catch (IOException e) {
                Log.d(TAG, "saveThumbnails: " + e);
            }
        });
    }

    /**
     * Renders one page's thumbnail to its file.
     */
    static boolean saveThumbnail(File file, String identifier, int page) {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            if (page >= renderer.getPageCount()) return false;
            try (PdfRenderer.Page pdfPage = renderer.openPage(page)) {
                int height = Math.max(1, THUMBNAIL_WIDTH * pdfPage.getHeight() / Math.max(1, pdfPage.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(THUMBNAIL_WIDTH, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                try (FileOutputStream out = new FileOutputStream(getThumbnailFile(identifier, page))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                }
                bitmap.recycle();
                return true;
            }
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "saveThumbnail " + page + ": " + e);
            return false;
        }
    }
}
