/*
 * Client side of a Binder interface. Each method writes the interface descriptor and its arguments
 * into a Parcel, sends it through the wrapped IBinder with a numeric transaction code, and reads
 * the reply. The codes 1 to 11 and the order of written values must match the switch in
 * AdkServiceStub.onTransact, which unpacks them and calls the real service.
 * AdkServiceStub.asInterface creates an instance when the binder has no local object for the
 * descriptor. Every call passes flags 0, so the caller blocks until the service replies.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AdkRemoteServiceProxy implements AdkRemoteService {

  /**
   * Binder of the remote service; every call goes through it, and asBinder returns it unchanged.
   */
  private IBinder remote;
    AdkRemoteServiceProxy (IBinder remote) {
    this.remote=remote;
  }
  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void open() throws RemoteException {
    // Both parcels come from the pool and are recycled in finally, so they go back even when
    // transact or readException throws; no parcel may be used after recycle.
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      // The stub's enforceInterface rejects the call if this descriptor differs from its own.
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      remote.transact(1, _data, _reply, 0);
      // Rethrows an exception the service side wrote into the reply; a normal reply starts with
      // the marker written by writeNoException.
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }


    @Override
  public void moveWheels(int yWheelTicks, int xWheelTicks) throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      // The stub reads the first int as yWheelTicks and the second as xWheelTicks, so this order is part of
      // the protocol.
      _data.writeInt(yWheelTicks);
      _data.writeInt(xWheelTicks);
      remote.transact(2, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public void spinWheels(int yWheelTicks, int xWheelTicks) throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      _data.writeInt(yWheelTicks);
      _data.writeInt(xWheelTicks);
      // Same argument layout as moveWheels, but code 3 routes it to spinWheels on the stub.
      remote.transact(3, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public void setLed(boolean led1State, boolean led2State, boolean led3State) throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      // Each flag is sent as 1 or 0, in the order led1State, led2State, led3State.
      _data.writeInt(led1State ? 1 : 0 );
      _data.writeInt(led2State ? 1 : 0 );
      _data.writeInt(led3State ? 1 : 0 );
      remote.transact(4, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public void registerCallback(AdkServiceListener callback) throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      // A null callback is sent as a null binder, which the stub's asInterface turns back into
      // null.
      _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
      remote.transact(5, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public void unregisterCallback(AdkServiceListener callback) throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
      remote.transact(6, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public boolean isConnected() throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    boolean _result;
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      remote.transact(7, _data, _reply, 0);
      _reply.readException();
      // The stub writes 1 for true and 0 for false; any nonzero int is read as true.
      _result = (0 != _reply.readInt());
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public byte getRobotType() throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    byte _result;
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      remote.transact(8, _data, _reply, 0);
      _reply.readException();
      // Read only after readException, since the stub writes the exception marker ahead of the
      // result byte.
      _result = _reply.readByte();
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public void close() throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      remote.transact(9, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public byte getSpeed() throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    byte _result;
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      remote.transact(10, _data, _reply, 0);
      _reply.readException();
      _result = _reply.readByte();
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public String getFirmwareVersion() throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    String _result;
    try {
      _data.writeInterfaceToken("com.selrera.tyche.adk.IAdkService");
      remote.transact(11, _data, _reply, 0);
      _reply.readException();
      // Can be null when the service returned null, since writeString and readString carry null
      // through.
      _result = _reply.readString();
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }
}
