package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class RoutePlannerTest {

    @Test
    public void planHasForwardAndTurnStepsForBothTurnDirections() {
        // east, then south (a right turn on screen), then east again (a left turn)
        ArrayList<Point> path = new ArrayList<Point>(Arrays.asList(
                new Point(0, 0), new Point(100, 0), new Point(100, 100), new Point(200, 100)));
        RoutePlanner planner = new RoutePlanner();
        // Only the 3 is tied to the numbers below, as the wheel radius in the worked comment.
        assertTrue(planner.buildPlan(path, (byte) 1, 3f, 10f, 0, 1.0));

        ArrayList<PlanStep> steps = planner.getSteps();
        MoveDirection[] expected = { MoveDirection.FORWARD, MoveDirection.RIGHT, MoveDirection.FORWARD,
                MoveDirection.LEFT, MoveDirection.FORWARD };
        assertEquals(expected.length, steps.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], steps.get(i).direction);
            assertEquals(175, steps.get(i).velocity);
        }
        // 175 rpm counts as 2 rev/s: 2*pi*3*2 units/s forward, 216 degrees/s turning, x2.8 for type 1
        assertEquals((long) (1000 * 100 / (2 * Math.PI * 3 * 2)), steps.get(0).time);
        // Worked numbers: 100 units at 2*pi*3*2 = 37.7 units/s take 2652 ms. A 90 degree turn
        // takes 1000*90/216 = 416.7 ms, times 2.8 gives 1166 ms.
        assertEquals((long) (1000 * 90 / 216.0 * 2.8), steps.get(1).time);
        // A left turn and a right turn of the same angle last equally long.
        assertEquals(steps.get(1).time, steps.get(3).time);
    }

    @Test
    public void aPathOfOnePointGivesNoPlan() {
        RoutePlanner planner = new RoutePlanner();
        // One point has no segment, so buildPlan fails and leaves no steps.
        assertFalse(planner.buildPlan(new ArrayList<Point>(Arrays.asList(new Point(2, 2))), (byte) 1, 3f, 10f, 0, 1.0));
        assertTrue(planner.getSteps().isEmpty());
    }
}
