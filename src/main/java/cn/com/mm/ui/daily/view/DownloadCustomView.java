/*
 * Draws a grey ring, a white arc from the top that covers percent of the ring, and the percent
 * text in the middle. setPercent stores the value and invalidates the view to redraw it.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Download progress of the large image: a ring filled to the percent, with the percent in its middle. */
public class DownloadCustomView extends View {
	public int percent;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DownloadCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPercent(int percent) {
		this.percent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The ring is the smaller side minus 8 px, so the 6 px stroke is not clipped; a 100x80
		// view gives a ring of 72.
		float size = Math.min(getWidth(), getHeight()) - 8;
		RectF ring = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		paint.setColor(Color.DKGRAY);
		canvas.drawOval(ring, paint);
		paint.setColor(Color.WHITE);
		// The arc starts at -90 degrees (twelve o'clock) and runs clockwise; 25 percent sweeps 90
		// degrees.
		canvas.drawArc(ring, -90, 360f * percent / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(size / 4);
		paint.setTextAlign(Paint.Align.CENTER);
		// The baseline is lowered by size/12 so that the text sits near the vertical centre.
		canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f + size / 12, paint);
	}
}
