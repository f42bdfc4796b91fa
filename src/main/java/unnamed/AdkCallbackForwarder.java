/*
 * Relays callbacks from the remote ADK service to the AdkEventListeners held by the owning
 * AdkServiceManager, calling each listener in list order with the arguments unchanged.
 * AdkServiceConnection registers the manager's instance of this class with the remote once the
 * service binds. The list is read at delivery time, so register and unregister calls take effect
 * on the next event. If one listener throws, the later ones are skipped for that event.
 */
package unnamed;

/**
 * ADK service callback transfer process
 */
class AdkCallbackForwarder extends AdkServiceListenerStub {

  final AdkServiceManager owner;

  AdkCallbackForwarder(AdkServiceManager owner) {
    this.owner = owner;
  }

  @Override
  public void onUuidReceived(int uuid) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {

        l.onUuidReceived(uuid);
      }
    }

  }

  @Override
  public void onRobotId(byte robotId) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {

        l.onRobotId(robotId);
      }
    }

  }

  @Override
  public void onMotorSpeedsChanged(byte direction, byte motorLeft, byte motorRight) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {

        // The bytes are passed on in the same direction, left, right order.
        l.onMotorSpeedsChanged(direction, motorLeft, motorRight);
      }
    }

  }

  @Override
  public void onDetached() {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {

        l.onDetached();
      }
    }

  }

  @Override
  public void onStateChanged(boolean connected) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {
        // The service's onStateChanged is delivered to listeners under the name
        // onConnectionChanged.
        l.onConnectionChanged(connected);
      }
    }

  }

  @Override
  public void onSpeedChanged(byte speedId) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {
        l.onSpeedChanged(speedId);
      }
    }

  }
}
