/*
 * One drive step: direction, the model's rpm as velocity, and duration in milliseconds.
 */
package unnamed;

public class PlanStep {
	public MoveDirection direction;
	public long velocity;
	public long time;
}
