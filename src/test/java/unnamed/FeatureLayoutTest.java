/*
 * Checks that asking FeatureLayout for 10 rects on a 1080 by 1920 screen returns the same rects,
 * in the same order, as asking for 9.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureLayoutTest {
	@Test
	public void tenPartsReuseTheNinePartLayout() {
		FeatureLayout layout = new FeatureLayout(1080, 1920);
		Rect[] nine = layout.getRects(9);
		Rect[] ten = layout.getRects(10);
		assertEquals(nine.length, ten.length);
		for (int i = 0; i < nine.length; i++)
			assertEquals(nine[i], ten[i]);
	}
}
