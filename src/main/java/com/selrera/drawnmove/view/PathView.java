/*
 * Freehand drawing view that turns one touch gesture into a thick smoothed stroke with a flag at
 * its tip and a list of marker points spaced along it. onTouch stores raw samples in touchPoints
 * and moves the flag; each onDraw rebuilds the path from those samples, measures it and may add
 * one marker to generatedPoints. On release a last marker may be added, and computeAngles turns
 * marker pairs into headings in the static angles list. ACTION_DOWN resets samples, markers,
 * headings and the spacing threshold, and colors live in the static paintColors array shared by
 * all instances.
 */
package com.selrera.drawnmove.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrera.drawnmove.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PathPosition;

public class PathView extends View implements View.OnTouchListener {

    /**
     * Markers along the drawn path: the gesture's first sample, one more each time the path grows
     * past segmentLength, and possibly the last sample on release.
     */
    ArrayList<PathPosition> generatedPoints = new ArrayList<PathPosition>();
    /**
     * Every raw sample of the current gesture in order, batched history samples included.
     */
    List<PathPosition> touchPoints = new ArrayList<PathPosition>();

    /**
     * Path length the next marker waits for; starts at 150 and grows by 150 per marker. Static, so
     * every PathView shares it.
     */
    private static float segmentLength = 150;
    static Paint linePaint = new Paint();
    Paint shadowPaint = new Paint();
    Paint arrowPaint = new Paint();

    /**
     * Heading in degrees between consecutive markers, filled on release and cleared on
     * ACTION_DOWN; static and public, so all instances and outside readers share it.
     */
    public static ArrayList<Integer> angles = new ArrayList<Integer>();
    PathMeasure pathMeasure = new PathMeasure();

