/*
 * Shows a short toast asking the user to check the connection; FreePathStartClickListener posts it
 * on the UI thread when no accessory is connected.
 */
package unnamed;

import android.widget.Toast;

class ConnectionErrorToastRunnable implements Runnable {
    final FreePathStartClickListener clickListener;

    ConnectionErrorToastRunnable(FreePathStartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Toast.makeText(clickListener.path, "Please check out the connection", Toast.LENGTH_SHORT).show();
    }
}
