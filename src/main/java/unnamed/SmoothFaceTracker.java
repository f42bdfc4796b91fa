/*
 * Follows one face across FaceFrame results in the same way as FaceTracker: it filters the
 * horizontal centre with SmoothKalmanFilter and takes the vertical centre raw. It differs in its
 * limits. Two misses in a row end tracking, a single miss does not zero trackCount, stability
 * needs trackCount above 3, and no listener is notified. The filter's reset also restores the
 * covariance to identity. startTracking() must succeed before processFrame() has any effect.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;

import java.text.DecimalFormat;

public class SmoothFaceTracker extends SmoothKalmanFilter
{
    private static final DecimalFormat formatter = new DecimalFormat("0.00");
    private RectF bounds = new RectF(), scratchRect = new RectF();
    private PointF center = new PointF();
    private int missCount, trackCount;
    private float faceRadius = 0,faceX, faceY;
    private boolean tracking = false;
    private int trackedIndex = -1;
    private float smoothX = 0, smoothY = 0;
    private Paint paint;

    public SmoothFaceTracker()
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

    public boolean isTracking()
    {
        return tracking;
    }

    public int getTrackCount()
    {
        return trackCount;
    }

    public boolean isStable()
    {
        // For example, the start gives 1 and matched frames give 2, 3 and 4, and 4 is stable. A
        // miss between matches keeps the count, so 1, 2, miss, 3, 4 also reaches stable.
        return trackCount > 3;
    }

    public boolean startTracking(FaceFrame frame, int index)
    {
        boolean retVal = false;
        PointF mid = new PointF();

        // Fails and zeroes trackCount when tracking is already on or when index is not below
        // frame.count.
        if(!isInitialized() && index >= 0 && frame.count > index)
        {
            FaceDetector.Face face = frame.faces[index];
            face.getMidPoint(mid);

            float radius = face.eyesDistance();
            bounds.left = mid.x - radius;
            bounds.top = mid.y - radius;
            bounds.right = mid.x + radius;
            bounds.bottom = mid.y + radius;

            // Here reset() also sets the covariance back to identity, so each new track starts
            // from the same gain.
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

    public boolean processFrame(FaceFrame frame)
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
            if(frame.count > 0)
            {
                // search our arrays for a face that's likely to be our target
                for(int i=0; i<frame.count; i++)
                {
                    // The first overlapping square in array order wins. intersect changes bounds
                    // only on a match, and bounds is then replaced with the face's square.
                    FaceDetector.Face face = frame.faces[i];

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
                    // Only x is smoothed. For example, with position 100, velocity 0 and identity
                    // covariance, a measurement of 110 gives a gain of 3/3.1, about 0.97, so x
                    // ends near 109.7.
                    smoothY = newY;

                    center.x = smoothX;
                    center.y = smoothY;

                    // Re-centring the square on the smoothed point keeps the next frame's gate on
                    // the filtered position.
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
                    // On a miss, x is extrapolated with the last velocity, y keeps its last value
                    // and trackCount is kept.
                    center.x = smoothX;
                    center.y = smoothY;

                    bounds.left = smoothX - faceRadius;
                    bounds.top = smoothY - faceRadius;
                    bounds.right = smoothX + faceRadius;
                    bounds.bottom = smoothY + faceRadius;

                    // The second consecutive miss ends tracking; a match in between puts missCount
                    // back to 0.
                    if(++missCount >= 2)
                    {
                        // reset the Kalman filter if it fails to converge or if
                        // no faces are present. stop tracking the user

                        reset();
                        missCount = 0;
                        trackCount = 0;
                        tracking = false;
                        trackedIndex = -1;
                        setInitialized(false);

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

                // user is occluded or out of frame
                if(++missCount >= 2)
                {
                    reset();
                    missCount = 0;
                    trackCount = 0;
                    tracking = false;
                    trackedIndex = -1;
                    setInitialized(false);
                }
            }

            // Returns false whenever the tracker is not initialized, including the frame on which
            // tracking was lost.
            retVal = tracking;
        }

        return retVal;
    }
}
