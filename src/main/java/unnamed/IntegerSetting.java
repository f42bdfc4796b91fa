package unnamed;

/**
 * Base for integer-valued tracks of a fixed frame count.
 */
public abstract class IntegerSetting extends AbstractTrack<Integer> {
    public IntegerSetting(int size) {
        super(size);
    }
}
