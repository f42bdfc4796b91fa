/*
 * Sets up a crying face on CharacterModel by overriding the name, offset and rotation hooks. Eyes
 * and mouth each play a three-segment name sequence: a run over the base asset, a long hold on the
 * asset built with 10, then a run back over the base asset with a negative second argument.
 * Offsets come from two private builders. eyebrowPath gives an x-only pattern, and eyePath adds a
 * y curve. The result built from each left-side part is set on both the left and right eyebrow,
 * and on both eyes. Only the eyebrows get rotation tracks, with mirrored signs.
 */
package unnamed;

import android.graphics.Point;

/**
 * Crying face lasting 60 frames. Every name, offset and rotation track below is built to total 60.
 */
public class CryFace extends CharacterModel {
    public CryFace(Point[] offsets, int[] partIndices) {
        // The segment counts add up to 60 in each case: 10+40+10 for the names, 5+50+5 for the
        // rotations, and 10+4×(5+5)+10 or 10+40+10 for the offsets.
        super(60, offsets, partIndices);
    }

    @Override
    protected void initPartNames() {
        Expression expression = Expression.CRY;

        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(60, AssetNames.buildBackgroundName(expression)));
        // Here the eyebrows use buildAssetName with 1, unlike the other faces in these files,
        // which build eyebrow names with buildPartName.
        setPartValues(FacePart.EYEBROW_LEFT, new StringConstTrack(60, AssetNames.buildAssetName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()], 1)));
        setPartValues(FacePart.EYEBROW_RIGHT, new StringConstTrack(60, AssetNames.buildAssetName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()], 1)));


        // The first segment passes 1 and 1, and the last passes 10 and -1. The middle 40-count
        // hold uses the asset built with 10, so the hold and the start of the last run share the
        // number 10.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(new SequenceTrack(
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 0), 1F, 1F),
                new StringConstTrack(40, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 10)),
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 0), 10F, -1F)
        ));
        // The right eye uses the same three-segment layout as the left eye, but with its own part
        // index.
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(new SequenceTrack(
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 0), 1F, 1F),
                new StringConstTrack(40, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 10)),
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 0), 10F, -1F)
        ));
        // The mouth follows the eye pattern, so mouth and eye names change at the same counts: 10,
        // then 50.
        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(new SequenceTrack(
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 0), 1F, 1F),
                new StringConstTrack(40, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 10)),
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 0), 10F, -1F)
        ));

        // Glasses and mustache keep one part name for the whole 60.
        setPartValues(FacePart.GLASSES, new StringConstTrack(60, AssetNames.buildPartName(FacePart.GLASSES, expression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE, new StringConstTrack(60, AssetNames.buildPartName(FacePart.MUSTACHE, expression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }

    @Override
    protected void initPartOffsets() {
        // One track object, computed from the left eyebrow's x offset alone, is set on both
        // eyebrows. The right eyebrow's own offset is not read, and a change to this path moves
        // both.
        PointTrack eyebrowPath = eyebrowPath(offsets[FacePart.EYEBROW_LEFT.ordinal()].x);
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setPointTrack(eyebrowPath);
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setPointTrack(eyebrowPath);

        // Likewise, both eyes share one eyePath built from the left eye's x and y offsets.
        PointTrack eyePath = eyePath(offsets[FacePart.EYE_LEFT.ordinal()].x, offsets[FacePart.EYE_LEFT.ordinal()].y);
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setPointTrack(eyePath);
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setPointTrack(eyePath);

        // The mouth and mustache get their own eyebrowPath, so their y stays zero. The glasses get
        // an eyePath, so they also move on y.
        parts[FacePart.MOUTH.ordinal()].timelines.setPointTrack(eyebrowPath(offsets[FacePart.MOUTH.ordinal()].x));
        parts[FacePart.GLASSES.ordinal()].timelines.setPointTrack(eyePath(offsets[FacePart.GLASSES.ordinal()].x, offsets[FacePart.GLASSES.ordinal()].y));
        parts[FacePart.MUSTACHE.ordinal()].timelines.setPointTrack(eyebrowPath(offsets[FacePart.MUSTACHE.ordinal()].x));
    }

    @Override
    protected void initPartRotations() {
        // The counts are 5, 50 and 5, totalling 60. The right eyebrow below uses the same counts
        // with every value negated, so the two brows rotate in opposite directions.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setFloatTrack(new SequenceTrack(
                new FloatValueTrack(5,  0F,   -3F),
                new FloatValueTrack(50, -15F, 0F),
                new FloatValueTrack(5,  -12F, 3F)
        ));
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setFloatTrack(new SequenceTrack(
                new FloatValueTrack(5,  0F,   3F),
                new FloatValueTrack(50, 15F,  0F),
                new FloatValueTrack(5,  12F,  -3F)
        ));
    }

    /**
     * The x track holds zero for 10, then repeats a 5+5 pair four times, then holds zero for 10,
     * for 60 in total. The y track is zero throughout. For example, xOffset 20 gives the pairs
     * (-0.2, -0.2) and (-1.0, 0.2).
     */
    private PointTrack eyebrowPath(int xOffset) {
        return new PointTrack(60, new SequenceTrack<>(
                new ZeroIntTrack(10),
                new RepeatTrack<>(4, new SequenceTrack<>(
                        new IntegerTrack(5, -0.01F * xOffset, -0.01F * xOffset),
                        new IntegerTrack(5, -0.05F * xOffset,  0.01F * xOffset)
                )),
                new ZeroIntTrack(10)
        ), new ZeroIntTrack(60));
    }

    /**
     * The x track is identical to eyebrowPath. The y track runs 10+40+10. For example, yOffset 50
     * gives (0, 0.5), then (5.5, 0), then (4.5, -0.5).
     */
    private PointTrack eyePath(int xOffset, int yOffset) {
        return new PointTrack(60, new SequenceTrack<>(
                new ZeroIntTrack(10),
                new RepeatTrack<>(4, new SequenceTrack<>(
                        new IntegerTrack(5, -0.01F * xOffset, -0.01F * xOffset),
                        new IntegerTrack(5, -0.05F * xOffset,  0.01F * xOffset)
                )),
                new ZeroIntTrack(10)
        ), new SequenceTrack<>(
                new IntegerTrack(10,  0f, yOffset * 0.01F),
                new IntegerTrack(40, yOffset * 0.11F, 0f),
                new IntegerTrack(10, yOffset * 0.09F, -0.01F * yOffset)
        ));
    }
}
