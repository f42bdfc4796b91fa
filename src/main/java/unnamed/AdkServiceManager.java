package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.selrera.tyche.adk.AdkService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Managing communication related classes
 */
public class AdkServiceManager {


  /**
   * Created eagerly, so every caller shares one listener list and one binding.
   */
  private static AdkServiceManager instance = new AdkServiceManager();

  private AdkServiceManager() {}

  /**
   * Get instance
   */
  public static AdkServiceManager getInstance() {
    return instance;
  }

  /**
   * Events are delivered on the service's threads while listeners register from others (ImuTracker
   * registers from the thread a connect event starts), so iteration works on a snapshot.
   */
  List<AdkEventListener> listeners = new CopyOnWriteArrayList<AdkEventListener>();
  AtomicBoolean connected = new AtomicBoolean(false);
  AdkRemoteService remote = null;

  /**
   * Built once and shared, so the same callback object is registered on every connect.
   */
  AdkServiceListenerStub callback = new AdkCallbackForwarder(this);
  private ServiceConnection connection = new AdkServiceConnection(this);


  public void register(Context context, AdkEventListener listener) {

    // A listener added twice still gets each event once.
    if(!listeners.contains(listener)) {
      listeners.add(listener);
    }

    // Binds only while no remote is held; the listener is told of the connection once
    // onServiceConnected fires.
    if(remote == null) {
      context.bindService(new Intent(context, AdkService.class), connection, Context.BIND_AUTO_CREATE);
    } else {

      // Already bound, so every listener, not only the new one, is told it is connected.
      for(AdkEventListener l : listeners) {
        l.onConnectionChanged(true);
      }
    }

  }

  public void unregister(Context context, AdkEventListener listener) {

    listeners.remove(listener);
    // Unbinds on each call while bound, whether or not other listeners remain (a reconnect rests
    // on this: the next register binds again and opens the accessory); a connection already
    // unbound is not unbound again, which would throw.
    if(remote != null) {
      context.unbindService(connection);
    }
    // Cleared so the next register binds again; until then every send does nothing.
    remote = null;

  }

  public void moveWheels(int x, int y) {

    try {

      // While unbound, sends are silently dropped and RemoteException is only logged.
      if(remote != null) {
        remote.moveWheels(x, y);
      }

    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  public void spinWheels(int x, int y) {

    try {

      if(remote != null) {
        remote.spinWheels(x, y);
      }

    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  public void setLed(boolean led1State,boolean led2State,boolean led3State) {

    try {

      if(remote != null) {
        remote.setLed(led1State, led2State, led3State);
      }

    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  /**
   * @return the remote service's connection state, false if not bound
   */
  public boolean isReady() {
    try {
      if(remote != null) {
        // This is the remote's own state, which can be false even while bound.
        return remote.isConnected();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }

    return false;
  }

  /**
   * 状態取得
   */
  public byte getRobotType() {

    try {

      if(remote != null) {
        return remote.getRobotType();

      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }

    // 0 is returned both when unbound and when the call fails.
    return (byte) 0;

  }
}
