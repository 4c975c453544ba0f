/*
 * Stand-in for PDFView of the barteksc Android PDF viewer fork (com.github.barteksc.pdfviewer), which no registry
 * here serves. It opens the file with the served pdfbox-android (com.tom-roush), counts its pages, draws one page
 * at a time fitted to the view with pdfbox's PDFRenderer, moves between pages (jumpTo, a swipe) and calls the
 * listeners the app sets. It does not zoom, scroll continuously or follow links. pdfbox reads its fonts and cmaps
 * from its aar's assets, which the build merges into the app's.
 */
package com.github.barteksc.pdfviewer;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();

    /** Inverts the colours of a page in night mode. */
    private static final float[] NIGHT_MODE_MATRIX = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0};

    /**
     * The fork's loading dialog, which the app dismisses when it leaves. This view opens a document at once in
     * load() and shows no dialog, so it stays null.
     */
    public ProgressDialog pd;

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint();
    private Configurator configurator;
    private PDDocument document;
    private PDFRenderer renderer;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PDFBoxResourceLoader.init(context);
        gestureDetector = new GestureDetector(context, new Gestures());
    }

    /** PDFRenderer draws pages in ARGB_8888 only, which is the fork's best quality: nothing to switch. */
    public void useBestQuality(boolean bestQuality) {
    }

    /** This view does not zoom: nothing to render during a scale. */
    public void enableRenderDuringScale(boolean renderDuringScale) {
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    public void jumpTo(int page, boolean withAnimation) {
        if (renderer == null) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        renderCurrentPage();
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Closes the document and frees the page drawn. */
    public void recycle() {
        renderer = null;
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.e(TAG, "closing the pdf file", e);
            }
            document = null;
        }
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        pageCount = 0;
        currentPage = 0;
    }

    private void load(Configurator configurator) {
        recycle();
        this.configurator = configurator;
        paint.setAntiAlias(configurator.antialiasing);
        paint.setFilterBitmap(configurator.antialiasing);
        paint.setColorFilter(configurator.nightMode ? new ColorMatrixColorFilter(NIGHT_MODE_MATRIX) : null);
        try {
            document = PDDocument.load(configurator.file);
            renderer = new PDFRenderer(document);
        } catch (IOException | RuntimeException e) {
            recycle();
            if (configurator.onErrorListener != null) {
                configurator.onErrorListener.onError(e);
            } else {
                Log.e(TAG, "load pdf error", e);
            }
            return;
        }
        pageCount = document.getNumberOfPages();
        jumpTo(configurator.defaultPage);
        if (configurator.onRenderListener != null) {
            int pages = pageCount;
            new Handler(Looper.getMainLooper()).post(() -> configurator.onRenderListener.onInitiallyRendered(pages));
        }
        invalidate();
    }

    /** Draws the current page into a bitmap fitted to the view (at the page's own size before layout). */
    private void renderCurrentPage() {
        if (renderer == null || currentPage >= pageCount) {
            return;
        }
        PDPage page = document.getPage(currentPage);
        boolean turned = page.getRotation() % 180 != 0;
        float pageWidth = Math.max(1f, turned ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
        float pageHeight = Math.max(1f, turned ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
        float scale = getWidth() > 0 && getHeight() > 0
                ? Math.min(getWidth() / pageWidth, getHeight() / pageHeight) : 1f;
        Bitmap bitmap;
        try {
            bitmap = renderer.renderImage(currentPage, scale);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "rendering page " + currentPage, e);
            return;
        }
        if (pageBitmap != null) {
            pageBitmap.recycle();
        }
        pageBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        renderCurrentPage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, (getWidth() - pageBitmap.getWidth()) / 2f,
                    (getHeight() - pageBitmap.getHeight()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A tap goes to the tap listener; a swipe (fling) along the swipe direction moves one page. */
    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return configurator != null;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return configurator != null && configurator.onTapListener != null && configurator.onTapListener.onTap(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (configurator == null || !configurator.swipe) {
                return false;
            }
            float along = configurator.swipeHorizontal ? velocityX : velocityY;
            float across = configurator.swipeHorizontal ? velocityY : velocityX;
            if (Math.abs(along) <= Math.abs(across)) {
                return false;
            }
            jumpTo(currentPage + (along < 0 ? 1 : -1), true);
            return true;
        }
    }

    /** The options and listeners of one document, applied by load(). */
    public class Configurator {
        private final File file;
        private boolean swipe = true;
        private boolean swipeHorizontal;
        private boolean antialiasing = true;
        private boolean nightMode;
        private int defaultPage;
        private OnTapListener onTapListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;
        private OnRenderListener onRenderListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.swipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** This view does not zoom, so a double tap does nothing either way. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        /** PDFRenderer draws a page's annotations with it in either case. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /** One page is shown at a time, fitted to the view: pages always snap. */
        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        /** One page is shown at a time, fitted to the view: there is no spacing between pages to adjust. */
        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /** A fling always moves a single page. */
        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** The app passes no password: the document is opened without one. */
        public Configurator password(String password) {
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        /** The app passes no scroll handle; this view has none. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /** This view reads no links, so it has none to hand on. */
        public Configurator linkHandler(LinkHandler linkHandler) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
