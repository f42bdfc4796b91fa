/*
 * A Runnable that, when run, calls delayedStart on the SetupController given at construction.
 */
package unnamed;

class DelayedStartTask
implements Runnable
{
    DelayedStartTask(SetupController controller) {
        this.owner = controller;
    }

    final SetupController owner;

    public void run()
    {
        this.owner.delayedStart();
    }
}
