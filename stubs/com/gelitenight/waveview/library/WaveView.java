// Stand-in for the WaveView library, which no registry here serves: a square of two sine waves,
// the one behind in behindWaveColor and the one in front in frontWaveColor, shifted sideways by
// the shift ratio.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public enum ShapeType { SQUARE }

    /** Border paint; no border while null or of zero width. */
    public Paint borderPaint;
    /** Colours of the wave behind and of the wave in front. */
    public int behindWaveColor;
    public int frontWaveColor;
    /** One period of both waves, rebuilt by createShader() when null. */
    public BitmapShader waveShader;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private float waveShiftRatio;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The shape is ignored, so a square is always drawn; the WaveView library's ShapeType also has
     * CIRCLE, which it draws as a circle.
     */
    public void setShapeType(ShapeType shapeType) {
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void createShader() {
        int width = getWidth();
        int height = getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float level = height / 2f;
        float amplitude = height / 20f;
        for (int x = 0; x < width; x++) {
            double angle = 2 * Math.PI * x / width;
            wavePaint.setColor(behindWaveColor);
            canvas.drawLine(x, level + amplitude * (float) Math.sin(angle + Math.PI / 2), x, height, wavePaint);
            wavePaint.setColor(frontWaveColor);
            canvas.drawLine(x, level + amplitude * (float) Math.sin(angle), x, height, wavePaint);
        }
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        paint.setShader(waveShader);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        waveShader = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (waveShader == null) {
            createShader();
        }
        matrix.setTranslate(waveShiftRatio * getWidth(), 0);
        waveShader.setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (borderPaint != null && borderPaint.getStrokeWidth() > 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
