/*
 * Callbacks that AdkCallbackForwarder passes to each registered listener; onConnectionChanged
 * receives the service's onStateChanged flag.
 */
package unnamed;

/**
 * Receiving event interface
 */
public interface AdkEventListener {

  void onRobotId(byte robotId);

  void onDetached();

  void onUuidReceived(int uuid);

  void onConnectionChanged(boolean connected);

  void onMotorSpeedsChanged(byte direction, byte motorLeft, byte motorRight);

  void onSpeedChanged(byte speedId);

}
