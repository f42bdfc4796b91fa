/*
 * Sets up a turn pose on CharacterModel with count 5, overriding names, scales, offsets and
 * rotations. Names are constant tracks. For scales, the left eyebrow and left eye get -0.01 and
 * the right ones get 0.005. Offsets come from three private builders: tiltPath for the left parts,
 * glasses and mustache; mirrorPath for the right eyebrow and eye; and shiftPath, which supplies
 * the x jitter inside tiltPath and for the mouth.
 */
package unnamed;

import android.graphics.Point;

public class LeftTurnFace extends CharacterModel {
    public LeftTurnFace(Point[] offsets, int[] partIndices) {
        // Every name, scale, offset and rotation track below is given this same count of 5.
        super(5, offsets, partIndices);
    }

    @Override
    protected void initPartNames() {
        Expression expression = Expression.LEFT_TURN;

        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(5, AssetNames.buildBackgroundName(expression)));
        // Eyebrows, glasses and mustache use setPartValues with buildPartName. Eyes and mouth use
        // buildAssetName with 1, so no part's name changes during the pose.
        setPartValues(FacePart.EYEBROW_LEFT, new StringConstTrack(5, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT, new StringConstTrack(5, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));

        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(new StringConstTrack(5, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 1)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(new StringConstTrack(5, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 1)));

        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(new StringConstTrack(5, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 1)));

        setPartValues(FacePart.GLASSES, new StringConstTrack(5, AssetNames.buildPartName(FacePart.GLASSES, expression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE, new StringConstTrack(5, AssetNames.buildPartName(FacePart.MUSTACHE, expression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }

    @Override
    protected void initPartScales() {

        // The left side gets -0.01 on both components, and the right side gets 0.005. The
        // right-turn face swaps these two values between the sides.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, -0.01f), new FloatStepTrack(5, 1, -0.01f)));
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.005f), new FloatStepTrack(5, 1, 0.005f)));

        parts[FacePart.EYE_LEFT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, -0.01f), new FloatStepTrack(5, 1, -0.01f)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.005f), new FloatStepTrack(5, 1, 0.005f)));
    }

    @Override
    protected void initPartOffsets() {
        // The left eyebrow and left eye go through tiltPath, and their right counterparts through
        // mirrorPath. Each part reads its own offset.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setPointTrack(tiltPath(offsets[FacePart.EYEBROW_LEFT.ordinal()].x, offsets[FacePart.EYEBROW_LEFT.ordinal()].y));
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setPointTrack(mirrorPath(offsets[FacePart.EYEBROW_RIGHT.ordinal()].x, offsets[FacePart.EYEBROW_RIGHT.ordinal()].y));

        parts[FacePart.EYE_LEFT.ordinal()].timelines.setPointTrack(tiltPath(offsets[FacePart.EYE_LEFT.ordinal()].x, offsets[FacePart.EYE_LEFT.ordinal()].y));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setPointTrack(mirrorPath(offsets[FacePart.EYE_RIGHT.ordinal()].x, offsets[FacePart.EYE_RIGHT.ordinal()].y));

        // The mouth moves on x only, because its y is a zero track for all 5.
        parts[FacePart.MOUTH.ordinal()].timelines.setPointTrack(new PointTrack(5, shiftPath(offsets[FacePart.MOUTH.ordinal()].x, true),
                new ZeroIntTrack(5)));

        // Glasses and mustache reuse tiltPath, so they follow the left-side motion.
        parts[FacePart.GLASSES.ordinal()].timelines.setPointTrack(tiltPath(offsets[FacePart.GLASSES.ordinal()].x, offsets[FacePart.GLASSES.ordinal()].y));
        parts[FacePart.MUSTACHE.ordinal()].timelines.setPointTrack(tiltPath(offsets[FacePart.MUSTACHE.ordinal()].x, offsets[FacePart.MUSTACHE.ordinal()].y));

    }

    @Override
    protected void initPartRotations() {
        // The rotation values split the sides: -1 for the left parts, +1 for the right parts, and 0.5
        // for the mouth.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, -1f));
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, 1f));

        parts[FacePart.EYE_LEFT.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, -1f));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, 1f));

        parts[FacePart.MOUTH.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, 0.5f));

        // Glasses and mustache take +1, the same as the right-side parts.
        parts[FacePart.GLASSES.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, 1f));
        parts[FacePart.MUSTACHE.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, 1f));
    }

    /**
     * The x component comes from shiftPath, and the y component from an EaseTrack at -1.5 times y.
     * For example, an offset of (20, 10) gives -0.8 and -30 on x, and -15 on y.
     */
    private PointTrack tiltPath(int xOffset, int yOffset) {
        return new PointTrack(5, shiftPath(xOffset, true), new EaseTrack(5, -1.5f * yOffset, false));
    }

    /**
     * Compared with tiltPath, the x jitter uses -0.06 instead of -0.04, and y becomes a
     * JitterTrack with 0.005·y and -y. For example, (20, 10) gives -1.2 and -30 on x, and 0.05 and
     * -10 on y.
     */
    private PointTrack mirrorPath(int xOffset, int yOffset) {
        return new PointTrack(5, new JitterTrack(5, 0.0f, -0.06f * xOffset, -1.5f * xOffset, true),
                new JitterTrack(5, 0.0f, 0.005f * yOffset, -1 * yOffset, false));
    }

    /**
     * The result is returned as IntegerTimeline so it can fill either axis of a PointTrack, and
     * the flag is passed through unchanged. For example, xOffset 20 gives -0.8 and -30.
     */
    private IntegerTimeline shiftPath(int xOffset, boolean xAxis) {
        return new JitterTrack(5, 0.0f, -0.04f * xOffset, -1.5f * xOffset, xAxis);
    }
}
