package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TargetTrackerTest {

    private TargetTracker tracker;

    private static TrackedTarget target(int x, int radius) {
        TrackedTarget target = new TrackedTarget();
        target.id = 0;
        target.centerX = x;
        target.centerY = 100;
        target.radius = radius;
        return target;
    }

    @Before
    public void setUp() {
        tracker = new TargetTracker();
        // Every test starts from a target 20 wide at x = 100 and checks that its bounds have not
        // grown.
        assertTrue(tracker.start(target(100, 10)));
    }

    @Test
    public void coastingKeepsTheBoundsAtTheTargetsSize() {
        for (int i = 0; i < 3; i++)
            assertTrue(tracker.advance());

        // a detection 70 pixels beside a target 20 wide is another object
        assertFalse(tracker.matchTarget(target(170, 10)));
    }

    @Test
    public void hitsKeepTheBoundsAtTheTargetsSize() {
        for (int i = 0; i < 3; i++)
            assertTrue(tracker.update(target(100, 10)));

        // After three hits in place, a detection 27 pixels to the side lies outside the bounds.
        assertFalse(tracker.matchTarget(target(127, 10)));
    }

    @Test
    public void missesKeepTheBoundsAtTheTargetsSize() {
        for (int i = 0; i < 3; i++)
            assertTrue(tracker.update(target(300, 10)));

        // Three far detections at x = 300 must neither widen the bounds nor pull them towards 170.
        assertFalse(tracker.matchTarget(target(170, 10)));
    }
}
