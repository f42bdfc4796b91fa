/*
 * Sets up a single-frame resting pose that defines only asset names. Every name is held by a
 * 1-frame StringConstTrack and built from Expression.BASIC and the per-part partIndices.
 */
package unnamed;

import android.graphics.Point;

public class BasicExpression extends CharacterModel {
    public BasicExpression(Point[] basePoints, int[] partWidths) {
        // One frame, matching the length of each name track below.
        super(1, basePoints, partWidths);
    }

    @Override
    protected void initPartNames() {
        // For BASIC, AssetNames gives the background model_background_basic, gives eyebrows and
        // eyes the suffix _b, and gives the mouth _a.
        Expression anyExpression = Expression.BASIC;
        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(
                new StringConstTrack(1, AssetNames.buildBackgroundName(anyExpression)));
        setPartValues(FacePart.EYEBROW_LEFT,
                new StringConstTrack(1, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, anyExpression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT,
                new StringConstTrack(1, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, anyExpression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));
        // Eyes and mouth use frame 1, giving eye_01_l_b_01 and mouth_01_a_01 for index 0.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(
                new StringConstTrack(1, AssetNames.buildAssetName(FacePart.EYE_LEFT, anyExpression, partIndices[FacePart.EYE_LEFT.ordinal()], 1)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(
                new StringConstTrack(1, AssetNames.buildAssetName(FacePart.EYE_RIGHT, anyExpression, partIndices[FacePart.EYE_RIGHT.ordinal()], 1)));
        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(
                new StringConstTrack(1, AssetNames.buildAssetName(FacePart.MOUTH, anyExpression, partIndices[FacePart.MOUTH.ordinal()], 1)));
        setPartValues(FacePart.GLASSES,
                new StringConstTrack(1, AssetNames.buildPartName(FacePart.GLASSES, anyExpression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE,
                new StringConstTrack(1, AssetNames.buildPartName(FacePart.MUSTACHE, anyExpression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }
}
