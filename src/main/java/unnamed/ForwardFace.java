/*
 * Sets up a forward-facing pose on CharacterModel. It passes 5 to the base and gives every track
 * here a count of 5. It overrides names, scales and offsets, but not rotations. Names are constant
 * except for the mouth, which runs over its base asset. Scales pair two FloatStepTrack values per
 * part, each built as (5, 1, s) with s chosen per part. Offsets pair an x EaseTrack with a y
 * track, whose values are scaled from the caller's offsets and mostly negated.
 */
package unnamed;

import android.graphics.Point;

public class ForwardFace extends CharacterModel {
    public ForwardFace(Point[] offsets, int[] partIndices) {
        // The 5 here matches the count given to each name, scale and offset track below.
        super(5, offsets, partIndices);
    }

    @Override
    protected void initPartNames() {
        Expression expression = Expression.FORWARD;

        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(5, AssetNames.buildBackgroundName(expression)));
        setPartValues(FacePart.EYEBROW_LEFT, new StringConstTrack(5, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT, new StringConstTrack(5, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));

        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(new StringConstTrack(5, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 1)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(new StringConstTrack(5, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 1)));

        // The mouth is the only part here with a changing name: the base asset built with 0, with
        // arguments 1 and 1. Both eyes stay on the asset built with 1.
        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 0), 1f, 1f));

        setPartValues(FacePart.GLASSES, new StringConstTrack(5, AssetNames.buildPartName(FacePart.GLASSES, expression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE, new StringConstTrack(5, AssetNames.buildPartName(FacePart.MUSTACHE, expression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }

    @Override
    protected void initPartScales() {
        // Eyebrows use 0.1 on both components of the pair.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.1f), new FloatStepTrack(5, 1, 0.1f)));
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.1f), new FloatStepTrack(5, 1, 0.1f)));

        // Eyes use 0.2 on the first component and 0.1 on the second, so the two components differ
        // only for the eyes.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.2f), new FloatStepTrack(5, 1, 0.1f)));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.2f), new FloatStepTrack(5, 1, 0.1f)));

        parts[FacePart.MOUTH.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.1f), new FloatStepTrack(5, 1, 0.1f)));

        // Glasses share the eyebrow values.
        parts[FacePart.GLASSES.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.1f), new FloatStepTrack(5, 1, 0.1f)));
        // The mustache uses 0.01, a tenth of the eyebrow value.
        parts[FacePart.MUSTACHE.ordinal()].timelines.setCompositeTrack(new PairTrack(5, new FloatStepTrack(5, 1, 0.01f), new FloatStepTrack(5, 1, 0.01f)));
    }

    @Override
    protected void initPartOffsets() {
        // Within each PointTrack, the first EaseTrack gets true and the second gets false. For
        // example, an offset of (40, 12) gives -40 and -12 here.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setPointTrack(new PointTrack(5,
                new EaseTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -1.0f, true),
                new EaseTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -1.0f, false)
        ));
        // The right eyebrow's x is divided by 8 and not negated. For example, x = 40 gives 5,
        // against -40 for the left eyebrow.
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setPointTrack(new PointTrack(5,
                new EaseTrack(5, offsets[FacePart.EYEBROW_RIGHT.ordinal()].x / 8f, true),
                new EaseTrack(5, offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -1.0f, false)
        ));
        // x * -3 is computed as an int and then divided by the float 4f. For example, x = 40 gives
        // -120 / 4f = -30.0. The y value is halved and negated.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setPointTrack(new PointTrack(5,
                new EaseTrack(5, offsets[FacePart.EYE_LEFT.ordinal()].x * -3 / 4f, true),
                new EaseTrack(5, -.5f * offsets[FacePart.EYE_LEFT.ordinal()].y, false)
        ));
        // The right eye moves a quarter of its x and half of its y, both negated. For example, x =
        // 40 gives -10.
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setPointTrack(new PointTrack(5,
                new EaseTrack(5, -.25f * offsets[FacePart.EYE_RIGHT.ordinal()].x, true),
                new EaseTrack(5, -.5f * offsets[FacePart.EYE_RIGHT.ordinal()].y, false)
        ));

        // The mouth's y uses a JitterTrack with 0, 0.01·y and -0.5·y instead of an EaseTrack. For
        // example, y = 60 gives 0.6 and -30.
        parts[FacePart.MOUTH.ordinal()].timelines.setPointTrack(new PointTrack(5, new EaseTrack(5, -0.5f * offsets[FacePart.MOUTH.ordinal()].x, true),
                new JitterTrack(5, 0.0f, 0.01f * offsets[FacePart.MOUTH.ordinal()].y, -0.5f * offsets[FacePart.MOUTH.ordinal()].y, false)));

        // Glasses take half of each offset, negated.
        parts[FacePart.GLASSES.ordinal()].timelines.setPointTrack(new PointTrack(5, new EaseTrack(5, -0.5f * offsets[FacePart.GLASSES.ordinal()].x, true),
                new EaseTrack(5, -0.5f * offsets[FacePart.GLASSES.ordinal()].y, false)));
        // The mustache takes a quarter of x and half of y, both negated.
        parts[FacePart.MUSTACHE.ordinal()].timelines.setPointTrack(new PointTrack(5, new EaseTrack(5, -0.25f * offsets[FacePart.MUSTACHE.ordinal()].x, true),
                new EaseTrack(5, -0.5f * offsets[FacePart.MUSTACHE.ordinal()].y, false)));
    }
}
