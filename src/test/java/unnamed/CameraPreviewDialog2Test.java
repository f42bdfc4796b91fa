package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewDialog2Test {

    @Test
    public void backKeyReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraPreviewDialog2 dialog = new CameraPreviewDialog2(activity);
        final int[] back = { 0 };
        dialog.listener = new CameraDialogListener() {
            public void onCancel() {
            }

            public void onBackPressed() {
                back[0]++;
            }
        };

        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(1, back[0]);
    }
}
