package core2.maz.com.core2.features.pdfviewer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.PageTapListener;

import java.io.File;

/**
 * The strip of page thumbnails of a PDF issue: a tap on one goes to its page. A thumbnail not rendered yet is
 * rendered on the render thread.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    private final Context context;
    private final PageTapListener pageTapListener;
    private final File file;
    private final PDFView pdfView;
    private final String identifier;
    private final RenderManager renderManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ThumbnailAdapter(Context context, PageTapListener pageTapListener, File file, PDFView pdfView, String identifier,
                            RenderManager renderManager) {
        this.context = context;
        this.pageTapListener = pageTapListener;
        this.file = file;
        this.pdfView = pdfView;
        this.identifier = identifier;
        this.renderManager = renderManager;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(LayoutInflater.from(context).inflate(R.layout.pdf_thumbnail_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> pageTapListener.pageTapCallback(holder.getAbsoluteAdapterPosition()));
        holder.thumbnailImage.setImageDrawable(null);
        File thumbnail = PdfUtils.getThumbnailFile(identifier, position);
        if (thumbnail.exists()) {
            holder.thumbnailImage.setImageBitmap(BitmapFactory.decodeFile(thumbnail.getAbsolutePath()));
        } else {
            renderManager.submit(() -> {
                File folder = PdfUtils.getThumbnailFolder(identifier);
                if ((folder.exists() || folder.mkdirs()) && PdfUtils.saveThumbnail(file, identifier, position)) {
                    handler.post(() -> notifyItemChanged(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return pdfView.getPageCount();
    }

    static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnailImage;

        ThumbnailViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailImage = itemView.findViewById(R.id.thumbnailImage);
        }
    }
}
