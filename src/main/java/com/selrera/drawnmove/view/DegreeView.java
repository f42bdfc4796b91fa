/*
 * Custom view that draws a translucent gray disc with a white needle from its center, turned to a
 * given angle in degrees clockwise from straight up; setOffsetAndAngle stores new values and
 * schedules a redraw, and onDraw reads them.
 */
package com.selrera.drawnmove.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DegreeView extends View {

	private float angle = 0;
	private float offsetX = 0;
	private float offsetY = 0;
	
	private Paint strokePaint;
	private Paint fillPaint;
	
	public DegreeView(Context context) {
		super(context);
		initPaints();
	}
	
	public DegreeView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initPaints();
	}
	
	public DegreeView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initPaints();
	}
	
	/**
	 * Both paints are built once per instance, so onDraw creates no objects.
	 */
	private void initPaints() {
		
		fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(100);
        
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(10.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		float centerX = (int) (this.getMeasuredWidth() / 2 + offsetX);
        int centerY = (int) ( this.getMeasuredHeight() / 2 - offsetY);
        
        canvas.translate(-offsetX, offsetY);
        
        // Radius is 40% of the larger half-dimension; a 400 by 300 view gets 200 * 0.4 = 80
        // pixels.
        float radius = (float) (Math.max(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2) * 0.4);
        
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // Degrees become radians with 3.143 for pi; sin drives x and minus cos drives y, so 0
        // points up and 90 points right because screen y grows downward.
        canvas.drawLine(centerX, centerY, (float) (centerX + radius*Math.sin(angle/180.0*3.143)), (float) (centerY - radius*Math.cos(angle/180.0*3.143)), strokePaint);

	}
	
	
	/**
	 * postInvalidate lets this be called off the UI thread.
	 */
	public void setOffsetAndAngle(int offsetX, int offsetY, float angle) {
		this.angle = angle;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		postInvalidate();
	}
}
