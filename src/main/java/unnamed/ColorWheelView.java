/*
 * Custom view for picking three related colors: a hue/saturation disc, a left half ring of three
 * segments showing the current colors, and a right half ring that sets lightness. onSizeChanged
 * derives every radius from the width and builds the disc bitmap, the lightness ring path and the
 * gradient matrix that onDraw needs. Touches on the disc set hue and saturation, touches on the
 * right ring set value; both recompute the segment hues and redraw. getColors combines the three
 * segment hues with the shared saturation and value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {
	// parameters
	private final int handleStrokeWidth = 2;
	private final int ringPadding = 5;
	private final int handleRadiusDp = 10;
	private final int arrowStroke = 4;
	private final int segmentCount = 3;
	private final float segmentSpacing = 30;
	
	// mutable
	private int outerRadius;
	private int innerRadius;
	private int hueRadius;
	private int gap;
	private int padding;
	private int arrowSize;
	private int handleRadiusPx;
	private float hsv[] = {0,0,1};
	/**
	 * Three hues spaced segmentSpacing degrees around hsv[0]; all zero until updateSegmentHues
	 * runs.
	 */
	private float segmentHues[] = new float[segmentCount];
	
	// cached
	private Paint bitmapPaint;
    private Paint hueRingPaint;
	private Paint segmentPaint;
    private Paint handlePaint;
    private Paint indicatorPaint;
    private Paint arrowPaint;
	
    private Path arcPath;					// segment arc
    private Path huePath;					// lightness ring
    private Path arrowPath;					// arrow
    
    private RectF outerRect;
    private RectF innerRect;
    private RectF handleRect;
    
	private Bitmap wheelBitmap;
    private Matrix localMatrix;
    
	public ColorWheelView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		handlePaint = new Paint();
		handlePaint.setStyle(Paint.Style.STROKE);
		handlePaint.setStrokeWidth(handleStrokeWidth);
		handlePaint.setARGB(128, 0, 0, 0); // black translucent
        
        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(handleStrokeWidth);

        arrowPaint = new Paint();
       
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        hueRingPaint = new Paint();
        hueRingPaint.setAntiAlias(true);
        hueRingPaint.setDither(true);
        
        segmentPaint = new Paint();
        segmentPaint.setAntiAlias(true);

        arcPath = new Path();
        huePath = new Path();
        arrowPath = new Path();

        outerRect = new RectF();
    	innerRect = new RectF();
    	handleRect = new RectF();
	}
	
	/**
	 * Forces a square of the smaller side, so onSizeChanged can base all radii on the width alone.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// constrain height, width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
	}
	
    /**
     * Assumes onSizeChanged has already created wheelBitmap and localMatrix.
     */
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        int cx = getWidth()/2;
        int cy = getHeight()/2;
        int[] colors = getColors();
       
        // hue wheel
        canvas.drawBitmap(wheelBitmap, cx - hueRadius, cy - hueRadius, null);

        // segment arcs
        for(int i = 0; i < segmentCount; ++i) {
        	arcPath.reset();
        	// Segment i is a 60-degree band on the left: the outer arc runs counterclockwise from
        	// 270-60i (270 is the top) and the inner arc returns, so i=0 sits just left of the top
        	// and i=2 just left of the bottom.
        	arcPath.arcTo(outerRect, 270 - 60 * i , -60);
        	arcPath.arcTo(innerRect, 90 + 60 * (segmentCount - i - 1), 60);
        	segmentPaint.setColor(colors[i]);
        	canvas.drawPath(arcPath, segmentPaint);
        }
        
        // smooth gradient ring
        float hsv[] = {this.hsv[0], this.hsv[1], 1.0f};
      
        // Black, color, white spread over a full turn; localMatrix starts it at the top, so the
        // right half ring shades from black at the top to the color at the bottom.
        SweepGradient sweep = new SweepGradient(cx, cy, new int[] {Color.BLACK, Color.HSVToColor(hsv), Color.WHITE}, null);
        sweep.setLocalMatrix(localMatrix);
        hueRingPaint.setShader(sweep);
        canvas.drawPath(huePath, hueRingPaint);
        
        // handles for each segment hue
        for(int i = 0; i < segmentCount; ++i) {
        	float angle = (float) Math.toRadians(segmentHues[i]);
        	drawHandle(canvas, angle);
        }

        // lightness indicator
        indicatorPaint.setColor(Color.HSVToColor(new float[] {0,0,1-this.hsv[2]}));
        
        // Maps value 0..1 to angle -π/2..π/2: 0 points up, 0.5 right, 1 down.
        double indicatorAngle = (this.hsv[2] - 0.5f) * Math.PI;
        float indicatorCos = (float) Math.cos(indicatorAngle);
        float indicatorSin = (float) Math.sin(indicatorAngle);
        canvas.drawLine(cx + innerRadius * indicatorCos, cy + innerRadius * indicatorSin,
        		cx + outerRadius * indicatorCos, cy + outerRadius * indicatorSin,
        		indicatorPaint);

        //draw arrow here
        if(arrowSize > 0) {
        	drawArrow(canvas);
        }
    }
    
    private void drawHandle(Canvas canvas, float angle) {
        int cx = getWidth()/2;
        int cy = getHeight()/2;
    	// Hue h lies on the disc at angle h-180, whose cosine and sine are minus those of h;
    	// distance is saturation times hueRadius. Example: hue 0 at saturation 1 lands hueRadius
    	// left of center.
    	int wx = cx + (int) (-Math.cos(angle) * this.hsv[1] * hueRadius);
    	int wy = cy + (int) (-Math.sin(angle) * this.hsv[1] * hueRadius);

		float handleWidth = 0.075f * hueRadius;
    	
		// Subtracting half the diameter centers the handle's bounding box on the point.
		wx = (int) (wx - handleWidth/2);	// shift left
		wy = (int) (wy - handleWidth/2);	// shift up
		
    	handleRect.set(wx, wy, wx+handleWidth, wy+handleWidth);
    	canvas.drawOval(handleRect, handlePaint);
    }
    
    private void drawArrow(Canvas canvas) {
        int cx = getWidth()/2;
        int cy = getHeight()/2;
    	
        double arrowAngle = (this.hsv[2] - 0.5f) * Math.PI;

        double arrowStartX = Math.cos(arrowAngle);
        double arrowStartY = Math.sin(arrowAngle);
        
        // half opening angle of the arrow, in radians
        double arrowRatio = 0.032724923474893676;
        
    	double a2 = arrowAngle + arrowRatio;
    	double a3 = arrowAngle - arrowRatio;
        
        // The tip touches the outer ring at the lightness angle and the base lies arrowSize
        // further out, spread by ±arrowRatio.
        double op = outerRadius;
        double rp = outerRadius + arrowSize;
        
        double x1 = arrowStartX * op;
        double y1 = arrowStartY * op;

        double x2 = Math.cos(a2) * rp;
        double y2 = Math.sin(a2) * rp;
        
        double x3 = Math.cos(a3) * rp;
        double y3 = Math.sin(a3) * rp;
        
        arrowPath.reset();
        arrowPath.moveTo(cx + (float) x1, cy + (float) y1);
        arrowPath.lineTo(cx + (float) x2, cy + (float) y2);
        arrowPath.lineTo(cx + (float) x3, cy + (float) y3);
        arrowPath.lineTo(cx + (float) x1, cy + (float) y1);
        
        arrowPaint.setColor(Color.HSVToColor(this.hsv));
        arrowPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrowPath, arrowPaint);
        
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setColor(Color.BLACK);
        canvas.drawPath(arrowPath, arrowPaint);
    }

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int cx = w / 2;
		int cy = h / 2;

        // Integer percentages of the width. Example w=400: handle 20, padding 8, arrow 16, gap 40,
        // so radii 176, 136 and 116.
        handleRadiusPx = w * 5 / 100;
        padding = w * 2 / 100;
    	arrowSize = w * 4 / 100;
        gap = w * 10 / 100;

        outerRadius = w / 2 - padding - arrowSize;
        innerRadius = outerRadius - gap;
        hueRadius = innerRadius - handleRadiusPx;
    	
        // ring bounds
    	outerRect.set(
    			cx - outerRadius, cy - outerRadius, 
    			cx + outerRadius, cy + outerRadius);
    	
    	innerRect.set(
    			cx - innerRadius, cy - innerRadius, 
    			cx + innerRadius, cy + innerRadius);

        wheelBitmap = createHueBitmap(hueRadius * 2, hueRadius * 2);
        localMatrix = new Matrix();
        // Starts the lightness sweep gradient at the top instead of three o'clock.
        localMatrix.preRotate(270, w/2, h/2);

        // huePath is rebuilt for the new size, so it holds one half-ring.
        huePath.reset();
        // Outer arc from top clockwise to bottom, then inner arc back, covering the right half
        // where lightness touches are accepted.
        huePath.arcTo(outerRect, 270, 180);
        huePath.arcTo(innerRect, 90, -180);
	}
	
    private Bitmap createHueBitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        final int N = 13;  // number of colors (last repeats first)
        final int HUE_SPACE = 360 / (N - 1);
        
        // get color wheel ring
        int[] hueColors = new int[N];
		float[] hsv = {0,1,1};

        for (int i = 0; i < hueColors.length; ++i)  {
        	// Starting at 180 matches onTouchEvent's hue = 180 + touch angle, since the sweep
        	// begins at three o'clock.
        	hsv[0] = (i * HUE_SPACE + 180) % 360;
        	hueColors[i] = Color.HSVToColor(hsv);
        }
        
        hueColors[N-1] = hueColors[0];	// repeat
        
        
        // rings and gradients
        SweepGradient sweep = new SweepGradient(w/2, h/2, hueColors, null);
        // White at the center fading to transparent at the rim, so saturation grows with distance
        // as onTouchEvent assumes.
        RadialGradient radial = new RadialGradient(w/2, h/2, hueRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader shader = new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER);

        bitmapPaint.setShader(shader);
        
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(w/2, h/2, hueRadius, bitmapPaint);
        return bitmap;
    }
    
	public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
        		int x = (int) event.getX();
        		int y = (int) event.getY();

                int dx = x - getWidth()/2;
        		int dy = y - getHeight()/2;
        		
        		double d = Math.sqrt(dx * dx + dy* dy);
        		if(d <= hueRadius) {  // if in hueRadius, change color
        			// atan2 gives -180..180 degrees, so hue falls in 0..360. Example: straight
        			// left of center gives 360, straight right 180.
        			double degrees = 180 + Math.toDegrees(Math.atan2(dy, dx));
        			float hue = (float) degrees;
        			float saturation = (float) (d/hueRadius);

        			hsv[0] = hue;
        			hsv[1] = Math.max(0, Math.min(1, saturation));
        			updateSegmentHues();
        			invalidate();
        		} else if(x >= getWidth()/2 && d >= innerRadius){ // else if in the right, then adjust lightness
        			double angle = Math.atan2(dy, dx);
        			// On the right half atan2 spans -π/2..π/2, so angle/π + 0.5 spans 0..1.
        			// Example: straight right gives 0.5. Touches elsewhere change nothing.
        			float intensity = (float) Math.max(0, Math.min(1, angle / Math.PI + 0.5));
        			
        			hsv[2] = intensity;
        			updateSegmentHues();
        			invalidate();
        		}
            } break;

            default:
                return super.onTouchEvent(event);
        }

        // Down and move are consumed even when nothing changed, so the view keeps receiving the
        // gesture.
        return true;
    }

	private void updateSegmentHues() {
		int i;
        for(i = 0; i < segmentCount; ++i) {
        	// Offsets are -30, 0, +30 for i = 0, 1, 2; Java's % keeps the sign, so negatives get
        	// 360 added. Example: hue 10 gives 340, 10, 40.
        	segmentHues[i] = (hsv[0] - ((1 - i) * segmentSpacing)) % 360;
        	segmentHues[i] = segmentHues[i] < 0 ? (segmentHues[i] + 360) : segmentHues[i];
        }
        
        // The middle segment takes hsv[0] as is.
        segmentHues[segmentCount/2] = hsv[0];
	}
	
    public void setColor(int intColor) {
        Color.colorToHSV(intColor, hsv);
        updateSegmentHues();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }
    
    public int[] getColors() {
        int[] colors = new int[segmentCount];

        float hsv[] = new float[3];

        for(int i = 0; i < segmentCount; ++i) {
        	hsv[0] = segmentHues[i];
        	hsv[1] = this.hsv[1];
        	hsv[2] = this.hsv[2];
        	colors[i] = Color.HSVToColor(hsv);
        }
        
        return colors;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
    	Bundle bundle=new Bundle();
        // Only hsv is saved; segment hues are recomputed from it on restore.
        bundle.putFloatArray("color", hsv); 
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
    	if(parcelable instanceof Bundle){
    		Bundle bundle=(Bundle)parcelable;
            hsv = bundle.getFloatArray("color");
            updateSegmentHues();
            super.onRestoreInstanceState(bundle.getParcelable("super"));
    	}
    	else {
    		super.onRestoreInstanceState(parcelable);
    	}
    }
}
