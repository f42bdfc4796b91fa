package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the ADK service; every call can throw RemoteException.
 */
public interface AdkRemoteService extends IInterface
{
	/**
	 * The implementation forwards this to the link's spinWheels, and sendStatus to moveWheels.
	 */
	void sendCommand(int rgbStatus, int index) throws RemoteException;

	void sendStatus(int direction, int speed) throws RemoteException;

	void setFlags(boolean flag1, boolean flag2, boolean flag3) throws RemoteException;

	void registerCallback(AdkServiceListener listener) throws RemoteException;

	void unregisterCallback(AdkServiceListener listener) throws RemoteException;

	void open() throws RemoteException;

	void close() throws RemoteException;

	boolean isConnected() throws RemoteException;

	byte getMode() throws RemoteException;

	byte getStatus() throws RemoteException;

	String getDeviceName() throws RemoteException;
}
