/*
 * Tilts each gallery child about its vertical axis by how far its centre lies from the gallery's
 * centre, up to MAX_ANGLE degrees. It also pushes the child back in depth by three units per
 * degree. Gallery calls getChildStaticTransformation for each child only because the constructor
 * enables static transformations.
 */
package cn.com.mm.ui.phone.view.gallery;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/** A cover flow: the covers beside the middle one turn away and step back. */
public class D3Gallery extends Gallery {
	private static final int MAX_ANGLE = 50;
	private final Camera camera = new Camera();

	public D3Gallery(Context context) {
		this(context, null);
	}

	public D3Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		// The offset is measured in child widths. In a gallery 480 wide, a child 160 wide at left
		// 320 gives (400 - 240) / 160 = 1.0, so the angle is -50 and the depth 150. A child left
		// of centre turns the other way, and a zero-width child gets 0.
		float offset = child.getWidth() == 0 ? 0 : (float) (childCenter - center) / child.getWidth();
		float angle = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, -offset * MAX_ANGLE));
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		// Saving and restoring the shared camera keeps one child's turn from adding onto the next
		// child's.
		camera.save();
		camera.translate(0, 0, Math.abs(angle) * 3);
		camera.rotateY(angle);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the origin to the child's centre and back makes the turn happen about that centre
		// rather than the top-left corner.
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
