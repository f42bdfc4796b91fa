/*
 * Combines two integer tracks into a track of Points, taking x from one source and y from the
 * other at the same frame. Context is handed on to both sources. Frame resolution asks the x
 * source first and falls back to the y source when the result reaches past the x source's length.
 */
package unnamed;

import android.graphics.Point;

public class PointTrack extends Track {
    private Track<Integer> xSource = null;
    private Track<Integer> ySource = null;

    public PointTrack(int size, Track<Integer> x, Track<Integer> y) {
        super(size);
        xSource = x;
        ySource = y;
    }

    public Point getPoint(int t) {
        // A new Point on every call, so a caller may change it without affecting other frames.
        return new Point(xSource.valueAt(t), ySource.valueAt(t));
    }

    @Override
    public Object valueAt(int currentFrame) {
        return getPoint(currentFrame);
    }

    @Override
    public void setContext(PartModel context) {
        super.setContext(context);
        xSource.setContext(context);
        ySource.setContext(context);
    }

    @Override
    public int resolveFrame(Track refer, int frame) {
        // x 트랙의 범위를 넘으면 y 트랙에서 frame을 구한다.
        int newFrame1 = xSource.resolveFrame(refer, frame);
        if (newFrame1 >= xSource.getLength()) {
            return ySource.resolveFrame(refer, frame);
        }

        return newFrame1;
    }
}
