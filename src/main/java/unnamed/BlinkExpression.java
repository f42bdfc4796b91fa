/*
 * Sets up a 13-frame blink in which only the eye names change over time; every other part keeps
 * one name for all 13 frames. Each eye's name track is a sequence of four NamedIndexTrack segments
 * that share one frame-0 base name.
 */
package unnamed;

import android.graphics.Point;

public class BlinkExpression extends CharacterModel {
    public BlinkExpression(Point[] basePoints, int[] partWidths) {
        // 13 frames, equal to the eye segments' 4 + 3 + 3 + 3.
        super(13, basePoints, partWidths);
    }

    @Override
    protected void initPartNames() {
        Expression anyExpression = Expression.BLINK;
        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(
                new StringConstTrack(13, AssetNames.buildBackgroundName(anyExpression)));
        setPartValues(FacePart.EYEBROW_LEFT,
                new StringConstTrack(13, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, anyExpression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT,
                new StringConstTrack(13, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, anyExpression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));
        // Built once with frame 0, so the name ends in an underscore: eye_01_l_w_ for index 0. The
        // four segments reuse it with the argument pairs (1, 1), (3, -1), (2, 1) and (3, -1).
        String leftEyeName = AssetNames.buildAssetName(FacePart.EYE_LEFT, anyExpression, partIndices[FacePart.EYE_LEFT.ordinal()], 0);
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(
                new SequenceTrack(
                        new NamedIndexTrack(4, leftEyeName, 1.0f, 1.0f),
                        new NamedIndexTrack(3, leftEyeName, 3.0f, -1.0f),
                        new NamedIndexTrack(3, leftEyeName, 2.0f, 1.0f),
                        new NamedIndexTrack(3, leftEyeName, 3.0f, -1.0f)
                )
        );
        String rightEyeName = AssetNames.buildAssetName(FacePart.EYE_RIGHT, anyExpression, partIndices[FacePart.EYE_RIGHT.ordinal()], 0);
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(
                new SequenceTrack(
                        new NamedIndexTrack(4, rightEyeName, 1.0f, 1.0f),
                        new NamedIndexTrack(3, rightEyeName, 3.0f, -1.0f),
                        new NamedIndexTrack(3, rightEyeName, 2.0f, 1.0f),
                        new NamedIndexTrack(3, rightEyeName, 3.0f, -1.0f)
                )
        );
        // The mouth stays at frame 1 (mouth_01_a_01 for index 0), while the eyebrows keep BLINK's
        // _b suffix.
        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(
                new StringConstTrack(13, AssetNames.buildAssetName(FacePart.MOUTH, anyExpression, partIndices[FacePart.MOUTH.ordinal()], 1)));
        setPartValues(FacePart.GLASSES,
                new StringConstTrack(13, AssetNames.buildPartName(FacePart.GLASSES, anyExpression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE,
                new StringConstTrack(13, AssetNames.buildPartName(FacePart.MUSTACHE, anyExpression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }
}
