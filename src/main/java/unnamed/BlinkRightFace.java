/*
 * Builds the per-part asset-name timelines for a blink of the right eye on the shared
 * CharacterModel base, mirroring the left-eye blink with the roles of the two eyes swapped. Only
 * initPartNames is overridden. Every part except the right eye gets one constant name, and the
 * right eye gets a four-segment sequence over one base name.
 */
package unnamed;

import android.graphics.Point;

public class BlinkRightFace extends CharacterModel {
    public BlinkRightFace(Point[] offsets, int[] partIndices) {
        // The 13 equals the right-eye segment counts 4+3+3+3 and the count used by each constant
        // track below.
        super(13, offsets, partIndices);
    }

    @Override
    protected void initPartNames() {
        Expression expression = Expression.BLINK_RIGHT;

        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(13, AssetNames.buildBackgroundName(expression)));
        // Eyebrows, glasses and mustache use setPartValues with buildPartName, while eyes and
        // mouth set their string track directly with a numbered buildAssetName.
        setPartValues(FacePart.EYEBROW_LEFT, new StringConstTrack(13, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT, new StringConstTrack(13, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));

        // The left eye stays on the asset built with 1, the same number used for the mouth, while
        // the blinking right eye below is built with 0.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(new StringConstTrack(13, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 1)));
        String eyeRightAsset = AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 0);
        // The segments run 4, 3, 3 and 3 with float pairs 1/+1, 3/-1, 2/+1 and 3/-1. The sign of
        // the second value alternates between segments.
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(new SequenceTrack(new NamedIndexTrack(4, eyeRightAsset, 1f, 1f),
                new NamedIndexTrack(3, eyeRightAsset, 3f, -1f),
                new NamedIndexTrack(3, eyeRightAsset, 2f, 1f),
                new NamedIndexTrack(3, eyeRightAsset, 3f, -1f)));

        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(new StringConstTrack(13, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 1)));

        setPartValues(FacePart.GLASSES, new StringConstTrack(13, AssetNames.buildPartName(FacePart.GLASSES, expression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE, new StringConstTrack(13, AssetNames.buildPartName(FacePart.MUSTACHE, expression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }
}
