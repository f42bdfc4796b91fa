/*
 * Forwards connection, wheel, LED and robot-type calls to the AdkServiceManager returned by
 * getInstance() at construction, and adds no logic of its own.
 */
package unnamed;

import android.content.Context;

public class AdkComponent extends BaseComponent implements DriveMotor {
	/**
	 * Set once in the constructor and never reassigned; each public method is a one-line
	 * delegation to it.
	 */
	private AdkServiceManager adk = null;
	
	public AdkComponent(Context context, String name) {
		super(context, name);
		adk = AdkServiceManager.getInstance();

	}

	public void connect(Context hostContext, AdkEventListener listener) {
		adk.register(hostContext, listener);
	}

	public void disconnect(Context hostContext, AdkEventListener listener) {
		adk.unregister(hostContext, listener);
	}

	public boolean isConnected() {
		return adk.isReady();
	}

	public byte getRobotType() {
		return adk.getRobotType();
	}

	public void moveWheels(int x, int y) {
		adk.moveWheels(x, y);
	}

	public void spinWheels(int x, int y) {
		adk.spinWheels(x, y);
	}

	public void setLed(boolean led1State, boolean led2State, boolean led3State) {
		adk.setLed(led1State, led2State, led3State);
	}
}
