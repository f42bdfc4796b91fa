package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

//Sets a flag on the activity when the move is finished.
public class ActivityFlagSetter implements MoveCallback {
    /**
     * Set only by the constructor; onFinished writes into this activity, so the callback must not
     * outlive it.
     */
    final ActivityDrawNMove activity; //Variable for communication purpose.
    
    //Constructor.
    //1. Take an object of the class that wants to communicate with this class.
    public ActivityFlagSetter(ActivityDrawNMove activity) {
        this.activity=activity;
    }

    @Override
    public void onFinished() {
        // Nothing else is changed here, so whoever reads turnDone decides what happens next.
        activity.turnDone = true; //Mark the move as done.
    }
}
