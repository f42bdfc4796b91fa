/*
 * Kinds of drive step; RoutePlanner emits FORWARD, LEFT and RIGHT.
 */
package unnamed;

public enum MoveDirection {
	FORWARD, BACKWARD, LEFT, RIGHT, STOP
}
