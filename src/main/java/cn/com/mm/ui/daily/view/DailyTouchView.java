/*
 * An image view driven by its own Matrix. show fits a bitmap into a given area and centres it. The
 * scale detector multiplies the matrix around the pinch focus, and the gesture detector shifts it
 * on a drag and reports confirmed single taps. Every gesture edits the same matrix, so zoom and
 * pan add up until the next show resets them. largeImageShown stops a late thumbnail from
 * replacing the large image.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen image that fits its bitmap into the given area, zooms with two fingers, pans with
 * one and reports a single tap to its touch listener.
 */
public class DailyTouchView extends ImageView {
	/** Told of a single tap on the image. */
	public interface TouchListener {
		void onSingleTap();
	}

	public boolean largeImageShown = false;
	private TouchListener touchListener;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public DailyTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type is needed; otherwise ImageView ignores setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scale factors multiply across gestures: two pinches of 1.5 give 2.25.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (touchListener != null) touchListener.onSingleTap();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Scroll distances are the old position minus the new one, so they are negated to
				// move the image with the finger.
				matrix.postTranslate(-dx, -dy);
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setTouchListener(TouchListener listener) {
		this.touchListener = listener;
	}

	/** Shows the small image fitted into width x height, unless the large one is shown. */
	public void setThumbnail(int width, int height, Bitmap bitmap) {
		if (!largeImageShown) show(width, height, bitmap);
	}

	public void setLargeImage(int width, int height, Bitmap bitmap) {
		largeImageShown = true;
		show(width, height, bitmap);
	}

	private void show(int width, int height, Bitmap bitmap) {
		// The fit factor is the smaller of the two ratios. A 1000x500 bitmap in a 500x500 area
		// gets 0.5, then moves down by (500-250)/2 = 125 to be centred.
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
		setImageBitmap(bitmap);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Drags are not passed on while a pinch is in progress, so a two-finger move does not also
		// pan.
		if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
		// Always true, so the view receives the rest of every gesture.
		return true;
	}
}
