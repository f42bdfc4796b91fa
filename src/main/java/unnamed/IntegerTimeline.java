/*
 * An Integer-valued AbstractTrack that adds nothing beyond fixing the type and passing size to the
 * superclass.
 */
package unnamed;

public abstract class IntegerTimeline extends AbstractTrack<Integer> {
    public IntegerTimeline(int size) {
        super(size);
    }
}
