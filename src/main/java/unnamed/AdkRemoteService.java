/*
 * Declares the robot operations a client can call across a binder: wheel and LED commands,
 * callback registration, opening and closing the link, and reads of connection state, robot type,
 * speed and firmware version.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdkRemoteService extends IInterface
{
	/**
	 * The implementation forwards this to the link's spinWheels, and moveWheels to its moveWheels.
	 */
	void spinWheels(int yWheelTicks, int xWheelTicks) throws RemoteException;

	void moveWheels(int yWheelTicks, int xWheelTicks) throws RemoteException;

	void setLed(boolean led1State, boolean led2State, boolean led3State) throws RemoteException;

	void registerCallback(AdkServiceListener listener) throws RemoteException;

	void unregisterCallback(AdkServiceListener listener) throws RemoteException;

	void open() throws RemoteException;

	void close() throws RemoteException;

	/**
	 * The implementation reports true whenever the service holds a link manager.
	 */
	boolean isConnected() throws RemoteException;

	byte getRobotType() throws RemoteException;

	byte getSpeed() throws RemoteException;

	String getFirmwareVersion() throws RemoteException;
}
