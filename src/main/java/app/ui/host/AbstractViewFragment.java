/*
 * Base fragment that inflates the record layout and wires it for RecordFragment: the cancel and
 * save buttons get ClickHandler codes 0 and 1, and a WaveHelper is built over the wave view. The
 * wave is then set to a square shape with a black border and the app's two wave colours.
 */
package app.ui.host;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.sleep.core.ViewIds;
import app.sleep.core.record.ClickHandler;
import app.sleep.core.record.RecordFragment;
import app.sleep.core.record.WaveHelper;

import com.gelitenight.waveview.library.WaveView;
import com.google.android.material.button.MaterialButton;

import mobi.calmedex.babysleep.R;

public abstract class AbstractViewFragment extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(R.layout.record_fragment, viewGroup, false);
        // Only a RecordFragment subclass works; any other subclass throws ClassCastException here.
        RecordFragment fragment = (RecordFragment) this;
        ((MaterialButton) fragment.findCachedViewById(ViewIds.btnCancel)).setOnClickListener(new ClickHandler(0, fragment));
        ((MaterialButton) fragment.findCachedViewById(ViewIds.btnSave)).setOnClickListener(new ClickHandler(1, fragment));
        fragment.waveHelper = new WaveHelper((WaveView) fragment.findCachedViewById(ViewIds.wave));
        ((WaveView) fragment.findCachedViewById(ViewIds.wave)).setShapeType(WaveView.ShapeType.SQUARE);
        // black border of zero width
        WaveView borderWave = (WaveView) fragment.findCachedViewById(ViewIds.wave);
        // The border paint is created on demand with anti-aliasing and stroke style before use.
        if (borderWave.borderPaint == null) {
            borderWave.borderPaint = new Paint();
            borderWave.borderPaint.setAntiAlias(true);
            borderWave.borderPaint.setStyle(Paint.Style.STROKE);
        }
        borderWave.borderPaint.setColor(Color.BLACK);
        // With Android's Paint, a stroke width of 0 draws a one-pixel hairline rather than
        // nothing.
        borderWave.borderPaint.setStrokeWidth(0);
        borderWave.invalidate();
        // behind and front wave colours, shader rebuilt once the view has a size
        WaveView colorWave = (WaveView) fragment.findCachedViewById(ViewIds.wave);
        colorWave.behindWaveColor = ContextCompat.getColor(fragment.getContext(), R.color.waveBehind);
        colorWave.frontWaveColor = ContextCompat.getColor(fragment.getContext(), R.color.waveFront);
        // During onCreateView the view is usually unmeasured, so both sizes are 0 and this branch
        // is skipped; otherwise the old shader is cleared so createShader picks up the new
        // colours.
        if (colorWave.getWidth() > 0 && colorWave.getHeight() > 0) {
            colorWave.waveShader = null;
            colorWave.createShader();
            colorWave.invalidate();
        }
        return this.rootView;
    }

    @Override
    public View getView() {
        return this.rootView;
    }
}
