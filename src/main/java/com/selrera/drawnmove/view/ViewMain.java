/*
 * Grid editor view: the screen is split into square cells, and touches either paint wall cells in
 * wall mode or draw a path of cells, kept in the static brushPoints and points lists in cell
 * coordinates. onTouchEvent reads the mode flags from the hosting ActivityDrawNMove on every event
 * and turns pixels into cells by dividing by cellSize. On each manual move it appends the cell,
 * then getPath fills gaps and interpolatePoints splits diagonal steps into two side steps. onDraw
 * paints grid lines, path cells with their own start and end colors, wall cells and a flag placed
 * at the newest path cell; most state is static and shared with other code.
 */
package com.selrera.drawnmove.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.activities.ActivityIntroLogo;

import java.util.ArrayList;

import unnamed.GridRect;

@SuppressLint("ClickableViewAccessibility")
public class ViewMain extends View {

	/**
	 * Path cells in grid coordinates; static and public, and getPath swaps in a new list object,
	 * so a reference taken earlier stops seeing updates.
	 */
	public static ArrayList<Point> points = new ArrayList<Point>();

	//Paint related variables
	private Context context = null;
	private Paint startPaint = null;
	private Paint gridPaint = null;
	private Paint endPaint = null;
	private Paint trailPaint = null;
	private boolean initialized = false;
	private Drawable backgroundDrawable = null;
	/**
	 * Wall cells from wall mode; each manual path move wipes them.
	 */
	public static ArrayList<Point> brushPoints = new ArrayList<Point>();

	
	//Borders and starting position related variables
	public static int borderInset = 0;
	/**
	 * Canvas size recorded at every onDraw.
	 */
	public static int canvasWidth = 0;
	public static int canvasHeight = 0;
	public static int gridDivisions = 8;
	public int startCellX = 0;
	public int startCellY = 0;
	/**
	 * Pixel size of one cell, computed once at class load from the screen width and the initial 8
	 * divisions; later changes to gridDivisions do not update it here.
	 */
	public static int cellSize = ActivityIntroLogo.screenWidth/gridDivisions;

	//Booleans for operations
	public static boolean snapEnabled = false;
	public static boolean autoDraw = false;
	public static boolean wallMode = false;
	public static boolean pathComplete = false;
	public static boolean lockedTouch = false;
	public static boolean blocked = false;
	public static boolean flagHidden = false;
	public static boolean touchStarted = false;
	public static int counter = 0;

	public static GridRect robotCell = new GridRect();

	public static boolean touching = false;

