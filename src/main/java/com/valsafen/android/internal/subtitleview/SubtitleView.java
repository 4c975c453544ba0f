package com.valsafen.android.internal.subtitleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.valsafen.android.internal.cues.Cue;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the cues shown now, one block of lines above the bottom of the video (or where the margins put it), in the
 * {@link CaptionStyle}.
 */
public class SubtitleView extends View {

    /** The text size is a fraction of the view height. */
    public static final int TEXT_SIZE_TYPE_FRACTIONAL = 0;
    /** The text size is in pixels. */
    public static final int TEXT_SIZE_TYPE_ABSOLUTE = 2;

    private static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;
    private static final float BOTTOM_PADDING_FRACTION = 0.08f;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private List<Cue> cues = new ArrayList<>();
    private CaptionStyle style = CaptionStyle.getDefault();
    private int textSizeType = TEXT_SIZE_TYPE_FRACTIONAL;
    private float textSize = DEFAULT_TEXT_SIZE_FRACTION;
    private int marginLeft = -1;
    private int marginTop = -1;

    public SubtitleView(Context context) {
        super(context);
    }

    public void setCues(List<Cue> cues) {
        this.cues = new ArrayList<>(cues);
        invalidate();
    }

    public List<Cue> getCues() {
        return cues;
    }

    public CaptionStyle getStyle() {
        return style;
    }

    public void setStyle(CaptionStyle style) {
        this.style = style;
        invalidate();
    }

    public void setTextSize(int textSizeType, float textSize) {
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        invalidate();
    }

    /**
     * @param left where the text block starts, in percent of the width; -1 centres it
     * @param top where the text block starts, in percent of the height; -1 puts it above the bottom
     */
    public void setMargins(int left, int top) {
        this.marginLeft = left;
        this.marginTop = top;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (cues.isEmpty() || width == 0 || height == 0) {
            return;
        }
        List<CharSequence> texts = new ArrayList<>();
        for (Cue cue : cues) {
            texts.add(cue.text);
        }
        textPaint.setTextSize(textSizeType == TEXT_SIZE_TYPE_FRACTIONAL ? textSize * height : textSize);
        textPaint.setTypeface(style.typeface);
        int textWidth = (int) (width * 0.9f);
        String text = TextUtils.join("\n", texts);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();

        float left = marginLeft >= 0 ? width * marginLeft / 100f : (width - textWidth) / 2f;
        float top = marginTop >= 0 ? height * marginTop / 100f
                : height - height * BOTTOM_PADDING_FRACTION - layout.getHeight();
        canvas.save();
        canvas.translate(left, top);

        backgroundPaint.setColor(style.windowColor);
        canvas.drawRect(0, 0, textWidth, layout.getHeight(), backgroundPaint);
        backgroundPaint.setColor(style.backgroundColor);
        for (int line = 0; line < layout.getLineCount(); line++) {
            canvas.drawRect(layout.getLineLeft(line), layout.getLineTop(line), layout.getLineRight(line),
                    layout.getLineBottom(line), backgroundPaint);
        }

        if (style.edgeType == CaptionStyle.EDGE_TYPE_OUTLINE) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(textPaint.getTextSize() / 10);
            textPaint.setColor(style.edgeColor);
            layout.draw(canvas);
            textPaint.setStyle(Paint.Style.FILL);
        }
        float shadow = textPaint.getTextSize() / 15;
        if (style.edgeType == CaptionStyle.EDGE_TYPE_DROP_SHADOW) {
            textPaint.setShadowLayer(shadow, shadow, shadow, style.edgeColor);
        } else if (style.edgeType == CaptionStyle.EDGE_TYPE_RAISED || style.edgeType == CaptionStyle.EDGE_TYPE_DEPRESSED) {
            float offset = style.edgeType == CaptionStyle.EDGE_TYPE_RAISED ? -shadow / 2 : shadow / 2;
            textPaint.setShadowLayer(shadow, offset, offset, style.edgeColor);
        } else {
            textPaint.clearShadowLayer();
        }
        textPaint.setColor(style.foregroundColor);
        layout.draw(canvas);
        canvas.restore();
    }
}
