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
  public void onProgress(int bytes) {

    if(this.owner.listeners != null) {

      // Listeners are called in the order they registered, on the thread that delivers the
      // callback.
      for(AdkEventListener l : this.owner.listeners) {

        l.onValue(bytes);
      }
    }

  }

  @Override
  public void onCode(byte statusByte) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {

        l.onStatus(statusByte);
      }
    }

  }

  @Override
  public void onRgbChanged(byte green, byte blue, byte red) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {

        // Color bytes are passed on in the same green, blue, red order.
        l.onPacketReceived(green, blue, red);
      }
    }

  }

  @Override
  public void onStart() {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {

        // A start from the service is reported to listeners as onCleared.
        l.onCleared();
      }
    }

  }

  @Override
  public void onStateChanged(boolean connected) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {
        l.onFlagChanged(connected);
      }
    }

  }

  @Override
  public void onTick(byte tick) {

    if(this.owner.listeners != null) {

      for(AdkEventListener l : this.owner.listeners) {
        // A tick is reported to listeners as onCode.
        l.onCode(tick);
      }
    }

  }
}
