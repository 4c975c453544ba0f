package core2.maz.com.core2.utills.asynctasks;

import android.os.Handler;
import android.os.Looper;

import core2.maz.com.core2.constants.Coroutine;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.ui.webview.WebViewPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a PDF issue to the "Pdfs" folder as {@code <identifier>.pdf}, telling the screen its progress (percent)
 * and, at the end, null when the file is there or else the error.
 */
public class DownloadTask {

    private final Menu menu;
    private final Coroutine coroutine;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean isCancelled;

    /**
     * @param presenter    the article screen's presenter, when the PDF is that screen's
     * @param isPdfViewer  whether the PDF viewer asked for it
     */
    public DownloadTask(WebViewPresenter presenter, Menu menu, Coroutine coroutine, boolean isPdfViewer) {
        this.menu = menu;
        this.coroutine = coroutine;
    }

    public void execute(String url) {
        coroutine.preExecute();
        new Thread(() -> {
            String result = download(url);
            mainHandler.post(() -> {
                if (isCancelled) {
                    coroutine.cancleExecute();
                } else {
                    coroutine.postExecute(result);
                }
            });
        }).start();
    }

    public void cancel(boolean mayInterrupt) {
        isCancelled = true;
    }

    private String download(String url) {
        File folder = FileManager.getFolderOnExternalDirectory("Pdfs");
        File temp = new File(folder, menu.getIdentifier() + ".pdf.part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }
            int length = connection.getContentLength();
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                int progress = 0;
                while ((count = input.read(buffer)) != -1) {
                    if (isCancelled) {
                        return "cancelled";
                    }
                    total += count;
                    output.write(buffer, 0, count);
                    if (length > 0 && (int) (total * 100 / length) > progress) {
                        progress = (int) (total * 100 / length);
                        int value = progress;
                        mainHandler.post(() -> coroutine.progressUpdate(value));
                    }
                }
            }
            if (!temp.renameTo(new File(folder, menu.getIdentifier() + ".pdf"))) {
                return "The PDF could not be stored";
            }
            return null;
        } catch (Exception e) {
            return e.toString();
        } finally {
            if (connection != null) connection.disconnect();
            temp.delete();
        }
    }
}
