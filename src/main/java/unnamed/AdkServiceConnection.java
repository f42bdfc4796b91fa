/*
 * Runs when Android binds the service. It stores the remote proxy on the manager, registers the
 * manager's callback forwarder, then calls open.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class AdkServiceConnection implements ServiceConnection {

  final AdkServiceManager owner;

  AdkServiceConnection(AdkServiceManager owner) {
    this.owner = owner;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {

    this.owner.remote = AdkServiceStub.asInterface(service);

    try{
      // Both calls share one try, so if registerCallback throws, open is skipped.
      this.owner.remote.registerCallback(this.owner.callback);
      this.owner.remote.open();

    } catch (RemoteException e) {
      e.printStackTrace();
    }

    // This runs even when the try failed, because the RemoteException is only logged.
    this.owner.connected.set(true);

  }

  @Override
  public void onServiceDisconnected(ComponentName name) {

  }

}
