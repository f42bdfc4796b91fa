package unnamed;

/**
 * Receiving event interface
 */
public interface AdkEventListener {

  void onStatus(byte status);

  void onCleared();

  void onValue(int value);

  /**
   * Also called by register when the service is already bound.
   */
  void onFlagChanged(boolean connected);

  void onPacketReceived(byte green, byte blue, byte red);

  void onCode(byte code);

}
