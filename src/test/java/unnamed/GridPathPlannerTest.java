/*
 * Tests GridPathPlanner.findPath on a 5 by 5 grid indexed walls[x][y], with path cells as {x, y}.
 * They check that a path around a wall is shortest, passes no walls and moves one cell per step,
 * and that a goal fully walled off returns null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GridPathPlannerTest {

    /** A 5x5 grid with a wall on column 2, rows 0-3: the only way round is through row 4. */
    private static boolean[][] wallGrid() {
        // walls[2][0..3] fills column x = 2 except y = 4, the only gap.
        boolean[][] walls = new boolean[5][5];
        for (int y = 0; y < 4; y++)
            walls[2][y] = true;
        return walls;
    }

    @Test
    public void shortestPathGoesRoundTheWallOverNeighbourCells() {
        boolean[][] walls = wallGrid();
        // From (0, 0) to (4, 0), straight across the wall column.
        int[][] path = GridPathPlanner.findPath(walls, 0, 0, 4, 0);

        // 4 down, 4 across, 4 up: 12 moves, 13 cells
        assertEquals(13, path.length);
        assertEquals(0, path[0][0]);
        assertEquals(0, path[0][1]);
        assertEquals(4, path[12][0]);
        assertEquals(0, path[12][1]);
        for (int i = 0; i < path.length; i++) {
            assertFalse("cell " + i + " is a wall", walls[path[i][0]][path[i][1]]);
            if (i > 0)
                assertEquals(1, Math.abs(path[i][0] - path[i - 1][0]) + Math.abs(path[i][1] - path[i - 1][1]));
        }
    }

    @Test
    public void walledOffGoalGivesNoPath() {
        boolean[][] walls = wallGrid();
        // Closing the gap at (2, 4) blocks the whole column, so no path exists.
        walls[2][4] = true;
        assertNull(GridPathPlanner.findPath(walls, 0, 0, 4, 0));
    }
}
