/*
 * Callback interface passed through registerCallback; remote listeners receive its calls as
 * one-way transactions via AdkServiceListenerProxy, while local ones are called directly.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdkServiceListener extends IInterface {
    void onStateChanged(boolean connected) throws RemoteException;

    void onDetached() throws RemoteException;

    void onUuidReceived(int uuid) throws RemoteException;

    void onRobotId(byte robotId) throws RemoteException;

    void onMotorSpeedsChanged(byte direction, byte motorLeft, byte motorRight) throws RemoteException;

    void onSpeedChanged(byte speedId) throws RemoteException;

}
