/*
 * Sets up a 5-frame backward pose through three kinds of tracks: constant asset names, per-axis
 * scale pairs and eased point offsets. Each scale pair is a PairTrack of two FloatStepTrack
 * children that PairTrack samples at the same frame. The offsets use EaseTrack on both axes,
 * scaled from each part's offsets point. The one exception is the mouth's y axis, which uses a
 * JitterTrack.
 */
package unnamed;

import android.graphics.Point;

public class BackwardExpression extends CharacterModel {
    public BackwardExpression(Point[] basePoints, int[] partWidths) {
        // 5 frames; every track below is also built with length 5.
        super(5, basePoints, partWidths);
    }

    @Override
    protected void initPartNames() {
        // For BACKWARD, AssetNames gives the background model_background_blink and gives eyebrows,
        // eyes and mouth the suffix _b.
        Expression anyExpression = Expression.BACKWARD;
        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(
                new StringConstTrack(5, AssetNames.buildBackgroundName(anyExpression)));
        setPartValues(FacePart.EYEBROW_LEFT,
                new StringConstTrack(5, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, anyExpression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT,
                new StringConstTrack(5, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, anyExpression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));
        // Eyes and mouth stay on frame 1 throughout, giving eye_01_l_b_01 for index 0.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(
                new StringConstTrack(5, AssetNames.buildAssetName(FacePart.EYE_LEFT, anyExpression, partIndices[FacePart.EYE_LEFT.ordinal()], 1)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(
                new StringConstTrack(5, AssetNames.buildAssetName(FacePart.EYE_RIGHT, anyExpression, partIndices[FacePart.EYE_RIGHT.ordinal()], 1)));
        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(
                new StringConstTrack(5, AssetNames.buildAssetName(FacePart.MOUTH, anyExpression, partIndices[FacePart.MOUTH.ordinal()], 1)));
        setPartValues(FacePart.GLASSES,
                new StringConstTrack(5, AssetNames.buildPartName(FacePart.GLASSES, anyExpression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE,
                new StringConstTrack(5, AssetNames.buildPartName(FacePart.MUSTACHE, anyExpression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }

    @Override
    protected void initPartScales() {
        // Every part gets two 5-frame FloatStepTrack children that both start from 1.0. The second
        // argument differs by part and axis: -0.05 for eyebrows, -0.05 and -0.1 for eyes, -0.1 for
        // mouth and glasses, and -0.08 for the mustache.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setCompositeTrack(
                new PairTrack(5,
                        new FloatStepTrack(5, 1.0f, -0.05f),
                        new FloatStepTrack(5, 1.0f, -0.05f)
                )
        );
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setCompositeTrack(
                new PairTrack(5,
                        new FloatStepTrack(5, 1.0f, -0.05f),
                        new FloatStepTrack(5, 1.0f, -0.05f)
                )
        );
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setCompositeTrack(
                new PairTrack(5,
                        new FloatStepTrack(5, 1.0f, -0.05f),
                        new FloatStepTrack(5, 1.0f, -0.1f)
                )
        );
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setCompositeTrack(
                new PairTrack(5,
                        new FloatStepTrack(5, 1.0f, -0.05f),
                        new FloatStepTrack(5, 1.0f, -0.1f)
                )
        );
        parts[FacePart.MOUTH.ordinal()].timelines.setCompositeTrack(
                new PairTrack(5,
                        new FloatStepTrack(5, 1.0f, -0.1f),
                        new FloatStepTrack(5, 1.0f, -0.1f)
                )
        );
        parts[FacePart.GLASSES.ordinal()].timelines.setCompositeTrack(
                new PairTrack(5,
                        new FloatStepTrack(5, 1.0f, -0.1f),
                        new FloatStepTrack(5, 1.0f, -0.1f)
                )
        );
        parts[FacePart.MUSTACHE.ordinal()].timelines.setCompositeTrack(
                new PairTrack(5,
                        new FloatStepTrack(5, 1.0f, -0.08f),
                        new FloatStepTrack(5, 1.0f, -0.08f)
                )
        );
    }

    @Override
    protected void initPartOffsets() {
        // The x axis always passes true and the y axis false to EaseTrack; most x factors are -0.5
        // of the part's x offset.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setPointTrack(
                new PointTrack(5,
                        new EaseTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.5f, true),
                        new EaseTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -1.0f, false)
                )
        );
        // Reads the EYEBROW_LEFT offset with the same factors as the left brow.
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setPointTrack(
                new PointTrack(5,
                        new EaseTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.5f, true),
                        new EaseTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -1.0f, false)
                )
        );
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setPointTrack(
                new PointTrack(5,
                        new EaseTrack(5, offsets[FacePart.EYE_LEFT.ordinal()].x * -0.5f, true),
                        new EaseTrack(5, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.5f, false)
                )
        );
        // The x factor here is -0.25, against -0.5 for the left eye. An x offset of 40 yields -10
        // here, where the left eye's factor would give -20.
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setPointTrack(
                new PointTrack(5,
                        new EaseTrack(5, offsets[FacePart.EYE_RIGHT.ordinal()].x * -0.25f, true),
                        new EaseTrack(5, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.5f, false)
                )
        );
        // The mouth's y axis uses a JitterTrack with arguments 0, -0.05·y and -0.5·y; a y offset
        // of 60 gives -3 and -30.
        parts[FacePart.MOUTH.ordinal()].timelines.setPointTrack(
                new PointTrack(5,
                        new EaseTrack(5, offsets[FacePart.MOUTH.ordinal()].x * -0.5f, true),
                        new JitterTrack(5, 0.f, offsets[FacePart.MOUTH.ordinal()].y * -0.05f, offsets[FacePart.MOUTH.ordinal()].y * -0.5f, false)
                )
        );
        parts[FacePart.GLASSES.ordinal()].timelines.setPointTrack(
                new PointTrack(5,
                        new EaseTrack(5, offsets[FacePart.GLASSES.ordinal()].x * -0.5f, true),
                        new EaseTrack(5, offsets[FacePart.GLASSES.ordinal()].y * -0.5f, false)
                )
        );
        parts[FacePart.MUSTACHE.ordinal()].timelines.setPointTrack(
                new PointTrack(5,
                        new EaseTrack(5, offsets[FacePart.MUSTACHE.ordinal()].x * -0.5f, true),
                        new EaseTrack(5, offsets[FacePart.MUSTACHE.ordinal()].y * -0.5f, false)
                )
        );
    }
}
