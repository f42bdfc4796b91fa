/*
 * Sets up the opposite turn pose on CharacterModel with count 5, using the same four hooks as the
 * left-turn face. The scale values are swapped between sides compared with the left turn: the left
 * eyebrow gets 0.005 and the right eyebrow -0.01. The right eye gets -0.01 on its first component
 * and 0.01 on its second. Offsets mix inline JitterTrack and EaseTrack pairs with two helpers.
 * turnShift is an x jitter used for the right eye and the mouth. turnPath is a jitter-plus-ease
 * pair used for the glasses and mustache.
 */
package unnamed;

import android.graphics.Point;

public class RightTurnFace extends CharacterModel {
    public RightTurnFace(Point[] offsets, int[] partIndices) {
        // The same 5 is given to every track built below.
        super(5, offsets, partIndices);
    }

    @Override
    protected void initPartNames() {
        // The name setup matches the left-turn face, with only the expression changed.
        Expression expression = Expression.RIGHT_TURN;

        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(5, AssetNames.buildBackgroundName(expression)));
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
        // The left eyebrow's 0.005 and the right eyebrow's -0.01 swap the values the left turn
        // gives these parts.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.005f), new FloatStepTrack(5, 1, 0.005f)));
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, -0.01f), new FloatStepTrack(5, 1, -0.01f)));

        // The left eye uses 0.01 on both components. The right eye is the only part here whose two
        // components differ in sign.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.01f), new FloatStepTrack(5, 1, 0.01f)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, -0.01f), new FloatStepTrack(5, 1, 0.01f)));
    }

    @Override
    protected void initPartOffsets() {
        // This uses the left-turn mirrorPath multipliers with the signs flipped to positive. For
        // example, (20, 10) gives 1.2 and 30 on x, and 0.05 and 10 on y.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setPointTrack(new PointTrack(5, new JitterTrack(5, 0.0f, 0.06f * offsets[FacePart.EYEBROW_LEFT.ordinal()].x, 1.5f * offsets[FacePart.EYEBROW_LEFT.ordinal()].x, true),
                new JitterTrack(5, 0.0f, 0.005f * offsets[FacePart.EYEBROW_LEFT.ordinal()].y, 1 * offsets[FacePart.EYEBROW_LEFT.ordinal()].y, false)));

        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setPointTrack(new PointTrack(5, new JitterTrack(5, 0.0f, 0.04f * offsets[FacePart.EYE_LEFT.ordinal()].x, 1.5f * offsets[FacePart.EYE_LEFT.ordinal()].x, true),
                new EaseTrack(5, -1.5f * offsets[FacePart.EYE_LEFT.ordinal()].y, false)));

        // The left eye takes a positive 0.06 jitter and a -1.5 factor on both axes. For example,
        // (20, 10) gives 1.2 and -30 on x, and 0.05 and -15 on y.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setPointTrack(new PointTrack(5, new JitterTrack(5, 0.0f, 0.06f * offsets[FacePart.EYE_LEFT.ordinal()].x, -1.5f * offsets[FacePart.EYE_LEFT.ordinal()].x, true),
                new JitterTrack(5, 0.0f, 0.005f * offsets[FacePart.EYE_LEFT.ordinal()].y, -1.5f * offsets[FacePart.EYE_LEFT.ordinal()].y, false)));

        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setPointTrack(new PointTrack(5, turnShift(offsets[FacePart.EYE_RIGHT.ordinal()].x, true),
                new JitterTrack(5, 0.0f, 0.005f * offsets[FacePart.EYE_RIGHT.ordinal()].y, -1f * offsets[FacePart.EYE_LEFT.ordinal()].y, false)));

        // The mouth moves on x only, through turnShift. Its y is zero for all 5.
        parts[FacePart.MOUTH.ordinal()].timelines.setPointTrack(new PointTrack(5, turnShift(offsets[FacePart.MOUTH.ordinal()].x, true),
                new ZeroIntTrack(5)));

        parts[FacePart.GLASSES.ordinal()].timelines.setPointTrack(turnPath(offsets[FacePart.GLASSES.ordinal()].x, offsets[FacePart.GLASSES.ordinal()].y));
        parts[FacePart.MUSTACHE.ordinal()].timelines.setPointTrack(turnPath(offsets[FacePart.GLASSES.ordinal()].x, offsets[FacePart.GLASSES.ordinal()].y));
    }

    @Override
    protected void initPartRotations() {
        // Eyes and eyebrows keep the left-turn split: -1 for the left parts and +1 for the right
        // parts, each with 0 as the first value.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, -1f));
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, 1f));

        parts[FacePart.EYE_LEFT.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, -1f));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, 1f));

        // The mouth, glasses and mustache all get rotation -1 here, where the left turn gives them
        // positive values.
        parts[FacePart.MOUTH.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, -1f));

        parts[FacePart.GLASSES.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, -1f));
        parts[FacePart.MUSTACHE.ordinal()].timelines.setFloatTrack(new FloatValueTrack(5, 0, -1f));
    }

    /**
     * xOffset * -3 / 4 and yOffset * -3 / 4 are computed in int arithmetic, which truncates toward
     * zero. For example, xOffset 10 gives -30 / 4 = -7, while the jitter term 0.04 · 10 = 0.4
     * stays a float.
     */
    private PointTrack turnPath(int xOffset, int yOffset) {
        return new PointTrack(5, new JitterTrack(5, 0.0f, 0.04f * xOffset, xOffset * -3 / 4, true), new EaseTrack(5, yOffset * -3 / 4, false));
    }

    /**
     * This matches the left-turn shiftPath except that the middle factor is +0.04 instead of
     * -0.04. For example, offset 20 gives 0.8 and -30.
     */
    private IntegerTimeline turnShift(int offset, boolean xAxis) {
        return new JitterTrack(5, 0.0f, 0.04f * offset, -1.5f * offset, xAxis);
    }
}
