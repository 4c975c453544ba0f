package core2.maz.com.core2.features.pdfviewer;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * The background thread on which a PDF screen renders its page thumbnails, one at a time.
 */
public class RenderManager {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    void submit(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            Log.d("RenderManager", "shut down: " + e);
        }
    }

    /**
     * The screen is closing: no new rendering starts, and the one under way is given a moment to end.
     */
    public void shutdownAndAwaitTermination() {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
