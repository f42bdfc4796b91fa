/*
 * A SurfaceView-backed widget, through GLSurfaceView, that draws an animated face on a locked
 * Canvas from a background RenderThread. surfaceCreated starts the thread and builds the bitmap
 * cache. surfaceChanged lays out each part's box from the surface size. The thread pulls frames
 * from the adapter under lock and calls drawFrame, which places each part at its layout offset
 * plus its animated offset and draws it scaled and rotated, from the cache or from a freshly
 * scaled drawable. onTouch hit-tests the positions from the last drawn frame, setAdapter swaps the
 * animation and unpauses the thread, and surfaceDestroyed stops the thread and frees the layer
 * bitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

public class FaceView extends GLSurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Side of the square cell each eye and eyebrow occupies, set by layoutParts so two cells fit
     * across and three fit down inside the margins.
     */
    private int blockSize;

    private int viewWidth;
    private int viewHeight;
    /**
     * Width of the face area: two thirds of the height when the surface is wider than 2:3, else
     * the full width.
     */
    private int faceWidth;
    private int marginX;
    private int marginY;

    private Point faceCenter;

    /**
     * Where each part was last drawn (layout offset plus animated offset), written by drawFrame on
     * the render thread and read by onTouch; an entry stays null until a part with a name is
     * drawn.
     */
    private Point[] partPositions;
    /**
     * Box size per FacePart ordinal, filled by layoutParts; the FACE and HAIR entries are never
     * set by it and stay null.
     */
    private Point[] partSizes;
    private Point[] partOffsets;

    /**
     * Guards adapter and adapterChanged between setAdapter on the caller's thread and
     * RenderThread's frame loop.
     */
    Object lock;

    /**
     * Set by setAdapter and cleared by RenderThread once it has reset to frame 0 of the new
     * adapter; surfaceCreated also reads it to decide whether to start unpaused.
     */
    boolean adapterChanged;

    AnimationAdapter adapter;
    ExpressionListener expressionListener;

    /**
     * Part bitmaps keyed by drawable name, created in surfaceCreated and set to null in
     * surfaceDestroyed, so it exists only while a surface does.
     */
    private LruCache<String, Bitmap> bitmapCache;

    /**
     * Whole-face layers drawn beneath the parts on every frame, loaded by loadBackground and
     * loadFaceAndHair and recycled when the surface goes away.
     */
    private Bitmap background;
    private Bitmap faceBitmap;
    private Bitmap hairBitmap;

    private SurfaceHolder holder;
    private RenderThread renderThread;

    private PartTouchListener touchListener;
    private TouchXYListener touchXYListener;
    private PartSizesListener partSizesListener;

    public void setTouchListener(PartTouchListener listener) {
        this.touchListener = listener;
    }

    public void setTouchXYListener(TouchXYListener listener) {
        this.touchXYListener = listener;
    }

    public void setPartSizesUpdateListener(PartSizesListener partSizesListener) {
        this.partSizesListener = partSizesListener;
    }

    public void setExpressionListener(ExpressionListener expressionListener) {
        this.expressionListener = expressionListener;
    }

    public int getBlockSize() {
        return this.blockSize;
    }

    public void cacheBitmap(String name, Bitmap bitmap) {
        // Keeps the first bitmap stored under a name, so a later call with the same name leaves
        // the cached one in place; the lookup also marks that entry as most recently used.
        Bitmap cachedBitmap = getCachedBitmap(name);
        if (null==cachedBitmap) {
            bitmapCache.put(name, bitmap);
        }
    }

    public Bitmap getCachedBitmap(String name) {
        return bitmapCache.get(name);
    }

    @Override
    public void surfaceCreated(SurfaceHolder sh) {
        Log.d("FaceView", "surfaceCreated");
        // surfaceDestroyed sets the thread back to null, so each new surface gets a fresh thread;
        // a Thread object cannot be started twice.
        if (null == this.renderThread) {
            renderThread = new RenderThread(this);
            renderThread.setRunning(true);
            renderThread.start();
        }

        // maxMemory is in bytes, so this is the heap limit in kilobytes, matching BitmapCache's
        // units; a 256 MB limit gives 262144 KB and a 32768 KB cache.
        int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = memClass / 8;

        // A new cache is made on each surface creation because surfaceDestroyed discards the
        // previous one.
        bitmapCache = new BitmapCache(this, cacheSize);
        // An expression set before the surface existed starts playing now.
        renderThread.setPaused(!adapterChanged);
    }

    @Override
    public void surfaceChanged(SurfaceHolder sh, int format, int w, int h) {
        Log.d("FaceView", "surfaceChanged");
        // Listeners receive the same array layoutParts fills, so later layouts replace the entries
        // they hold.
        this.layoutParts(w, h);
        if (null != this.partSizesListener) {
            this.partSizesListener.onPartSizesChanged(partSizes);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder sh) {
        Log.d("FaceView", "surfaceDestroyed");
        if (null != renderThread) {
            boolean retry = true;
            // Pausing ends the inner frame loop and clearing running ends the outer one, so the
            // thread exits after its current frame and at most one 100 ms idle sleep.
            renderThread.setPaused(true);
            renderThread.setRunning(false);
            // join is retried on interruption so the thread has surely ended before the bitmaps
            // below are recycled while it could still draw them.
            while (retry) {
                try {
                    renderThread.join();
                    retry = false;
                } catch (InterruptedException ie) {
                    // try again shutting down the render thread
                }
            }
            renderThread = null;
        }

        if (background!=null) {
            background.recycle();
            background = null;
        }

        if (faceBitmap!=null) {
            faceBitmap.recycle();
            faceBitmap = null;
        }

        if (hairBitmap!=null) {
            hairBitmap.recycle();
            hairBitmap = null;
        }

        // evictAll only drops the cache's references; cached part bitmaps are not recycled here.
        bitmapCache.evictAll();
        bitmapCache = null;
    }

    /**
     * Places each part around a face center inside 20% margins, in blockSize units. For 1080x1920:
     * faceWidth 1080, margins 216 and 384, ww 864, hh 1536, blockSize min(432, 512) = 432, center
     * (540, 768 + 109 + 192) = (540, 1069).
     */
    public Point[] layoutParts(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        // Wider than 2:3: for 1920x1080, 5760 > 2160, so faceWidth is 1080*2/3 = 720.
        if (w*3 > h*2) {
            faceWidth = h*2/3;
        } else {
            faceWidth = viewWidth;
        }
        marginX = (int)(w*0.2f);
        marginY = (int)(h*0.2f);
        int ww = w - marginX;
        int hh = h - marginY;
        blockSize = Math.min(ww/2, hh/3);

        int cx = ww/2 + marginX/2;
        // hh/14 moves the center slightly below the middle of the area inside the margins.
        int cy = hh/2 + (hh/14) + marginY/2;
        faceCenter = new Point(cx, cy);

        // The background box is centered horizontally, faceWidth wide and the full view height
        // tall.
        partOffsets[FacePart.BACKGROUND.ordinal()] = new Point(
                (viewWidth/2)-(faceWidth/2)
                , 0);
        partSizes[FacePart.BACKGROUND.ordinal()]
                = new Point(this.faceWidth,this.viewHeight);

        // Eyebrows are one cell each, split at center x and raised 1.5 cells; in the example the
        // left one starts at (108, 421).
        partOffsets[FacePart.EYEBROW_LEFT.ordinal()]
                = new Point(faceCenter.x - blockSize, (int)(faceCenter.y - blockSize*1.5));
        partSizes[FacePart.EYEBROW_LEFT.ordinal()]
                = new Point(blockSize,blockSize);

        partOffsets[FacePart.EYEBROW_RIGHT.ordinal()]
                = new Point(faceCenter.x, (int)(faceCenter.y - blockSize*1.5));
        partSizes[FacePart.EYEBROW_RIGHT.ordinal()]
                = new Point(blockSize,blockSize);

        // Eyes use the same split one cell above center, overlapping the lower half of the eyebrow
        // cells.
        partOffsets[FacePart.EYE_LEFT.ordinal()]
                = new Point(faceCenter.x - blockSize, faceCenter.y - blockSize);
        partSizes[FacePart.EYE_LEFT.ordinal()]
                = new Point(blockSize,blockSize);

        partOffsets[FacePart.EYE_RIGHT.ordinal()]
                = new Point(faceCenter.x, faceCenter.y - blockSize);
        partSizes[FacePart.EYE_RIGHT.ordinal()]
                = new Point(blockSize,blockSize);

        // Mouth is 4/3 of a cell wide and centered on x; with blockSize 432 it spans x 252 to 828,
        // starting at y 1112.
        partOffsets[FacePart.MOUTH.ordinal()]
                = new Point((int)(faceCenter.x - blockSize*2.0/3), (int)(faceCenter.y + blockSize/10.0));
        partSizes[FacePart.MOUTH.ordinal()]
                = new Point((int)(blockSize*4.0/3), blockSize);

        // Glasses span both eye cells, two cells wide, starting 5/6 of a cell above center.
        partOffsets[FacePart.GLASSES.ordinal()]
                = new Point(faceCenter.x - blockSize, (int)(faceCenter.y - blockSize*5.0/6));
        partSizes[FacePart.GLASSES.ordinal()]
                = new Point((int)(blockSize*2.0), blockSize);

        // Mustache is 1.5 cells wide, half a cell tall, centered on x and starting a twelfth of a
        // cell above center.
        partOffsets[FacePart.MUSTACHE.ordinal()]
                = new Point((int)(faceCenter.x - blockSize*3.0/4), (int)(faceCenter.y - blockSize/12.0));
        partSizes[FacePart.MUSTACHE.ordinal()]
                = new Point((int)(blockSize*3.0/2), (int)(blockSize/2.0));
        return partSizes;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Walks from the last ordinal down, because drawFrame paints higher indices on top, so the
        // topmost part wins; touches on GLASSES fall through to the parts under it.
        for (int i=FacePart.values().length-1; i>=0; --i) {
            FacePart part = FacePart.values()[i];
            if (part.equals(FacePart.GLASSES)) {
                continue;
            }

            int tx = (int)event.getX();
            int ty = (int)event.getY();

            // Inside the loop, so it fires once for each part examined before a hit or the end of
            // the walk.
            if (this.touchXYListener!=null) {
                touchXYListener.onTouchPosition(tx, ty, view.getWidth(), view.getHeight());
            }

            Point partOffset = partPositions[part.ordinal()];
            Point partSize = partSizes[part.ordinal()];

            // Parts not yet drawn have no position and are passed over.
            if (partOffset!=null) {
                int topGap = 0;

                if (part.equals(FacePart.EYE_LEFT) || part.equals(FacePart.EYE_RIGHT)) {
                    // Cuts the top twentieth of the view height off each eye box, 96 px on a 1920
                    // px view, so touches there fall to the eyebrows checked next.
                    topGap = this.viewHeight/20;
                }

                // Strict bounds: a touch exactly on a box edge misses that part.
                if (partOffset.x < tx && tx < partOffset.x + partSize.x
                        && partOffset.y + topGap < ty && ty < partOffset.y + partSize.y) {
                    System.out.println("::"+part.name()+", gap="+topGap);
                    if (this.touchListener!=null) {
                        this.touchListener.onPartTouched(part);
                    }
                    break;
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    /**
     * @brief 프레임을 그린다
     *
     * @param backgroundName 그리지 않고 건너뛸 파트 이름
     * @param parts
     * @param frameIndex
     */
    final void drawFrame(String backgroundName, PartData[] parts, int frameIndex) {
        // lockCanvas returns null when the surface cannot be locked, and the whole frame is then
        // skipped.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.WHITE);

            // The integer division runs before the float conversion, so a width difference of 361
            // gives 180.
            float offsetX = (viewWidth - faceWidth)/2;
            // Drawn first, in the order background, face, hair, so the parts below cover them;
            // drawPart skips any that are null.
            drawPart(canvas, background, new FloatPair(), 0f, new Point(), frameIndex, offsetX, 0f);
            drawPart(canvas, faceBitmap, new FloatPair(), 0f, new Point(), frameIndex, offsetX, 0f);
            drawPart(canvas, hairBitmap, new FloatPair(), 0f, new Point(), frameIndex, offsetX, 0f);

            // Index i must equal the FacePart ordinal, since partOffsets, partSizes and
            // partPositions share that indexing, and later indices paint over earlier ones.
            for (int i=0; i<parts.length; ++i) {
                if (parts[i].name == null) {
                    continue;
                }

                // The position is updated even for the skipped background part, so touch hit
                // testing still covers it.
                partPositions[i] = new Point(
                        partOffsets[i].x + parts[i].offset.x
                        , partOffsets[i].y + parts[i].offset.y);

                if (!parts[i].name.equals(backgroundName)) {
                    Bitmap partBitmap = this.getCachedBitmap(parts[i].name);
                    if (partBitmap!=null) {
                        // The pivot is the center of the part's box, so rotation turns the part
                        // about its own middle.
                        drawPart(canvas, partBitmap
                                , parts[i].scale
                                , parts[i].rotation
                                , new Point(
                                        partPositions[i].x + partSizes[i].x / 2
                                        , partPositions[i].y + partSizes[i].y / 2)
                                , frameIndex, partPositions[i].x, partPositions[i].y);
                    } else {
                        // Cache miss: getIdentifier looks up the drawable by the part's name and
                        // returns 0 if none exists; the decoded image is scaled to the part's box.
                        int img = getResources().getIdentifier(
                                parts[i].name
                                , "drawable"
                                , getContext().getPackageName());
                        partBitmap = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(getResources(), img)
                                , partSizes[i].x
                                , partSizes[i].y
                                , false);
                        // Stored so later frames skip the decode; the same bitmap is drawn at once
                        // below.
                        this.cacheBitmap(parts[i].name, partBitmap);
                        drawPart(canvas, partBitmap
                                , parts[i].scale
                                , parts[i].rotation
                                , new Point(
                                        partPositions[i].x + partSizes[i].x / 2
                                        , partPositions[i].y + partSizes[i].y / 2)
                                , frameIndex, partPositions[i].x, partPositions[i].y);
                    }
                }
            }
            // Releases the canvas lock and shows the frame; reached only when lockCanvas
            // succeeded.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Synchronized on the view, so calls to it are serialized with any other synchronized FaceView
     * method.
     */
    private synchronized void drawPart(Canvas canvas
            , Bitmap partBitmap
            , FloatPair scale
            , float rotation
            , Point pivot
            , int frameIndex
            , float offsetX
            , float offsetY) {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50f);

        Matrix m = new Matrix();
        // setScale resets the matrix and the post calls apply after it, so the bitmap is scaled
        // about its top-left corner, moved to (offsetX, offsetY), then rotated by rotation degrees
        // about pivot in view coordinates.
        m.setScale(scale.x, scale.y);
        m.postTranslate(offsetX, offsetY);
        m.postRotate(rotation, pivot.x, pivot.y);

        if (partBitmap!=null) {
            canvas.drawBitmap(partBitmap, m, null);
        }
    }

    /**
     * @brief 에니메이션 정보를 가진 adapter를 설정하고 그리기를 다시 시작한다
     *
     * @param adapter
     */
    public void setAdapter(AnimationAdapter adapter) {
        // A null adapter is ignored and the current animation keeps playing.
        if (adapter != null) {
            // Swapped under lock so RenderThread never reads the new flag with the old adapter;
            // the flag makes it restart at frame 0.
            synchronized (lock) {
                this.adapter = adapter;
                adapterChanged = true;
            }
            // Before a surface exists there is no thread, so only the flag records the request.
            if (null != renderThread) {
                renderThread.setPaused(false);
            }
        }
    }

    public void loadBackground(String bg) {
        // Needs a prior layoutParts, since it scales to the background box; that entry is null
        // before the first surfaceChanged.
        int img = getResources().getIdentifier(bg, "drawable", getContext().getPackageName());
        background = BitmapFactory.decodeResource(getResources(), img);
        background = Bitmap.createScaledBitmap(background
                , partSizes[FacePart.BACKGROUND.ordinal()].x
                , partSizes[FacePart.BACKGROUND.ordinal()].y
                , false);
    }

    public void loadFaceAndHair(int iFace, int iHair) {
        // Both layers are scaled to faceWidth by 85% of the view height, so this also needs a
        // prior layout; 1080x1920 gives 1080x1632.
        String faceName = AssetNames.buildPartName(FacePart.FACE, Expression.BASIC, iFace);
        String hairName = AssetNames.buildPartName(FacePart.HAIR, Expression.BASIC, iHair);
        this.faceBitmap
                = BitmapFactory.decodeResource(getResources()
                , getResources().getIdentifier(
                        faceName
                        , "drawable"
                        , getContext().getPackageName()));
        this.faceBitmap = Bitmap.createScaledBitmap(this.faceBitmap, faceWidth, (int)(this.viewHeight*0.85), false);
        this.hairBitmap
                = BitmapFactory.decodeResource(getResources()
                , getResources().getIdentifier(
                        hairName
                        , "drawable"
                        , getContext().getPackageName()));
        this.hairBitmap = Bitmap.createScaledBitmap(this.hairBitmap, faceWidth, (int)(this.viewHeight*0.85), false);
    }

    public FaceView(Context context) {
        super(context);
        init();
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sizes the per-part arrays to the number of FacePart values and registers the view for its
     * own surface callbacks and touches; both constructors run it.
     */
    private void init() {
        lock = new Object();
        partPositions = new Point[FacePart.values().length];
        partSizes = new Point[FacePart.values().length];
        partOffsets = new Point[FacePart.values().length];
        holder = getHolder();
        holder.addCallback(this);
        setOnTouchListener(this);
    }
}
