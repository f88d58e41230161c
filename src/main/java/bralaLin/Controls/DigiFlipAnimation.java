/*
 * Tilts a view about a horizontal axis through the given center as one half of a flip: From0To90
 * turns it from flat to edge-on, and From90To180 turns it from edge-on back to flat, over 300 ms
 * with the end state kept.
 */
package bralaLin.Controls;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class DigiFlipAnimation extends Animation {

    public enum Range
    {
    	From0To90,
    	From90To180
    }

    private Camera camera;
    private float  _centerX;
    private float  _centerY;
    private Range  _range;

    public DigiFlipAnimation(final int centerX, final int centerY, final Range range) {
        this._centerX = centerX;
        this._centerY = centerY;
        this._range = range;
        this.setDuration(300);
        this.setFillAfter(true);
    }

    @Override
    public void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
    	// Reduces to degrees = -90 * t. The depth offset is 0 at both ends and 50 at t = 0.5,
    	// where either range rotates -45 degrees; the second range computes -degrees - 90 and
    	// reaches 0 at t = 1.
    	double radianAngle = Math.PI * interpolatedTime;
        final float degrees = (float) -(90.0 * radianAngle / Math.PI);

        final float z = -(float) (50.0 * Math.sin(radianAngle));

        camera.save();
        camera.translate(0.0f, 0.0f, z);
        
        if (_range == Range.From0To90) {
            camera.rotateX(degrees);
        } else {
            camera.rotateX(-degrees - 90.0f);
        }

        final Matrix matrix = t.getMatrix();
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the center to the origin before the camera matrix and back after it makes the
        // view pivot on that center rather than its top-left corner.
        matrix.preTranslate(-_centerX, -_centerY);
        matrix.postTranslate(_centerX, _centerY);
    }
}
