/*
 * Pushes the move executor's current x, y and angle to the degree view, truncating the offsets to
 * whole numbers. It closes the init dialog once the angle's magnitude lies strictly between the
 * activity's min and max delta.
 */
package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

class PositionUpdateRunnable implements Runnable {
    final PositionUpdater updater;

    PositionUpdateRunnable(PositionUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        int dx = (int) ActivityDrawNMove.getMoveExecutor(updater.activity).getX();
        int dy = (int) ActivityDrawNMove.getMoveExecutor(updater.activity).getY();
        float angle = ActivityDrawNMove.getMoveExecutor(updater.activity).getAngle();

        updater.activity.degreeView.setOffsetAndAngle(dx, dy, angle);

        //Close the init dialog once the angle is within the expected range.
        if(Math.abs(angle)>ActivityDrawNMove.getMinDelta(updater.activity)&&Math.abs(angle)<ActivityDrawNMove.getMaxDelta(updater.activity)){
            ActivityDrawNMove.getInitDialog(updater.activity).dismiss();
            // The hint flag is cleared before showTutorial, so later runs within the range do not
            // show the tutorial again.
            if(updater.activity.fingerHintPending){
                updater.activity.fingerHintPending = false;
                updater.activity.showTutorial();
            }
        }
    }
}
