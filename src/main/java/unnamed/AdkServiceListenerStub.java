/*
 * Receiving side of the listener interface: a subclass implements the callbacks, and onTransact
 * decodes incoming transactions by code and calls them. asInterface gives callers either this
 * object directly, when it is registered locally under the descriptor, or an
 * AdkServiceListenerProxy around any other binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract public class AdkServiceListenerStub extends Binder implements AdkServiceListener {

  public AdkServiceListenerStub () {
    // Registers this object under the descriptor so queryLocalInterface returns it, letting
    // asInterface skip parcelling for local calls.
    this.attachInterface(this,"com.selrera.tyche.adk.IAdkServiceListener");
  }
  public static AdkServiceListener asInterface(IBinder obj) {
    AdkServiceListener in = null;
    if (obj == null) {
      return null;
    } else {
      IInterface iin = obj.queryLocalInterface("com.selrera.tyche.adk.IAdkServiceListener");
      // A local object registered under the descriptor is used as is; any other binder is wrapped
      // in a proxy.
      if((iin != null)&&(iin instanceof AdkServiceListener)) {
        in = (AdkServiceListener)iin;
      } else {
        in = new AdkServiceListenerProxy(obj);
      }
      return in;
    }
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

    switch (code) {
      case INTERFACE_TRANSACTION: {
        reply.writeString("com.selrera.tyche.adk.IAdkServiceListener");
        return true;
      }
      // No case writes to reply, because the proxy sends these calls one-way with no reply parcel.
      case 1:
        data.enforceInterface("com.selrera.tyche.adk.IAdkServiceListener");
        this.onStateChanged((data.readInt() != 0));
        return true;
      case 2:
        data.enforceInterface("com.selrera.tyche.adk.IAdkServiceListener");
        this.onDetached();
        return true;
      case 3:
        data.enforceInterface("com.selrera.tyche.adk.IAdkServiceListener");
        this.onUuidReceived(data.readInt());
        return true;
      case 4:
        data.enforceInterface("com.selrera.tyche.adk.IAdkServiceListener");
        this.onRobotId(data.readByte());
        return true;
      case 5:
        data.enforceInterface("com.selrera.tyche.adk.IAdkServiceListener");
        // Bytes are read in direction, left, right order, matching the proxy.
        this.onMotorSpeedsChanged(data.readByte(), data.readByte(), data.readByte());
        return true;
      case 6:
        data.enforceInterface("com.selrera.tyche.adk.IAdkServiceListener");
        this.onSpeedChanged(data.readByte());
        return true;
    }
    // Other codes go to Binder's default handling.
    return super.onTransact(code, data, reply, flags);
  }

}
