/*
 * Builds the per-part asset-name timelines for a blink of the left eye on the shared
 * CharacterModel base. Only initPartNames is overridden here; the offset, scale and rotation hooks
 * are left as inherited. Every part except the left eye gets one constant name. The left eye gets
 * a four-segment sequence over a single base asset name.
 */
package unnamed;

import android.graphics.Point;

public class BlinkLeftFace extends CharacterModel {
    public BlinkLeftFace(Point[] offsets, int[] partIndices) {
        // The 13 matches the segment counts of the left-eye sequence, 4+3+3+3, and the count given
        // to every constant track below.
        super(13, offsets, partIndices);
    }

    @Override
    protected void initPartNames() {
        Expression expression = Expression.BLINK_LEFT;

        // The background name is built from the expression alone, with no part index.
        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(13, AssetNames.buildBackgroundName(expression)));
        // Eyebrows, glasses and mustache go through the inherited setPartValues helper with
        // buildPartName, which takes no trailing number. Eyes and mouth instead set their string
        // track directly and use buildAssetName.
        setPartValues(FacePart.EYEBROW_LEFT, new StringConstTrack(13, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT, new StringConstTrack(13, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));

        // The trailing argument is 0 for the blinking eye, while the open right eye and the mouth
        // below use 1. All four blink segments reuse this one name.
        String eyeLeftAsset = AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 0);
        // The float pairs are 1 and +1, then 3 and -1, then 2 and +1, then 3 and -1, so the sign
        // of the second value alternates between segments.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(new SequenceTrack(new NamedIndexTrack(4, eyeLeftAsset, 1f, 1f),
                new NamedIndexTrack(3, eyeLeftAsset, 3f, -1f),
                new NamedIndexTrack(3, eyeLeftAsset, 2f, 1f),
                new NamedIndexTrack(3, eyeLeftAsset, 3f, -1f)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(new StringConstTrack(13, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 1)));

        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(new StringConstTrack(13, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 1)));

        setPartValues(FacePart.GLASSES, new StringConstTrack(13, AssetNames.buildPartName(FacePart.GLASSES, expression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE, new StringConstTrack(13, AssetNames.buildPartName(FacePart.MUSTACHE, expression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }
}
