/*
 * Checks that a back key sent to CameraPreviewDialog calls its listener's onBackPressed exactly
 * once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewDialogTest {

    @Test
    public void backKeyReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraPreviewDialog dialog = new CameraPreviewDialog(activity);
        final int[] back = { 0 };
        dialog.listener = new CameraDialogListener() {
            public void onCancel() {
            }

            public void onBackPressed() {
                back[0]++;
            }
        };

        // onKeyDown is called directly with a back key-down event, with no window input involved.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(1, back[0]);
    }
}