    //Implementation of flag
    public Rect flagBounds = new Rect();
    public Resources resources = this.getResources();
    public BitmapDrawable flagDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.flag);
    public Bitmap flagBitmap = flagDrawable.getBitmap();

    // Shadow, line and arrow colors
    static int[] paintColors = new int[3];
    
    boolean firstTouch = true;
    int colorIndex = 0;

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        // linePaint is static, so each new PathView replaces the shared line paint and resets
        // paintColors below; setPaintColors must come after construction to last.
        linePaint = new Paint();
        linePaint.setColor(Color.DKGRAY);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(80f);
        linePaint.setStyle(Paint.Style.STROKE);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(15f);
        arrowPaint.setColor(Color.WHITE);
        
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStrokeWidth(60f);
        shadowPaint.setStyle(Paint.Style.STROKE);
        
        paintColors[0] = Color.WHITE;
        paintColors[1] = Color.DKGRAY;
        paintColors[2] = Color.DKGRAY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        boolean first = true;

        // Samples are read in pairs: the even index is the quadTo control point and the next odd
        // one its end, so 5 samples give moveTo(s0), quadTo(s2,s3), lineTo(s4), and s1 is not
        // used.
        for (int i = 0; i < touchPoints.size(); i += 2) {
            PathPosition point = touchPoints.get(i);
            if (first) {
                first = false;
                path.moveTo(point.x, point.y);
            } else if (i < touchPoints.size() - 1) {
                PathPosition next = touchPoints.get(i + 1);
                path.quadTo(point.x, point.y, next.x, next.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }

        // The 60-pixel black stroke goes over the 80-pixel line, leaving a 10-pixel rim of line
        // color on each side.
        canvas.drawPath(path, linePaint);
        canvas.drawPath(path, shadowPaint);

        // Markers are added here during redraws, at most one per onDraw call.
        pathMeasure.setPath(path, false);
        addPointAlongPath(pathMeasure);

        for (int i = 0; i < generatedPoints.size(); i++) {
            try {
                if (angles.size() != 0) {
                    drawArrow(arrowPaint, canvas, generatedPoints.get(i).x,
                            generatedPoints.get(i).y,
                            generatedPoints.get((i + 1)).x,
                            generatedPoints.get((i + 1)).y);
                }
            } catch (IndexOutOfBoundsException e) {
            }
        }
        
        // The flag is drawn last so it sits on top of the path; flagBounds is set in onTouch.
        canvas.drawBitmap(flagBitmap, null, flagBounds, null);
        // These colors take effect on the next draw, since both strokes are already drawn.
        applyColors(canvas, paintColors);
    }
    
    // Computes the rotated arrowhead points; nothing is drawn
    private void drawArrow(Paint mArrowPaint, Canvas canvas, float cX, float cY, float tX, float tY) {
        mArrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        float width = 50;
        float height = 50;
        final float pointyOriginalX = tX;
        final float pointyOriginalY = tY;

        final float[] points1 = { pointyOriginalX - width, pointyOriginalY,
                pointyOriginalX + 5,
                pointyOriginalY + 5 };
        final float[] points2 = { pointyOriginalX - 3,
                pointyOriginalY - 3,
                pointyOriginalX,
                pointyOriginalY + height };

        final double angle = Math.atan2(tY - cY, tX - cX) * 180 / Math.PI;

        Matrix matrix = new Matrix();
        matrix.setRotate((float) (45 + angle), pointyOriginalX,
                pointyOriginalY);
        matrix.mapPoints(points1);
        matrix.mapPoints(points2);

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // A new press wipes the previous gesture's samples, markers, headings and threshold.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            angles.clear();
            touchPoints.clear();
            generatedPoints.clear();
            segmentLength = 150;
            firstTouch = true;
            invalidate();
        }
        // Every action other than UP records samples, so the press point becomes the first sample.
        if (event.getAction() != MotionEvent.ACTION_UP) {

            view.performClick();
            // Each historical sample, then the event's own point, is recorded as its own position.
            for (int i = 0; i <= event.getHistorySize(); i++) {
                PathPosition eventPos = new PathPosition(this);
                eventPos.x = i < event.getHistorySize() ? event.getHistoricalX(i) : event.getX();
                eventPos.y = i < event.getHistorySize() ? event.getHistoricalY(i) : event.getY();

                touchPoints.add(eventPos);
	            
                if (firstTouch) {
                    generatedPoints.add(eventPos);
                    System.out.println("xxf " + generatedPoints.get(0).x + " yyf " + generatedPoints.get(0).y);
                    firstTouch = false;
                }
	            
            }
            // The flag's bottom edge is centered on the newest sample and spans a quarter of the
            // bitmap on each axis; a 200 by 160 bitmap gives a 50 by 40 box.
            if(touchPoints.size() > 1){
	            flagBounds.set(
	            		(int) (touchPoints.get(touchPoints.size() - 1).x - (flagBitmap.getWidth() * 0.125)), 
	            		(int) (touchPoints.get(touchPoints.size() - 1).y - (flagBitmap.getHeight() * 0.25)), 
	            		(int) (touchPoints.get(touchPoints.size() - 1).x + (flagBitmap.getWidth() * 0.125)), 
	            		(int) (touchPoints.get(touchPoints.size() - 1).y));
            }
            invalidate();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            System.out.println(pathMeasure.getLength() % 150.0F);
            // A leftover of at least half a segment, measured at the last draw, earns a final
            // marker at the release point; a 420-pixel path leaves 420 % 150 = 120, so one is
            // added.
            if (pathMeasure.getLength() % 150.0F >= 75.0F) {
                generatedPoints.add(touchPoints.get(touchPoints.size() - 1));
                System.out.println("xxe " + touchPoints.get(touchPoints.size() - 1).x
                        + " yye " + touchPoints.get(touchPoints.size() - 1).y
                        + " size " + generatedPoints.size());
            }
            computeAngles();
            invalidate();

        }

        return super.onTouchEvent(event);
    }

    /**
     * Uses atan2(dx, dy), so 0 degrees points along +y (down the screen) and 90 along +x; from
     * (0,0) to (10,0) gives 90.
     */
    private double angleBetween(int centerX, int centerY, int targetX,
            int targetY) {
        return (Math.atan2(targetX - centerX, targetY - centerY)) * 180 / Math.PI;
    }

    /**
     * Appends without clearing, relying on ACTION_DOWN. Each marker is passed as angleBetween's
     * first point and its predecessor as the target, so the heading runs from marker i back to
     * i-1: markers (0,0) then (0,100) give atan2(0,-100) = 180.
     */
    public void computeAngles() {
        for (int i = 1; i < generatedPoints.size(); i++) {

            double targetX = generatedPoints.get(i).x;
            double targetY = generatedPoints.get(i).y;
            double centerX = generatedPoints.get(i - 1).x;
            double centerY = generatedPoints.get(i - 1).y;

            int degrees = (int) angleBetween((int) targetX,
                    (int) targetY,
                    (int) centerX,
                    (int) centerY);
            angles.add(degrees);

        }
    }

    /**
     * Takes the newest touch sample, not the exact point at the threshold; a 320-pixel path with
     * segmentLength 150 adds one marker and raises it to 300, and the next call adds another.
     */
    public void addPointAlongPath(PathMeasure pathMeasure) {
        if (segmentLength < pathMeasure.getLength()) {
            segmentLength += 150;
            generatedPoints.add(touchPoints.get(touchPoints.size() - 1));
            System.out.println("xx " + touchPoints.get(touchPoints.size() - 1).x
                    + " yy " + touchPoints.get(touchPoints.size() - 1).y
                    + " size " + generatedPoints.size());

            try {
                if (generatedPoints.size() > 1) {

                    int degrees = (int) angleBetween((int) generatedPoints.get(generatedPoints.size() - 2).x,
                            (int) generatedPoints.get(generatedPoints.size() - 2).y,
                            (int) generatedPoints.get(generatedPoints.size() - 1).x,
                            (int) generatedPoints.get(generatedPoints.size() - 1).y);
                }
            } catch (ArrayIndexOutOfBoundsException e) {

            }
        }
    }
    
    /**
     * Copies entries into the shared paintColors and sets the shared line paint from index 1 at
     * once; shadow and arrow follow at the next onDraw through applyColors.
     */
    public static void setPaintColors(int[] colors){
		for(int i = 0; i < colors.length; i++){
			paintColors[i] = colors[i];
		}
    	linePaint.setColor(colors[1]);
    }
    
    /**
     * Index 0 colors the shadow and 2 the arrow; colors needs at least three entries. The line keeps
     * the color setPaintColors or cycleLineColor gave it.
     */
    public void applyColors(Canvas canvas, int[] colors){
    	shadowPaint.setColor(colors[0]);    	
    	arrowPaint.setColor(colors[2]);
    }
    
    /**
     * Calls apply paintColors[0], [1] and [2] in turn; once colorIndex passes 2 a call only resets
     * it and leaves the color unchanged.
     */
    public void cycleLineColor(){
    	if(colorIndex > 2 || paintColors.length == 0){
    		colorIndex = 0;
    	}else{
    		linePaint.setColor(paintColors[colorIndex]);
    	}
    	colorIndex++;
    }

	/**
	 * Returns the list itself, which the next ACTION_DOWN clears.
	 */
	public ArrayList<PathPosition> getGeneratedPoints() {
		return generatedPoints;
	}
}