	//Implementation of flag
	public Rect flagBounds = new Rect();
	public Resources resources = this.getResources();
	public BitmapDrawable flagDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.flag);
	public Bitmap flagBitmap = flagDrawable.getBitmap();

	//Position of touch
	int touchX;
	int touchY;

	public ViewMain(Context context) {
		super(context);
		this.context = context;
		initPaints();
	}

	public ViewMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}


	@Override
	public void onDraw(Canvas canvas) {

		canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();

		// Spacing is canvasWidth / gridDivisions in both directions, so cells are square; 8
		// divisions on a 1080-pixel canvas put a line every 135 pixels.
		for (int i = 0; i <= canvasWidth; i += (canvasWidth/gridDivisions)) {
			canvas.drawLine(i, 0, i, canvasHeight, gridPaint);
		}

		for (int i = 0; i <= canvasHeight; i += (canvasWidth/gridDivisions)) {
			canvas.drawLine(0, i, canvasWidth, i, gridPaint);
		}

		for (int i = 0; i < points.size(); i++) {
			// Cell (x, y) covers pixels x*cellSize to (x+1)*cellSize, shrunk by borderInset on
			// every side.
			canvas.drawRect((points.get(i).x * cellSize) + borderInset,
					(points.get(i).y * cellSize) + borderInset,
					((points.get(i).x + 1) * cellSize) - borderInset,
					((points.get(i).y + 1) * cellSize) - borderInset,
					gridPaint);
		}

		// Start and end cells are painted over the plain path cells; with a single cell the end
		// color covers the start.
		if(points.size() != 0){
			canvas.drawRect((points.get(0).x * cellSize) + borderInset, 
					(points.get(0).y * cellSize) + borderInset, 
					((points.get(0).x + 1) * cellSize) - borderInset, 
					((points.get(0).y + 1) * cellSize) - borderInset, 
					startPaint);

			canvas.drawRect((points.get(points.size()-1).x * cellSize) + borderInset,
					(points.get(points.size()-1).y * cellSize) + borderInset,
					((points.get(points.size()-1).x + 1) * cellSize) - borderInset,
					((points.get(points.size()-1).y + 1) * cellSize) - borderInset,
					endPaint);
		}try{
			if(brushPoints.size() != 0){
				for(int i = 0; i < brushPoints.size(); i++) {
					canvas.drawRect((brushPoints.get(i).x * cellSize) + borderInset,
							(brushPoints.get(i).y * cellSize) + borderInset,
							((brushPoints.get(i).x + 1) * cellSize) - borderInset,
							((brushPoints.get(i).y + 1) * cellSize) - borderInset,
							trailPaint);
				}
			}
		}catch(NullPointerException e){

		}

		if(!flagHidden){
			canvas.drawBitmap(flagBitmap, null, flagBounds, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// The view must sit in an ActivityDrawNMove or this cast throws; wallMode and autoPath are
		// re-read from it on every event.
		ActivityDrawNMove actDraw = ((ActivityDrawNMove)context);
		wallMode = actDraw.wallMode;
		autoDraw = actDraw.autoPath;
		touching = true;
		// While blocked, events change nothing but are still consumed.
		if(!blocked){
			if(wallMode){
				// Auto-path is forced on, so after leaving wall mode a tap goes to onAutoDrawTap
				// unless the activity resets it.
				actDraw.autoPath = true;
				Point p = new Point();
				if(ev.getAction() == MotionEvent.ACTION_DOWN){
					touchX = (int) (ev.getX());
					// Truncating division maps pixels to cells: with cellSize 135, x = 300 lands
					// in column 2.
					p.set((int) (ev.getX() / cellSize), (int) (ev.getY() / cellSize));
					// Point.equals compares coordinates, so a cell already listed is not added
					// twice.
					if(! brushPoints.contains(p)){
						brushPoints.add(p);
					}
				}else if(ev.getAction() == MotionEvent.ACTION_MOVE){

					touchY = (int) (ev.getX());
					this.setTouchPosition((int) ev.getX(), (int) ev.getY());
					int cellX = (int) (ev.getX() / cellSize);
					p.set(cellX, (int) (ev.getY() / cellSize));

					if(! brushPoints.contains(p)){
						// Cells past the last column are rejected for 8, 16 or 32 divisions; other
						// counts skip the check, and rows are never checked.
						if(	(gridDivisions != 8 || cellX < 8) &&
								(gridDivisions != 16 || cellX < 16) &&
								(gridDivisions != 32 || cellX < 32)){
							brushPoints.add(p);
						}
					}
				}
				this.invalidate();
			}

			if(!wallMode){
				flagHidden = false;
				if(ev.getAction() == MotionEvent.ACTION_DOWN){
					touchX = (int) (ev.getX());
					if(!autoDraw){
						// A manual press records the start cell and, unless a stop was requested,
						// starts a fresh path list.
						startCellX = (int) (ev.getX() / cellSize);
						startCellY = (int) (ev.getY() / cellSize);
						if(! actDraw.stopRequested){
							points = new ArrayList<Point>();
						}
						autoDraw = false;
						pathComplete = false;
						ActivityDrawNMove.pathPoints = null;
						invalidate();
					}else{
						// In auto mode the tapped cell goes to the activity instead of drawing.
						actDraw.onAutoDrawTap((int) (ev.getX() / cellSize), (int) (ev.getY() / cellSize));
					}
					invalidate();
				}else if(ev.getAction() == MotionEvent.ACTION_MOVE){

					if(!actDraw.stopRequested){ 
						touchY = (int) (ev.getX());
						if(!autoDraw){
							brushPoints.clear();
							int cellX = (int) (ev.getX() / cellSize);
							int cellY = (int) (ev.getY() / cellSize);
							// Casting truncates toward zero, so only x at or below -cellSize gives
							// a negative cell; the +1 moves column -1 to 0.
							if(cellX < 0){
								cellX += 1;
							}

							if(cellY < 0){
								cellY += 1;
							}
							this.addPointSmoothed(cellX, cellY);
							
							// Once two cells exist the path is rebuilt and diagonal steps split;
							// the flag then goes on the newest cell.
							if(points.size() >= 2){
								getPath();
								this.interpolatePoints(points);
							}
							setFlagAt(points.get(points.size()-1));
						}
					}
				}else if(ev.getAction() == MotionEvent.ACTION_UP){
					// After a stop request moves are ignored, so only the release cell is added
					// here, joined to the path the same way.
					if(actDraw.stopRequested){
						int cellX = (int) (ev.getX() / cellSize);
						int cellY = (int) (ev.getY() / cellSize);
						if(cellX < 0){
							cellX += 1;
						}

						if(cellY < 0){
							cellY += 1;
						}
						this.addPointSmoothed(cellX, cellY);
						
						if(points.size() >= 2){
							getPath();
							this.interpolatePoints(points);
						}
					}
					touching = false;
				}
			}
			
		}
		// Returning true for every action keeps MOVE and UP events arriving after DOWN.
		return true;
	}

	/**
	 * Rebuilds points so each consecutive pair is at most one cell apart per axis, stores it back,
	 * and returns a copy shifted so the first cell is (0,0): cells (2,3),(4,3) become
	 * (0,0),(1,0),(2,0). Returns null when points is empty.
	 */
	public ArrayList<Point> getPath(){
		ArrayList<Point> pathPoints = null;
		ArrayList<Point> newPathPoints = new ArrayList<Point>();
		if(points.size() != 0){
			pathPoints = new ArrayList<Point>();
			int xOffset = points.get(0).x;
			int yOffset = points.get(0).y;

			// Each pair fills up to its second point, which the next pair or the last point adds;
			// for example, points (0,0),(3,0) yield (0,0),(1,0),(2,0),(3,0).
			for(int j = 0; j < points.size()-1; j++){

				int startX = points.get(j).x;
				int startY = points.get(j).y;
				int endX = points.get(j+1).x;
				int endY = points.get(j+1).y;

				// Pairs at most one cell apart on both axes need no fill: only the pair's first
				// point is added.
				if((Math.abs(startX - endX) != 1 && Math.abs(startX - endX) != 0) || 
						(Math.abs(startY - endY) != 1 && Math.abs(startY - endY) != 0) ){

					if (startX < endX) {
						if (startY < endY) {

							// Diagonal fill steps both axes per iteration, clamping each one short
							// of the end so the end cell is left to the next pair; (0,0) to (3,1)
							// gives (0,0),(1,0),(2,0).
							int largest = (Math.abs(startX - endX) <= Math.abs(startY - endY)) ? Math.abs(startY - endY) : Math.abs(startX - endX);
							for (int i = 0; i < largest; i++) {
								int tmpStartX = startX + i;
								int tmpStartY = startY + i;

								if (tmpStartX >= endX) {
									tmpStartX = endX - 1;
								}
								if (tmpStartY >= endY) {
									tmpStartY = endY - 1;
								}
								pathPoints.add(new Point(tmpStartX, tmpStartY));
							}
						} else if (startY == endY) {
							// Straight runs add every cell from the start up to, not including,
							// the end.
							for (int i = 0; i < Math.abs(startX - endX); i++) {
								pathPoints.add(new Point(startX + i, endY));
							}

						} else {
							int largest = (Math.abs(startX - endX) <= Math.abs(startY - endY)) ? Math.abs(startY - endY) : Math.abs(startX - endX);

							for (int i = 0; i < largest; i++) {
								int tmpStartX = startX + i;
								int tmpStartY = startY - i;

								if (tmpStartX >= endX)
									tmpStartX = endX - 1;
								if (tmpStartY <= endY)
									tmpStartY = endY + 1;
								pathPoints.add(new Point(tmpStartX, tmpStartY));
							}
						}
					} else if (startX == endX) {

						if (startY < endY) {

							for (int i = 0; i < Math.abs(startY - endY); i++) {
								pathPoints.add(new Point(startX, startY + i));
							}

						} else if (startY != endY) {

							for (int i = 0; i < Math.abs(startY - endY); i++) {
								pathPoints.add(new Point(startX, startY - i));
							}
						}

					} else {

						if (startY < endY) {

							int largest = (Math.abs(startX - endX) <= Math.abs(startY - endY)) ? Math.abs(startY - endY) : Math.abs(startX - endX);

							for (int i = 0; i < largest; i++) {
								int tmpStartX = startX - i;
								int tmpStartY = startY + i;

								if (tmpStartX <= endX)
									tmpStartX = endX + 1;
								if (tmpStartY >= endY)
									tmpStartY = endY - 1;
								pathPoints.add(new Point(tmpStartX, tmpStartY));
							}
						} else if (startY == endY) {
							for (int i = 0; i < Math.abs(startX - endX); i++) {
								pathPoints.add(new Point(startX - i, endY));
							}

						} else {
							int largest = (Math.abs(startX - endX) <= Math.abs(startY - endY)) ? Math.abs(startY - endY) : Math.abs(startX - endX);

							for (int i = 0; i < largest; i++) {
								int tmpStartX = startX - i;
								int tmpStartY = startY - i;

								if (tmpStartX <= endX)
									tmpStartX = endX + 1;
								if (tmpStartY <= endY) {
									tmpStartY = endY + 1;
								}
								pathPoints.add(new Point(tmpStartX, tmpStartY));

							}
						}
					}
				}else{
					pathPoints.add(new Point(points.get(j).x, points.get(j).y));
				}
			}
			// The newest cell ends the path once, so further moves within that cell add no repeat.
			Point last = points.get(points.size()-1);
			if(pathPoints.isEmpty() || !pathPoints.get(pathPoints.size()-1).equals(last)){
				pathPoints.add(new Point(last.x, last.y));
			}
			points = pathPoints;
			invalidate();
			for(int i = 0; i < pathPoints.size(); i++){
				newPathPoints.add(new Point(pathPoints.get(i).x - xOffset, pathPoints.get(i).y - yOffset));
			}
			return newPathPoints;
		}
		return null;
	}

	/**
	 * All four colors carry alpha 0x99, so cells stay partly see-through over the background and
	 * over each other.
	 */
	private void initPaints() {

		gridPaint = new Paint();
		gridPaint.setColor(Color.parseColor("#99FFFFFF"));

		startPaint = new Paint();
		startPaint.setColor(Color.parseColor("#99FAED7D"));

		endPaint = new Paint();
		endPaint.setColor(Color.parseColor("#99FF0000"));

		trailPaint = new Paint();
		trailPaint.setColor(Color.parseColor("#99FFA2A2"));

	}

	/**
	 * Appends the cell even when it repeats the last one; getPath collapses such a repeat at the
	 * path's end.
	 */
	private void addPointSmoothed(int cellX, int cellY) {
		Point newPoint = new Point(cellX, cellY);


		points.add(newPoint);
		if(points.size() > 2){
			boolean remove = false;

			// poinX1/poinY1 is the newest cell, poinX2/poinY2 the one before, poinX3/poinY3 the
			// third-last; the checks flag a middle cell diagonal to the older one while the newest
			// is its side neighbour, as in (0,0),(1,1),(1,0).
			int poinX1 = points.get(points.size()-1).x;
			int poinY1 = points.get(points.size()-1).y;


			int poinX2 = points.get(points.size()-2).x;
			int poinY2 = points.get(points.size()-2).y;

			int poinX3 = points.get(points.size()-3).x;
			int poinY3 = points.get(points.size()-3).y;


			if(poinX3 == poinX2-1){
				if(poinY3 == poinY2-1){  //Bottom right
					if(poinX2 == poinX1 && poinY2 == poinY1+1){
						remove = true;
					}else if(poinX2 == poinX1+1 && poinY2 == poinY1){
						remove = true;
					}
				}else if(poinY3 == poinY2){ //Right
					if(poinX2 == poinX1 && poinY2 == poinY1+1){
						remove = true;
					}else if(poinX2 == poinX1 && poinY2 == poinY1-1){
						remove = true;
					}
				}else if(poinY3 == poinY2+1){ //Top right
					if(poinX2 == poinX1+1 && poinY2 == poinY1){
						remove = true;
					}else if(poinX2 == poinX1 && poinY2 == poinY1-1){
						remove = true;
					}		
				}
			}else if(poinX3 == poinX2){
				if(poinY3 == poinY2-1){ //Bottom
					if(poinX2 == poinX1-1 && poinY2 == poinY1){
						remove = true;
					}else if(poinX2 == poinX1+1 && poinY2 == poinY1){
						remove = true;
					}	
				}else if(poinY3 == poinY2){ //Center
					//Nothing Happens
				}else if(poinY3 == poinY2+1){ //Top
					if(poinX2 == poinX1+1 && poinY2 == poinY1){
						remove = true;
					}else if(poinX2 == poinX1-1 && poinY2 == poinY1){
						remove = true;
					}
				}
			}else if(poinX3 == poinX2+1){
				if(poinY3 == poinY2-1){ //Bottom left
					if(poinX2 == poinX1-1 && poinY2 == poinY1){
						remove = true;
					}else if(poinX2 == poinX1 && poinY2 == poinY1+1){
						remove = true;
					}
				}else if(poinY3 == poinY2){ //Left
					if(poinX2 == poinX1 && poinY2 == poinY1-1){
						remove = true;
					}else if(poinX2 == poinX1 && poinY2 == poinY1+1){
						remove = true;
					}
				}else if(poinY3 == poinY2+1){ //Top left
					if(poinX2 == poinX1 && poinY2 == poinY1-1){
						remove = true;
					}else if(poinX2 == poinX1-1 && poinY2 == poinY1){
						remove = true;
					}
				}
			}

			
			if(remove){
				points.remove(points.size()-1);
				points.add(new Point(cellX,cellY));
			}
		}
		this.invalidate();
	}

	/**
	 * The flag sits at the cell's top-left, raised by 20% of the bitmap height and a quarter of its
	 * width wide.
	 */
	public void setFlagAt(Point cell){
		flagBounds.set(
				borderInset + (cell.x * cellSize),
				(int) (((cell.y * cellSize) + borderInset) - (flagBitmap.getHeight() * 0.2)),
				(int) (((cell.x * cellSize) + borderInset) + (flagBitmap.getWidth() * 0.25)),
				(int) (((cell.y * cellSize) + borderInset) + (flagBitmap.getHeight() * 0.1))
				);
	}

	public void setTouchPosition(int x, int y){
		touchX = x;
		touchY = y;
	}

	/**
	 * Returns a new Point each call, so callers cannot change touchX or touchY through it.
	 */
	public Point getCurTouchPos(){
		return new Point(touchX, touchY);
	}

	/**
	 * Works in place on the given list, which onTouchEvent passes as the static points; a one-cell
	 * diagonal step gets a cell one step along x inserted after its start, so (0,0),(1,1) becomes
	 * (0,0),(1,0),(1,1). The inserted cell shares x with the next, and the loop rereads the size,
	 * so that pair is not split again.
	 */
	public ArrayList<Point> interpolatePoints(ArrayList<Point> unit){
		for(int i = 0; i < unit.size()-1; i++){
			Point p1 = new Point(unit.get(i).x, unit.get(i).y);
			Point p2 = new Point(unit.get(i+1).x, unit.get(i+1).y);

			if(p1.x < p2.x && p1.y < p2.y){
				unit.add(i+1, new Point(unit.get(i).x + 1, unit.get(i).y));
			}else if(p1.x > p2.x && p1.y < p2.y){
				unit.add(i+1, new Point(unit.get(i).x - 1, unit.get(i).y));
			}else if(p1.x > p2.x && p1.y > p2.y){
				unit.add(i+1, new Point(unit.get(i).x - 1, unit.get(i).y));
			}else if(p1.x < p2.x && p1.y > p2.y){
				unit.add(i+1, new Point(unit.get(i).x + 1, unit.get(i).y));
			}
		}
		return unit;
	}

	/**
	 * Clears walls and path together and redraws only if either held cells.
	 */
	public void clearAll(){
		if(brushPoints.size() != 0 || points.size() != 0){
			brushPoints.clear();
			points.clear();
			this.invalidate();
		}
	}
}
