package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback interface through which the ADK service reports events; the Binder codes for these
 * methods are fixed 1 to 6 in declaration order.
 */
public interface AdkServiceListener extends IInterface {
    void onStateChanged(boolean connected) throws RemoteException;

    void onStart() throws RemoteException;

    void onProgress(int progress) throws RemoteException;

    void onCode(byte code) throws RemoteException;

    void onRgbChanged(byte red, byte green, byte blue) throws RemoteException;

    void onTick(byte timestamp) throws RemoteException;

}
