package unnamed;

import java.util.Arrays;
import java.util.PriorityQueue;

/**
 * A* search on the grid for the automatic path mode: moves go to the 4 neighbouring cells, each
 * costs 1, and wall cells are never entered.
 */
public class GridPathPlanner {

	/**
	 * walls is indexed [x][y]. Returns the cells of a shortest path as {x, y}, start first and goal
	 * last, or null when the goal can't be reached.
	 */
	public static int[][] findPath(boolean[][] walls, int startX, int startY, int goalX, int goalY) {
		int w = walls.length, h = walls[0].length;
		if (walls[startX][startY] || walls[goalX][goalY])
			return null;
		// Cells are flattened as x*h+y; with h=5, cell (2,3) becomes 13.
		int start = startX * h + startY, goal = goalX * h + goalY;
		int[] cost = new int[w * h];
		int[] from = new int[w * h];
		boolean[] closed = new boolean[w * h];
		Arrays.fill(cost, Integer.MAX_VALUE);
		Arrays.fill(from, -1);
		// entries are {cost so far + Manhattan distance to the goal, cell}
		PriorityQueue<int[]> open = new PriorityQueue<int[]>(11, (a, b) -> a[0] - b[0]);
		cost[start] = 0;
		open.add(new int[] {Math.abs(goalX - startX) + Math.abs(goalY - startY), start});
		int[][] moves = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
		while (!open.isEmpty()) {
			int cell = open.poll()[1];
			// Polling the goal ends the search, and its cost is final because the Manhattan
			// estimate never overestimates here.
			if (cell == goal)
				break;
			// A cell can be queued several times, and the later, costlier entries are skipped
			// here.
			if (closed[cell])
				continue;
			closed[cell] = true;
			int x = cell / h, y = cell % h;
			for (int[] m : moves) {
				int nx = x + m[0], ny = y + m[1];
				if (nx < 0 || ny < 0 || nx >= w || ny >= h || walls[nx][ny])
					continue;
				int next = nx * h + ny;
				if (cost[cell] + 1 < cost[next]) {
					cost[next] = cost[cell] + 1;
					from[next] = cell;
					open.add(new int[] {cost[next] + Math.abs(goalX - nx) + Math.abs(goalY - ny), next});
				}
			}
		}
		if (cost[goal] == Integer.MAX_VALUE)
			return null;
		int[][] path = new int[cost[goal] + 1][2];
		// Walks back from the goal through from; the start's entry is -1, which ends the loop.
		for (int cell = goal, i = cost[goal]; cell != -1; cell = from[cell], i--) {
			path[i][0] = cell / h;
			path[i][1] = cell % h;
		}
		return path;
	}
}
