/*
 * Configures a 60-frame angry animation for a CharacterModel by installing tracks for each face
 * part's asset names, point offsets and rotations. Each init method writes into
 * parts[...].timelines, whose setters also give every track that part's context. Names come from
 * AssetNames with Expression.ANGRY and the per-part partIndices. Offsets are scaled from the
 * per-part offsets points, so every moved distance grows with the model's layout. Segment lengths
 * in the sequences fill the same 60 frames passed to the superclass, as in 10 + 40 + 10 for the
 * eyes.
 */
package unnamed;

import android.graphics.Point;

public class AngryExpression extends CharacterModel {
    public AngryExpression(Point[] basePoints, int[] partWidths) {
        // 60 is the frame count every track below is sized to, so changing it means resizing each
        // segment as well.
        super(60, basePoints, partWidths);
    }

    @Override
    protected void initPartNames() {
        // The one expression used for every name below: for ANGRY, AssetNames gives eyebrows the
        // suffix _b, eyes and mouth _a, and the background model_background_angry.
        Expression anyExpression = Expression.ANGRY;
        // The background needs no index, and a StringConstTrack holds that single name across all
        // 60 frames.
        parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(
                new StringConstTrack(60, AssetNames.buildBackgroundName(anyExpression)));
        // buildPartName passes frame -1, so eyebrows get no frame suffix: index 0 gives
        // model_eyebrow_01_l_b.
        setPartValues(FacePart.EYEBROW_LEFT,
                new StringConstTrack(60, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, anyExpression, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
        setPartValues(FacePart.EYEBROW_RIGHT,
                new StringConstTrack(60, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, anyExpression, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));
        // Three segments of 10 + 40 + 10 = 60 frames. The middle one holds the frame-10 name,
        // eye_01_l_a_10 for index 0. The outer NamedIndexTrack segments take the frame-0 name
        // eye_01_l_a_, with its trailing underscore, and the argument pairs (1, 1) going in and
        // (10, -1) going out.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(
                new SequenceTrack(
                        new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_LEFT, anyExpression, partIndices[FacePart.EYE_LEFT.ordinal()], 0), 1.0f, 1.0f),
                        new StringConstTrack(40, AssetNames.buildAssetName(FacePart.EYE_LEFT, anyExpression, partIndices[FacePart.EYE_LEFT.ordinal()], 10)),
                        new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_LEFT, anyExpression, partIndices[FacePart.EYE_LEFT.ordinal()], 0), 10.0f,-1.f)
                )
        );
        // Same layout as the left eye; only the side suffix changes to _r.
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(
                new SequenceTrack(
                        new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_RIGHT, anyExpression, partIndices[FacePart.EYE_RIGHT.ordinal()], 0), 1.0f, 1.0f),
                        new StringConstTrack(40, AssetNames.buildAssetName(FacePart.EYE_RIGHT, anyExpression, partIndices[FacePart.EYE_RIGHT.ordinal()], 10)),
                        new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.EYE_RIGHT, anyExpression, partIndices[FacePart.EYE_RIGHT.ordinal()], 0), 10.0f, -1.f)
                )
        );
        // Same three-segment layout as the eyes; the mouth has no side suffix, so the middle name
        // for index 0 is mouth_01_a_10.
        parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(
                new SequenceTrack(
                        new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.MOUTH, anyExpression, partIndices[FacePart.MOUTH.ordinal()], 0), 1.0f, 1.0f),
                        new StringConstTrack(40, AssetNames.buildAssetName(FacePart.MOUTH, anyExpression, partIndices[FacePart.MOUTH.ordinal()], 10)),
                        new NamedIndexTrack(10, AssetNames.buildAssetName(FacePart.MOUTH, anyExpression, partIndices[FacePart.MOUTH.ordinal()], 0), 10.0f, -1.f)
                )
        );
        // expressionSuffix adds nothing for glasses or mustache, so index 0 gives
        // model_glasses_01, held for all 60 frames.
        setPartValues(FacePart.GLASSES,
                new StringConstTrack(60, AssetNames.buildPartName(FacePart.GLASSES, anyExpression, partIndices[FacePart.GLASSES.ordinal()])));
        setPartValues(FacePart.MUSTACHE,
                new StringConstTrack(60, AssetNames.buildPartName(FacePart.MUSTACHE, anyExpression, partIndices[FacePart.MUSTACHE.ordinal()])));
    }

    @Override
    protected void initPartOffsets() {
        // The x sequence runs 4 + 46 + 10 = 60 frames, with each factor scaling the eyebrow's x
        // offset: x = 100 gives 1, 12 and 9. Counting the repeat as four 10-frame passes, the y
        // sequence also totals 7 + 3 + 40 + 1 + 9 = 60.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setPointTrack(
                new PointTrack(60,
                new SequenceTrack(
                        new SquareTrack(4, new LinearValue(0.0f, 1.0f), offsets[FacePart.EYEBROW_LEFT.ordinal()].x * 0.01f),
                        new IntegerTrack(46, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * 0.12f, 0.0f),
                        new IntegerTrack(10, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * 0.09f, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.01f)
                ),
                new SequenceTrack(
                        new IntegerTrack(7, 0.0f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.04f),
                        new IntegerTrack(3, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.23f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.01f),
                        new RepeatTrack(4,
                                new SequenceTrack(
                                        new IntegerTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.19f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01f),
                                        new IntegerTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.23f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.01f)
                                )
                        ),
                        new IntegerTrack(1, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.19f, 0.0f),
                        new IntegerTrack(9, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.16f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.02f)
                )
        ));
        // Both axes read the EYEBROW_LEFT offset. The x factors are negated (-0.01, -0.11, -0.09),
        // and the y sequence is identical to the left brow's.
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setPointTrack(
                new PointTrack(60,
                new SequenceTrack(
                        new SquareTrack(4, new LinearValue(0.0f, 1.0f), offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.01f),
                        new IntegerTrack(46, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.11f, 0.0f),
                        new IntegerTrack(10, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.09f, offsets[FacePart.EYEBROW_LEFT.ordinal()].x * 0.01f)
                ),
                new SequenceTrack(
                        new IntegerTrack(7, 0.0f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.04f),
                        new IntegerTrack(3, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.23f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.01f),
                        new RepeatTrack(4,
                                new SequenceTrack(
                                        new IntegerTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.19f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01f),
                                        new IntegerTrack(5, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.23f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.01f)
                                )
                        ),
                        new IntegerTrack(1, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.19f, 0.0f),
                        new IntegerTrack(9, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.16f, offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.02f)
                )
        ));
        // The eyes share buildEyeTrack and pass only their y offset, because the x axis stays at
        // zero there.
        parts[FacePart.EYE_LEFT.ordinal()].timelines.setPointTrack(
                buildEyeTrack(offsets[FacePart.EYE_LEFT.ordinal()].y)
        );
        parts[FacePart.EYE_RIGHT.ordinal()].timelines.setPointTrack(
                buildEyeTrack(offsets[FacePart.EYE_RIGHT.ordinal()].y)
        );
        parts[FacePart.MOUTH.ordinal()].timelines.setPointTrack(
                buildMouthTrack(offsets[FacePart.MOUTH.ordinal()].y)
        );
        // Glasses reuse the eye motion and the mustache reuses the mouth motion, each scaled by
        // its own y offset.
        parts[FacePart.GLASSES.ordinal()].timelines.setPointTrack(
                buildEyeTrack(offsets[FacePart.GLASSES.ordinal()].y)
        );
        parts[FacePart.MUSTACHE.ordinal()].timelines.setPointTrack(
                buildMouthTrack(offsets[FacePart.MUSTACHE.ordinal()].y)
        );
    }

    @Override
    protected void initPartRotations() {
        // Segments run 3 + 49 + 6 + 2 = 60 frames. The right eyebrow below uses the same lengths
        // with every value negated.
        parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setFloatTrack(
                new SequenceTrack(
                        new FloatValueTrack(3, 0.0f, 8.0f),
                        new FloatValueTrack(49, 24.0f, 0.0f),
                        new FloatValueTrack(6, 20.0f, -4.0f),
                        new ZeroFloatTrack(2)
                )
        );
        parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setFloatTrack(
                new SequenceTrack(
                        new FloatValueTrack(3, 0.0f, -8.0f),
                        new FloatValueTrack(49, -24.0f, 0.0f),
                        new FloatValueTrack(6, -20.0f, 4.0f),
                        new ZeroFloatTrack(2)
                )
        );
    }

    /**
     * x is a ZeroIntTrack for all 60 frames, so only y moves. y runs 10 frames, then a repeated 5
     * + 5 body, then 10 more. With eyeOffset = 100 the factors give 1, then 11 and 15 alternating
     * with 1 and -1, then 9 and -1.
     */
    private PointTrack buildEyeTrack(int eyeOffset) {
        return new PointTrack(60,
                new ZeroIntTrack(60),
                new SequenceTrack(
                        new IntegerTrack(10, 0.0f, eyeOffset * 0.01f),
                        new RepeatTrack(4,
                                new SequenceTrack(
                                        new IntegerTrack(5, eyeOffset * 0.11f, eyeOffset * 0.01f),
                                        new IntegerTrack(5, eyeOffset * 0.15f, eyeOffset * -0.01f)
                                )
                        ),
                        new IntegerTrack(10, eyeOffset * 0.09f, eyeOffset * -0.01f)
                )
        );
    }

    /**
     * Every factor is the negative of the mouth offset, and the repeated body is 1 + 4 + 5 = 10
     * frames. With mouthOffset = 50 the body arguments are -5 and 0, -4 and 0.5, then -3 and -0.5.
     */
    private PointTrack buildMouthTrack(int mouthOffset) {
        return new PointTrack(60,
                new ZeroIntTrack(60),
                new SequenceTrack(
                        new IntegerTrack(10, 0.0f, mouthOffset * -0.01f),
                        new RepeatTrack(4,
                                new SequenceTrack(
                                        new IntegerTrack(1, mouthOffset * -0.1f, 0.0f),
                                        new IntegerTrack(4, mouthOffset * -0.08f, mouthOffset * 0.01f),
                                        new IntegerTrack(5, mouthOffset * -0.06f, mouthOffset * -0.01f)
                                )
                        ),
                        new IntegerTrack(10, mouthOffset * -0.09f, mouthOffset * 0.01f)
                )
        );
    }
}
