/*
 * Builds a 10-frame speaking loop that passes per-part asset-name tracks to CharacterModel. Only
 * the mouth changes asset within the loop, rising over five frames and falling over five. The
 * other parts keep one name each, chosen through partIndices by FacePart ordinal.
 */
package unnamed;

import android.graphics.Point;

public class SpeakAnimation extends CharacterModel {

    public SpeakAnimation(Point[] offsets, int[] partIndices) {
        // Ten frames, matching the 10-frame tracks set below.
        super(10, offsets, partIndices);
    }

    @Override
    protected void initPartNames() {
        Expression expression = Expression.SPEAK;
        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(10, AssetNames.buildBackgroundName(expression)));
        setPartValues(FacePart.EYEBROW_LEFT, new StringConstTrack(10, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT, new StringConstTrack(10, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));
        // Both eyes stay on sequence index 1 for the whole loop.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(new StringConstTrack(10, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 1)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(new StringConstTrack(10, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 1)));

        // The mouth's base name is built once at index 0 and shared by both halves. The halves
        // take 5 + 5 = 10 frames, and the falling half starts at 5.0f, which matches the length of
        // the rising half.
        String mouthAsset = AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 0);
        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(new SequenceTrack(
                new NamedIndexTrack(5, mouthAsset, 1.0f, 1.0f),
                new NamedIndexTrack(5, mouthAsset, 5.0f, -1.0f)
                ));

        setPartValues(FacePart.GLASSES, new StringConstTrack(60, AssetNames.buildPartName(FacePart.GLASSES, expression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE, new StringConstTrack(60, AssetNames.buildPartName(FacePart.MUSTACHE, expression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }
}
