/*
 * Runs one motion controller's blocking performMove on its own thread, so moveAsync returns at
 * once, then reports completion.
 */
package unnamed;

class MoveThread extends Thread {
	
	final MotionController owner;
	private MoveCallback callback = null;
	private double distance;
	private double angle;
	
	public MoveThread(MotionController owner, double distance, double angle, MoveCallback callback) {
		super();
		this.owner = owner;
		this.distance = distance;
		this.angle = angle;
		this.callback = callback;
	}
	
	
	@Override
	public void run() {
		owner.performMove(distance, angle);
		
		// A null callback is allowed; onFinished runs on this thread.
		if(callback != null) {
			callback.onFinished();
		}
	}
}
