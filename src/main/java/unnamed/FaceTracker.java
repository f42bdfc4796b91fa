/*
 * Follows one face across detection passes, smoothing its horizontal centre with the inherited
 * Kalman filter and taking the vertical centre straight from each detection. startTracking() locks
 * onto a chosen face and must succeed before processFrame() does anything. On each later frame, a
 * face whose square overlaps the tracked square corrects the filter; if none matches, the position
 * is predicted from the last velocity. Four misses in a row end tracking, reset the filter and
 * notify the listener if one is set.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;

import java.text.DecimalFormat;

public class FaceTracker extends KalmanFilter
{
    private static final DecimalFormat formatter = new DecimalFormat("0.0");
    private TrackingLostListener listener = null;
    /**
     * bounds is the tracked face's square, with half-side faceRadius, around the smoothed centre;
     * it is the gate used to match faces in the next frame.
     */
    private RectF bounds = new RectF(), scratchRect = new RectF();
    private PointF center = new PointF();
    private int missCount, trackCount;
    private float faceRadius = 0,faceX, faceY;
    private boolean tracking = false;
    private int trackedIndex = -1;
    private float smoothX = 0, smoothY = 0;
    private Paint paint;

    public FaceTracker()
    {
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setTextSize(30f);
    }

    public int getTrackedIndex()
    {
        return trackedIndex;
    }

    public float getSmoothX()
    {
        return smoothX;
    }

    public float getSmoothY()
    {
        return smoothY;
    }

    public float getFaceX()
    {
        return faceX;
    }

    public float getFaceY()
    {
        return faceY;
    }

    public float getFaceRadius()
    {
        return faceRadius;
    }

    public boolean isTracking()
    {
        return tracking;
    }

    public boolean isStable()
    {
        // startTracking sets trackCount to 1 and each matched frame adds one, so stability needs
        // four matches in a row after the start; any miss zeroes the count.
        return trackCount > 4;
    }

    public boolean startTracking(DetectionResult result, int index)
    {
        boolean retVal = false;
        PointF mid = new PointF();

        // Fails and zeroes trackCount if tracking is already on or if index is not below
        // result.count.
        if(!isInitialized() && index >= 0 && result.count > index)
        {
            FaceDetector.Face face = result.faces[index];
            face.getMidPoint(mid);

            // The distance between the eyes serves as the half-size of the face square.
            float radius = face.eyesDistance();
            bounds.left = mid.x - radius;
            bounds.top = mid.y - radius;
            bounds.right = mid.x + radius;
            bounds.bottom = mid.y + radius;

            // reset() zeroes position and velocity, and initialize() sets position to the midpoint
            // x; the covariance is left as the earlier tracking left it.
            reset();
            initialize(mid.x);
            setInitialized(true);

            smoothX = mid.x;
            smoothY = mid.y;
            faceX = mid.x;
            faceY = mid.y;
            faceRadius = radius;

            center.x = smoothX;
            center.y = smoothY;

            missCount = 0;
            trackCount = 1;
            tracking = true;
            trackedIndex = index;
            retVal = true;
        }
        else
        {
            trackCount = 0;
        }

        return retVal;
    }

    public boolean processFrame(DetectionResult result)
    {
        float newX = 0, newY = 0;
        boolean newFace = false;
        boolean retVal = false;

        PointF mid = new PointF();

        // find the most probable face that belongs to our target user or
        // continue tracking with the old data

        // fixed time step between frames
        float dt = 1.0f;

        if(isInitialized())
        {
            if(result.count > 0)
            {
                // search our arrays for a face that's likely to be our target
                for(int i=0; i<result.count; i++)
                {
                    // The first face in array order whose square overlaps is taken, not the
                    // closest. intersect changes bounds only on a match, and bounds is then
                    // replaced with that face's square.
                    FaceDetector.Face face = result.faces[i];

                    face.getMidPoint(mid);
                    float radius = face.eyesDistance();

                    RectF facebounds = new RectF(mid.x - radius, mid.y - radius, mid.x + radius, mid.y + radius);

                    if(bounds.intersect(facebounds))
                    {
                        newX = mid.x;
                        newY = mid.y;

                        smoothX = newX;
                        smoothY = newY;

                        faceX = mid.x;
                        faceY = mid.y;

                        faceRadius = radius;
                        bounds = facebounds;
                        newFace = true;

                        trackedIndex = i;
                        break;
                    }
                }

                if(newFace)
                {
                    // if we found the new location of the user's face, correct the Kalman filter

                    smoothX = update(newX, dt);
                    // Only x is filtered. For example, with position 100, velocity 0 and identity
                    // covariance, a measurement of 110 gives a gain of 3/3.1, about 0.97, so x
                    // becomes about 109.7 and velocity about 9.7; y is taken raw.
                    smoothY = newY;

                    center.x = smoothX;
                    center.y = smoothY;

                    // Re-centring the square on the smoothed point with the latest radius keeps
                    // the next frame's gate on the filtered position.
                    bounds.left = smoothX - faceRadius;
                    bounds.top = smoothY - faceRadius;
                    bounds.right = smoothX + faceRadius;
                    bounds.bottom = smoothY + faceRadius;

                    missCount = 0;
                    trackCount++;
                    tracking = true;
                }
                else
                {
                    // no faces matched the target user, keep tracking with
                    // predictions of the kalman filter

                    smoothX = predict(dt);
                    // predict() moves x by the last velocity and grows the covariance; y keeps its
                    // last value.
                    center.x = smoothX;
                    center.y = smoothY;

                    bounds.left = smoothX - faceRadius;
                    bounds.top = smoothY - faceRadius;
                    bounds.right = smoothX + faceRadius;
                    bounds.bottom = smoothY + faceRadius;

                    trackCount = 0;
                    // The fourth consecutive miss ends tracking; a match in between puts missCount
                    // back to 0.
                    if(++missCount > 3)
                    {
                        // reset the Kalman filter if it fails to converge or if
                        // no faces are present. stop tracking the user

                        reset();
                        missCount = 0;
                        trackCount = 0;
                        tracking = false;
                        trackedIndex = -1;
                        setInitialized(false);

                        if(listener != null)
                            listener.onTrackingLost();
                    }
                }
            }
            else
            {
                // if nothing is processed continue to predict

                smoothX = predict(dt);
                center.x = smoothX;
                center.y = smoothY;

                bounds.left = smoothX - faceRadius;
                bounds.top = smoothY - faceRadius;
                bounds.right = smoothX + faceRadius;
                bounds.bottom = smoothY + faceRadius;

                trackCount = 0;
                // user is occluded or out of frame
                if(++missCount > 3)
                {
                    reset();
                    missCount = 0;
                    trackCount = 0;
                    tracking = false;
                    trackedIndex = -1;
                    setInitialized(false);

                    if(listener != null)
                        listener.onTrackingLost();
                }
            }

            // Returns false when the tracker is not initialized, which includes the frame on which
            // tracking was lost and every frame after it until startTracking succeeds again.
            retVal = tracking;
        }

        return retVal;
    }
}
