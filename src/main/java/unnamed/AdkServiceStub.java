/*
 * Receiving side of the service interface: a subclass implements open, wheel, LED, callback and
 * status methods. onTransact decodes each code sent by AdkRemoteServiceProxy, calls the matching
 * method, and writes the no-exception marker before any result. asInterface returns the local
 * object for a locally registered binder and a proxy for others, so callers use the same interface
 * either way.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract public class AdkServiceStub extends Binder implements AdkRemoteService {

  public AdkServiceStub () {
    // Makes queryLocalInterface return this for the descriptor, which lets asInterface hand back
    // the object itself.
    this.attachInterface(this,"com.selrera.tyche.adk.IAdkService");
  }
  public static AdkRemoteService asInterface(IBinder obj) {
    AdkRemoteService in = null;
    if (obj == null) {
      return null;
    } else {
      IInterface iin = obj.queryLocalInterface("com.selrera.tyche.adk.IAdkService");
      if((iin != null)&&(iin instanceof AdkRemoteService)) {
        in = (AdkRemoteService)iin;
      } else {
        in = new AdkRemoteServiceProxy(obj);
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
        reply.writeString("com.selrera.tyche.adk.IAdkService");
        return true;
      }
      case 1:
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        this.open();
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        // Java evaluates arguments left to right, so the first int read becomes yWheelTicks,
        // matching the proxy's write order.
        this.moveWheels(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        this.spinWheels(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case 4:
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        this.setLed((data.readInt() != 0), (data.readInt() != 0), (data.readInt() != 0));
        reply.writeNoException();
        return true;
      case 5:
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        // Turns the received binder into a listener: a null binder gives null, and a locally
        // registered listener binder gives the listener object itself.
        this.registerCallback(AdkServiceListenerStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 6:
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        this.unregisterCallback(AdkServiceListenerStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 7: {
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        boolean result = this.isConnected();
        // The marker must come before the result because the proxy calls readException before
        // reading the value.
        reply.writeNoException();
        reply.writeInt((result) ? 1 : 0);
        return true;
      }
      case 8: {
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        byte result = this.getRobotType();
        reply.writeNoException();
        reply.writeByte(result);
        return true;
      }
      case 9: {
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        this.close();
        reply.writeNoException();
        return true;
      }
      case 10: {
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        byte result = this.getSpeed();
        reply.writeNoException();
        reply.writeByte(result);
        return true;
      }
      case 11: {
        data.enforceInterface("com.selrera.tyche.adk.IAdkService");
        String result = this.getFirmwareVersion();
        reply.writeNoException();
        // A null result is written as a null string and read back as null by the proxy.
        reply.writeString(result);
        return true;
      }
    }
    // Other codes go to Binder's default handling.
    return super.onTransact(code, data, reply, flags);
  }

}
