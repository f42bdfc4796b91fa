/*
 * Ball colour classes; the ordinal order must match the rows of colorCenters in
 * BallDetectionProcessor.
 */
package unnamed;

public enum BallColor {
    RED,
    YELLOW,
    BLUE,
    GREEN,
    UNKNOWN
}
