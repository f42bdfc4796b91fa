/*
 * Plain x and y pair that defaults to 1.0 on both axes; PairTrack builds a new one for each
 * sampled frame.
 */
package unnamed;

public class FloatPair {
    public float x;
    public float y;

    public FloatPair() {
        x = 1.0f;
        y = 1.0f;
    }

    public FloatPair(float _x, float _y) {
        x = _x;
        y = _y;
    }
}
