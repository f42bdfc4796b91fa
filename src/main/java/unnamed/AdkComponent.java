package unnamed;

import android.content.Context;

public class AdkComponent extends BaseComponent implements DriveMotor {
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

	public void setChannels(int channel1, int channel2) {
		adk.moveWheels(channel1, channel2);
	}

	public void clearChannels(int channel3, int channel4) {
		adk.spinWheels(channel3, channel4);
	}

	public void setLed(boolean led1State, boolean led2State, boolean led3State) {
		adk.setLed(led1State, led2State, led3State);
	}
}
