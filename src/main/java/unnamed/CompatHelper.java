/*
 * Compares the running SDK level against a given version and applies fitsSystemWindows only on
 * devices at or above Ice Cream Sandwich.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class CompatHelper {

    public boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void applyFitsSystemWindows(View view) {
        if (isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            view.setFitsSystemWindows(true);
        }
    }

}
