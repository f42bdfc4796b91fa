/*
 * Builds a 60-frame smile animation for a face made of layered parts, handing the base
 * CharacterModel three kinds of per-part track through its three overrides. The string tracks
 * choose an asset name per frame: some parts run up a numbered sequence, hold, and run back down,
 * while others keep one name. The point tracks move parts by amounts scaled from each part's own
 * base offset, so a larger face moves proportionally more. The float tracks rotate only the two
 * eyebrows. Both constructor arrays are read by FacePart ordinal throughout.
 */
package unnamed;

import android.graphics.Point;

public class SmileAnimation extends CharacterModel {

    /**
     * Passes 60 to the base as the animation length; every track built in this class also spans 60
     * frames, so changing this number means resizing all of them.
     */
    public SmileAnimation(Point[] offsets, int[] partIndices) {
        super(60, offsets, partIndices);
    }

    @Override
    protected void initPartNames() {
        // Every name below is built for SMILE, and partIndices picks each part's variant by its
        // FacePart ordinal, so the array must reach the highest ordinal used here (MUSTACHE) or
        // the lookup throws ArrayIndexOutOfBoundsException.
        Expression expression = Expression.SMILE;

        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(60, AssetNames.buildBackgroundName(expression)));

        // The three pieces last 5 + 50 + 5 = 60 frames; the held index 5 matches both the rising
        // piece's length and the falling piece's start value 5.0f, so these three numbers change
        // together.
        setPartValues(FacePart.EYEBROW_LEFT, new SequenceTrack(
                new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()], 0), 1.0f, 1.0f),
                new StringConstTrack(50, AssetNames.buildAssetName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()], 5)),
                new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.EYEBROW_LEFT, expression, partIndices[FacePart.EYEBROW_LEFT.ordinal()], 0), 5.0f, -1.0f)
                ));
        // Same numbers as the left eyebrow; keep the two in step so both brows switch assets on
        // the same frames.
        setPartValues(FacePart.EYEBROW_RIGHT, new SequenceTrack(
                new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()], 0), 1.0f, 1.0f),
                new StringConstTrack(50, AssetNames.buildAssetName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()], 5)),
                new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.EYEBROW_RIGHT, expression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()], 0), 5.0f, -1.0f)
                ));

        // Eyes use a longer ramp, 10 + 40 + 10 = 60, holding index 10, which again equals the ramp
        // length and the falling start value 10.0f.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(new SequenceTrack(
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 0), 1.0f, 1.0f),
                new StringConstTrack(40, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 10)),
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_LEFT, expression, partIndices[FacePart.EYE_LEFT.ordinal()], 0), 10.0f, -1.0f)
                ));
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(new SequenceTrack(
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 0), 1.0f, 1.0f),
                new StringConstTrack(40, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 10)),
                new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_RIGHT, expression, partIndices[FacePart.EYE_RIGHT.ordinal()], 0), 10.0f, -1.0f)
                ));

        // Mouth ramp is 6 + 48 + 6 = 60, holding index 6, tied to the 6-frame pieces and the 6.0f
        // falling start.
        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(new SequenceTrack(
                new NamedIndexTrack(6, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 0), 1.0f, 1.0f),
                new StringConstTrack(48, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 6)),
                new NamedIndexTrack(6, AssetNames.buildAssetName(FacePart.MOUTH, expression, partIndices[FacePart.MOUTH.ordinal()], 0), 6.0f, -1.0f)
                ));

        // Glasses and mustache keep one asset for the whole 60 frames and only move, through their
        // point tracks below.
        setPartValues(FacePart.GLASSES, new StringConstTrack(60, AssetNames.buildPartName(FacePart.GLASSES, expression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE, new StringConstTrack(60, AssetNames.buildPartName(FacePart.MUSTACHE, expression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }

    @Override
    protected void initPartOffsets() {
        // The x pieces take 4 + 52 + 4 = 60 frames; the left brow uses the negated offset x and
        // -0.16 while the right uses the positive values, mirroring the brows. For offset x 50,
        // the middle piece gets -8.0f here and 8.0f on the right. The two LinearValue pieces read
        // 0.0 stepping 0.1 and 0.3 stepping -0.1, so four frames going up end where the last piece
        // starts. The y track totals 60 when the repeat's first argument counts repetitions: 5 ×
        // (5 + 5) + 10. For offset y 100 the inner pieces get 0 and -1.0f, then -4.0f and 1.0f.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setPointTrack(new PointTrack(60,
                new SequenceTrack<>(
                        new SquareTrack(4, new LinearValue(0.0f, 0.1f), -offsets[FacePart.EYEBROW_LEFT.ordinal()].x),
                        new IntegerTrack(52, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.16f, 0.0f),
                        new SquareTrack(4, new LinearValue(0.3f, -0.1f), -offsets[FacePart.EYEBROW_LEFT.ordinal()].x)
                        ),
                new SequenceTrack<>(
                        new RepeatTrack<>(5, new SequenceTrack<>(
                                new IntegerTrack(5, 0.0f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.01f),
                                new IntegerTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.04f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01f)
                                )),
                        new ZeroIntTrack(10)
                        )));

        // Mirror of the left eyebrow; change both together.
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setPointTrack(new PointTrack(60,
                new SequenceTrack<>(
                        new SquareTrack(4, new LinearValue(0.0f, 0.1f), offsets[FacePart.EYEBROW_RIGHT.ordinal()].x),
                        new IntegerTrack(52, offsets[FacePart.EYEBROW_RIGHT.ordinal()].x * 0.16f, 0.0f),
                        new SquareTrack(4, new LinearValue(0.3f, -0.1f), offsets[FacePart.EYEBROW_RIGHT.ordinal()].x)
                        ),
                new SequenceTrack<>(
                        new RepeatTrack<>(5, new SequenceTrack<>(
                                new IntegerTrack(5, 0.0f, offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.01f),
                                new IntegerTrack(5, offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.04f, offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.01f)
                                )),
                        new ZeroIntTrack(10)
                        )));

        // Eyes do not move horizontally. Their vertical bob starts after 10 still frames and
        // repeats 4 times instead of 5, so it still totals 10 + 4 × 10 + 10 = 60.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setPointTrack(new PointTrack(60,
                new ZeroIntTrack(60),
                new SequenceTrack<>(
                        new ZeroIntTrack(10),
                        new RepeatTrack<>(4, new SequenceTrack<>(
                                new IntegerTrack(5, 0.0f, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.01f),
                                new IntegerTrack(5, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.04f, offsets[FacePart.EYE_LEFT.ordinal()].y * 0.01f)
                                )),
                        new ZeroIntTrack(10)
                        )));

        // Same as the left eye, and the same numbers as the glasses track, so these parts move by
        // equal amounts on every frame.
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setPointTrack(new PointTrack(60,
                new ZeroIntTrack(60),
                new SequenceTrack<>(
                        new ZeroIntTrack(10),
                        new RepeatTrack<>(4, new SequenceTrack<>(
                                new IntegerTrack(5, 0.0f, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.01f),
                                new IntegerTrack(5, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.04f, offsets[FacePart.EYE_RIGHT.ordinal()].y * 0.01f)
                                )),
                        new ZeroIntTrack(10)
                        )));

        // The mouth's vertical track totals 10 + 4 × (1 + 4 + 5) + 10 = 60. With offset y 100 the
        // pieces get 0 and 1.0f, then 10.0f, then 8.0f and -1.0f, then 6.0f and 1.0f, and finally
        // 9.0f and -1.0f. The mustache track uses identical numbers.
        parts[FacePart.MOUTH.ordinal()].timelines.setPointTrack(new PointTrack(60,
                new ZeroIntTrack(60),
                new SequenceTrack<>(
                        new IntegerTrack(10, 0.0f, offsets[FacePart.MOUTH.ordinal()].y * 0.01f),
                        new RepeatTrack<>(4, new SequenceTrack<>(
                                new IntegerTrack(1, offsets[FacePart.MOUTH.ordinal()].y * 0.10f, 0.0f),
                                new IntegerTrack(4, offsets[FacePart.MOUTH.ordinal()].y * 0.08f, offsets[FacePart.MOUTH.ordinal()].y * -0.01f),
                                new IntegerTrack(5, offsets[FacePart.MOUTH.ordinal()].y * 0.06f, offsets[FacePart.MOUTH.ordinal()].y * 0.01f)
                                )),
                        new IntegerTrack(10, offsets[FacePart.MOUTH.ordinal()].y * 0.09f, offsets[FacePart.MOUTH.ordinal()].y * -0.01f)
                        )));

        // Copy of the eye track; edit both together.
        parts[FacePart.GLASSES.ordinal()].timelines.setPointTrack(new PointTrack(60,
                new ZeroIntTrack(60),
                new SequenceTrack<>(
                        new ZeroIntTrack(10),
                        new RepeatTrack<>(4, new SequenceTrack<>(
                                new IntegerTrack(5, 0.0f, offsets[FacePart.GLASSES.ordinal()].y * -0.01f),
                                new IntegerTrack(5, offsets[FacePart.GLASSES.ordinal()].y * -0.04f, offsets[FacePart.GLASSES.ordinal()].y * 0.01f)
                                )),
                        new ZeroIntTrack(10)
                        )));

        // Copy of the mouth track; edit both together.
        parts[FacePart.MUSTACHE.ordinal()].timelines.setPointTrack(new PointTrack(60,
                new ZeroIntTrack(60),
                new SequenceTrack<>(
                        new IntegerTrack(10, 0.0f, offsets[FacePart.MUSTACHE.ordinal()].y * 0.01f),
                        new RepeatTrack<>(4, new SequenceTrack<>(
                                new IntegerTrack(1, offsets[FacePart.MUSTACHE.ordinal()].y * 0.10f, 0.0f),
                                new IntegerTrack(4, offsets[FacePart.MUSTACHE.ordinal()].y * 0.08f, offsets[FacePart.MUSTACHE.ordinal()].y * -0.01f),
                                new IntegerTrack(5, offsets[FacePart.MUSTACHE.ordinal()].y * 0.06f, offsets[FacePart.MUSTACHE.ordinal()].y * 0.01f)
                                )),
                        new IntegerTrack(10, offsets[FacePart.MUSTACHE.ordinal()].y * 0.09f, offsets[FacePart.MUSTACHE.ordinal()].y * -0.01f)
                        )));
    }

    @Override
    protected void initPartRotations() {
        // Rotations last 10 + 40 + 10 = 60 frames, and the right brow uses the opposite signs.
        // Read as a start value and a per-frame step, 0 stepping by -1 covers 0 to -9 in ten
        // frames, and the last piece climbs from -9 back to 0.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setFloatTrack(new SequenceTrack(
                new FloatValueTrack(10, 0.0f, -1.0f),
                new FloatValueTrack(40, -10.0f, 0.0f),
                new FloatValueTrack(10, -9.0f, 1.0f)
                ));
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setFloatTrack(new SequenceTrack(
                new FloatValueTrack(10, 0.0f, 1.0f),
                new FloatValueTrack(40, 10.0f, 0.0f),
                new FloatValueTrack(10, 9.0f, -1.0f)
                ));
    }
}
