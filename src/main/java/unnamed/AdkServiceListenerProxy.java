/*
 * Forwards listener callbacks to a binder that has no local listener object. Each method writes
 * the interface descriptor and its arguments, then transacts with codes 1 to 6, which
 * AdkServiceListenerStub.onTransact decodes in the same order. All calls are one-way, so no reply
 * parcel is used and the caller does not wait for the listener to run.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AdkServiceListenerProxy implements AdkServiceListener {

  /**
   * Binder of the remote listener; asBinder returns it, and it is what registerCallback sends to
   * the service.
   */
  private IBinder remote;

  AdkServiceListenerProxy (IBinder remote) {
    this.remote=remote;
  }
  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void onStateChanged(boolean connected) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkServiceListener");
      // true is sent as 1 and false as 0; the stub treats any nonzero value as true.
      _data.writeInt(connected ? 1 : 0 );
      // With FLAG_ONEWAY the call returns once queued, and exceptions thrown by the remote
      // listener are not reported back, hence no readException.
      remote.transact(1, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }

  @Override
  public void onDetached() throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkServiceListener");
      remote.transact(2, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }

  @Override
  public void onUuidReceived(int uuid) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkServiceListener");
      _data.writeInt(uuid);
      remote.transact(3, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }

  @Override
  public void onRobotId(byte robotId) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkServiceListener");
      _data.writeByte(robotId);
      remote.transact(4, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }

  @Override
  public void onMotorSpeedsChanged(byte direction, byte motorLeft, byte motorRight) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkServiceListener");
      // Order must stay direction, left, right, as the stub reads three bytes in turn.
      _data.writeByte(direction);
      _data.writeByte(motorLeft);
      _data.writeByte(motorRight);
      remote.transact(5, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }

  @Override
  public void onSpeedChanged(byte speedId) throws RemoteException {
    Parcel _data = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkServiceListener");
      _data.writeByte(speedId);
      remote.transact(6, _data, null, IBinder.FLAG_ONEWAY);
    } finally {
      _data.recycle();
    }
  }
}
