package com.selrera.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Shape;

/**
 * Shows the latest camera frame scaled to the view, with the latest result shape over it. The
 * setters may be called from the camera thread.
 */
public class VisionView extends View {

	private Bitmap frame = null;
	private Shape result = null;

	public VisionView(Context context) {
		super(context);
	}

	public VisionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFrame(Bitmap bmp) {
		frame = bmp;
		postInvalidate();
	}

	public void setResult(Shape shape) {
		result = shape;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Both fields are read once into locals, so a setter on the camera thread can't swap them
		// between the null check and the draw.
		Bitmap bmp = frame;
		Shape shape = result;
		if (bmp == null)
			return;
		canvas.drawBitmap(bmp, null, new Rect(0, 0, getWidth(), getHeight()), null);
		if (shape != null)
			shape.draw(canvas, (float)getWidth() / bmp.getWidth(), (float)getHeight() / bmp.getHeight());
	}
}
