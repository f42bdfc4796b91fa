/*
 * A background loop that plays the FaceView adapter's frames, at most one per 30 ms. While
 * unpaused, it reads the next frame under view.lock, restarting at frame 0 and notifying the
 * listener whenever the adapter changed, then draws outside the lock and advances. SPEAK loops;
 * any other expression pauses after its last frame and reports its end. While paused, the thread
 * polls every 100 ms until running is cleared.
 */
package unnamed;

import android.os.SystemClock;

class RenderThread extends Thread {
    final FaceView view;

    /**
     * volatile so values set from other threads are seen by this loop without locking.
     */
    private volatile boolean running = false;
    private volatile boolean paused = true;

    RenderThread(FaceView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        Expression expression = Expression.BASIC;
        PartData[] parts;
        String backgroundName = null;
        int frameIndex = 0;
        int expressionFrames = 0;

        while (running) {
            while (!paused) {
                synchronized (view.lock) {
                    // 에니메이션 adapter가 교체되였다면...
                    if (view.adapterChanged) {
                        expressionFrames = view.adapter.getRowCount();
                        expression = view.adapter.getExpression();
                        backgroundName = view.adapter.getBackgroundName();
                        view.adapterChanged = false;
                        if (view.expressionListener != null) {
                            view.expressionListener.onExpressionChanged(expression);
                        }
                        frameIndex = 0;
                    }

                    // Read under the same lock as the change flag, so the adapter cannot be
                    // swapped between the two reads.
                    parts = view.adapter.getCells(frameIndex);
                }

                long start = SystemClock.elapsedRealtime();
                // Drawn outside the lock so setAdapter never waits for a frame to finish.
                view.drawFrame(backgroundName, parts, frameIndex);
                long end = SystemClock.elapsedRealtime();

                long renderingTime = end - start;
                // Pads each frame to 30 ms: a 12 ms draw is followed by an 18 ms sleep, while a
                // draw of 30 ms or more gets none.
                if (renderingTime < 30) {
                    try {
                        Thread.sleep(30 - renderingTime);
                    } catch (InterruptedException ie) {
                    }
                }

                if (frameIndex == expressionFrames - 1) {
                    if (expression == Expression.SPEAK) {
                        frameIndex = 0;
                        continue;
                    } else {
                        // Pausing ends the inner loop, so the thread idles in the 100 ms sleep
                        // below until setAdapter or surfaceCreated unpauses it.
                        paused = true;
                        if (view.expressionListener != null) {
                            // Called after pausing and outside the lock, so a listener that calls
                            // setAdapter starts the new adapter playing.
                            view.expressionListener.onExpressionEnded(expression);
                        }
                    }
                } else {
                    ++frameIndex;
                }
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
        }
    }

    public void setRunning(boolean run) {
        running = run;
    }

    public void setPaused(boolean pause) {
        paused = pause;
    }
}
