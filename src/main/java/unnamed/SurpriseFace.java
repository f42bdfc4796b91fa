/*
 * Builds the surprise-expression animation by giving every face part a name track, and some parts
 * a scale track and an offset track, each spanning sixty frames. Names come from constant strings
 * or from two-digit counters appended to asset-name prefixes. Scales are piecewise linear ramps.
 * Offsets combine linear, squared, eased and jittered segments, many of them inside a four-times
 * repeat, with every magnitude derived from the part's own base offset.
 */
package unnamed;

import android.graphics.Point;

/**
 * The parts, offsets and partIndices arrays are all indexed by FacePart ordinal, so reordering the
 * FacePart constants changes which entry each line below reads or writes.
 */
public class SurpriseFace extends CharacterModel
{
	public SurpriseFace(Point[] partOffsets, int[] partIndices)
	{
		// The 60 passed here equals the length of every top-level track built below, and each
		// nested sequence also sums to 60.
		super(60, partOffsets, partIndices);
	}

	/**
	 * Eyebrows, glasses and mustache keep one name for all 60 frames through setPartValues, while
	 * the background, eyes and mouth are set directly on their string slot.
	 */
	@Override
	protected void initPartNames()
	{
		Expression exp = Expression.SURPRISE;

		// The background name depends only on the expression, not on any part index.
		parts[FacePart.BACKGROUND.ordinal()].timelines.setStringTrack(new StringConstTrack(60, AssetNames.buildBackgroundName(exp)));

		setPartValues(FacePart.EYEBROW_LEFT, new StringConstTrack(60, AssetNames.buildPartName(FacePart.EYEBROW_LEFT, exp, partIndices[FacePart.EYEBROW_LEFT.ordinal()])));
		setPartValues(FacePart.EYEBROW_RIGHT, new StringConstTrack(60, AssetNames.buildPartName(FacePart.EYEBROW_RIGHT, exp, partIndices[FacePart.EYEBROW_RIGHT.ordinal()])));

		// Eyes and mouth animate their image name. Frames 0–4 append "01" to "05" to the index-0
		// asset prefix, frames 5–54 hold the index-6 asset name, and frames 55–59 count back from
		// "06" to "02"; 5 + 50 + 5 = 60.
		parts[FacePart.EYE_LEFT.ordinal()].timelines.setStringTrack(new SequenceTrack(
			new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.EYE_LEFT, exp, partIndices[FacePart.EYE_LEFT.ordinal()], 0), 1.0f, 1.0f),
			new StringConstTrack(50, AssetNames.buildAssetName(FacePart.EYE_LEFT, exp, partIndices[FacePart.EYE_LEFT.ordinal()], 6)),
			new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.EYE_LEFT, exp, partIndices[FacePart.EYE_LEFT.ordinal()], 0), 6.0f, -1.0f)));

		// Same three-segment name sequence as the left eye, built from the right eye's part index.
		parts[FacePart.EYE_RIGHT.ordinal()].timelines.setStringTrack(new SequenceTrack(
			new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.EYE_RIGHT, exp, partIndices[FacePart.EYE_RIGHT.ordinal()], 0), 1.0f, 1.0f),
			new StringConstTrack(50, AssetNames.buildAssetName(FacePart.EYE_RIGHT, exp, partIndices[FacePart.EYE_RIGHT.ordinal()], 6)),
			new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.EYE_RIGHT, exp, partIndices[FacePart.EYE_RIGHT.ordinal()], 0), 6.0f, -1.0f)));

		// The mouth uses the identical 5/50/5 layout; only the part and its chosen index differ.
		parts[FacePart.MOUTH.ordinal()].timelines.setStringTrack(new SequenceTrack(
			new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.MOUTH, exp, partIndices[FacePart.MOUTH.ordinal()], 0), 1.0f, 1.0f),
			new StringConstTrack(50, AssetNames.buildAssetName(FacePart.MOUTH, exp, partIndices[FacePart.MOUTH.ordinal()], 6)),
			new NamedIndexTrack(5, AssetNames.buildAssetName(FacePart.MOUTH, exp, partIndices[FacePart.MOUTH.ordinal()], 0), 6.0f, -1.0f)));

		setPartValues(FacePart.GLASSES, new StringConstTrack(60, AssetNames.buildPartName(FacePart.GLASSES, exp, partIndices[FacePart.GLASSES.ordinal()])));
		setPartValues(FacePart.MUSTACHE, new StringConstTrack(60, AssetNames.buildPartName(FacePart.MUSTACHE, exp, partIndices[FacePart.MUSTACHE.ordinal()])));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initPartScales()
	{
		// Eye scale per frame: about 1.0, 1.2 and 1.4 over the first three frames, 1.6 held for 55
		// frames, then 1.3 and 1.0 over the last two; 3 + 55 + 2 = 60.
		SequenceTrack eyeScales = new SequenceTrack(
			new FloatStepTrack(3, 1.0f, 0.2f),
			new FloatStepTrack(55, 1.6f, 0.0f),
			new FloatStepTrack(2, 1.3f, -0.3f));

		// Glasses ramp the same way but hold 1.4, so after frame 2 the value stays level instead
		// of stepping up to a higher hold. The closing frames are again 1.3 and 1.0.
		SequenceTrack glassesScales = new SequenceTrack(
			new FloatStepTrack(3, 1.0f, 0.2f),
			new FloatStepTrack(55, 1.4f, 0.0f),
			new FloatStepTrack(2, 1.3f, -0.3f));

		// A single eyeScales object fills both PairTrack slots of both eyes, and a single
		// glassesScales object fills both slots of the glasses, so editing either sequence changes
		// every place it is used.
		parts[FacePart.EYE_LEFT.ordinal()].timelines.setCompositeTrack(new PairTrack(60, eyeScales, eyeScales));
		parts[FacePart.EYE_RIGHT.ordinal()].timelines.setCompositeTrack(new PairTrack(60, eyeScales, eyeScales));
		parts[FacePart.GLASSES.ordinal()].timelines.setCompositeTrack(new PairTrack(60, glassesScales, glassesScales));
	}

	/**
	 * Each part gets PointTrack(60, xTrack, yTrack). Every RepeatTrack here covers 4 × (2 + 2 + 3
	 * + 3) = 40 frames, so resizing any segment keeps the 60-frame total only if another segment
	 * shrinks or grows to match.
	 */
	@Override
	protected void initPartOffsets()
	{
		// Left eyebrow, taking x = 100 and y = 100. X runs 0, -5, -10, holds -15 for 54 frames,
		// then goes -15, -10, -5; the starts and slopes are cast to int first, so x = 30 gives
		// slope -1, not -1.5. Y begins and ends with a single zero frame. The squared segments
		// (coordinates 8, 14, 20, factor -0.1) give -6, -19, -40 rising and -40, -19, -6 falling.
		// Between them y stays near -40, and each repeat cycle reads -39, -38, -37, -38, -39, -38,
		// -37, -38, -39, -40.
		parts[FacePart.EYEBROW_LEFT.ordinal()].timelines.setPointTrack(
			new PointTrack(60,
				new SequenceTrack(
					new IntegerTrack(3, 0.0f, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.05)),
					new IntegerTrack(54, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.15), 0.0f),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].x * -0.15), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].x * 0.05))),
				new SequenceTrack(
					new ZeroIntTrack(1),
					new SquareTrack(3, new LinearValue(8.0f, 6.0f), offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.001f),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.4), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01)),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.03), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01)),
					new RepeatTrack<Integer>(4,
						new SequenceTrack(
							new IntegerTrack(2, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01)),
							new IntegerTrack(2, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.03), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.01)),
							new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01)),
							new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.02), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.01)))),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.4), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.01)),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_LEFT.ordinal()].y * 0.03), (int)(offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.01)),
					new SquareTrack(3, new LinearValue(20.0f, -6.0f), offsets[FacePart.EYEBROW_LEFT.ordinal()].y * -0.001f),
					new ZeroIntTrack(1))));

		// The right eyebrow mirrors the left: the x terms flip sign (0, 5, 10, hold 15, then 15,
		// 10, 5 for x = 100), while the y sequence matches term for term.
		parts[FacePart.EYEBROW_RIGHT.ordinal()].timelines.setPointTrack(
			new PointTrack(60,
				new SequenceTrack(
					new IntegerTrack(3, 0.0f, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].x * 0.05)),
					new IntegerTrack(54, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].x * 0.15), 0.0f),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].x * 0.15), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].x * -0.05))),
				new SequenceTrack(
					new ZeroIntTrack(1),
					new SquareTrack(3, new LinearValue(8.0f, 6.0f), offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.001f),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.4), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.01)),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.03), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.01)),
					new RepeatTrack<Integer>(4,
						new SequenceTrack(
							new IntegerTrack(2, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.01), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.01)),
							new IntegerTrack(2, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.03), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.01)),
							new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.01), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.01)),
							new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.02), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.01)))),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.4), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.01)),
					new IntegerTrack(3, (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.4 + offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * 0.03), (int)(offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.01)),
					new SquareTrack(3, new LinearValue(20.0f, -6.0f), offsets[FacePart.EYEBROW_RIGHT.ordinal()].y * -0.001f),
					new ZeroIntTrack(1))));

		// Left eye: x eases over all 60 frames with scale -0.75 × x, while y eases for 10 frames,
		// jitters for 40 and eases for 10, using amplitude -0.5 × y. Tracks inside the y sequence
		// receive frames local to their own segment, after any repeat's modulo. With y = 100, a
		// jitter frame with base 1 and fac 1.5 gives (0.5 × -50) + 1 = -24.
		parts[FacePart.EYE_LEFT.ordinal()].timelines.setPointTrack(
			new PointTrack(60,
				new EaseTrack(60, offsets[FacePart.EYE_LEFT.ordinal()].x * -0.75f, true),
				new SequenceTrack(
					new EaseTrack(10, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.5f, false),
					new RepeatTrack<Integer>(4,
						new SequenceTrack(
							new JitterTrack(2, offsets[FacePart.EYE_LEFT.ordinal()].y * 0.01f, offsets[FacePart.EYE_LEFT.ordinal()].y * 0.01f, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.5f, false),
							new JitterTrack(2, offsets[FacePart.EYE_LEFT.ordinal()].y * 0.03f, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.01f, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.5f, false),
							new JitterTrack(3, offsets[FacePart.EYE_LEFT.ordinal()].y * 0.01f, offsets[FacePart.EYE_LEFT.ordinal()].y * 0.01f, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.5f, false),
							new JitterTrack(3, offsets[FacePart.EYE_LEFT.ordinal()].y * 0.02f, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.01f, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.5f, false))),
					new EaseTrack(10, offsets[FacePart.EYE_LEFT.ordinal()].y * -0.5f, false))));

		// The right eye repeats the left eye's layout; only the x scale differs, -0.25 × x instead
		// of -0.75 × x, so for x = 40 the scales are -10 and -30.
		parts[FacePart.EYE_RIGHT.ordinal()].timelines.setPointTrack(
			new PointTrack(60,
				new EaseTrack(60, offsets[FacePart.EYE_RIGHT.ordinal()].x * -0.25f, true),
				new SequenceTrack(
					new EaseTrack(10, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.5f, false),
					new RepeatTrack<Integer>(4,
						new SequenceTrack(
							new JitterTrack(2, offsets[FacePart.EYE_RIGHT.ordinal()].y * 0.01f, offsets[FacePart.EYE_RIGHT.ordinal()].y * 0.01f, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.5f, false),
							new JitterTrack(2, offsets[FacePart.EYE_RIGHT.ordinal()].y * 0.03f, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.01f, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.5f, false),
							new JitterTrack(3, offsets[FacePart.EYE_RIGHT.ordinal()].y * 0.01f, offsets[FacePart.EYE_RIGHT.ordinal()].y * 0.01f, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.5f, false),
							new JitterTrack(3, offsets[FacePart.EYE_RIGHT.ordinal()].y * 0.02f, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.01f, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.5f, false))),
					new EaseTrack(10, offsets[FacePart.EYE_RIGHT.ordinal()].y * -0.5f, false))));

		// The mouth has no x motion. With y = 100, y goes 0, 3, 14 through the squared rise
		// (coordinates 0, 6, 12, factor 0.1), holds 16 for 7 frames (16.9 truncated), stays
		// between 16 and 19 for 40 frames, holds 16 again and falls 14, 3, 0. Because the rise
		// starts at coordinate 0, the first and last frames are already 0, so no padding frames
		// are needed.
		parts[FacePart.MOUTH.ordinal()].timelines.setPointTrack(
			new PointTrack(60,
				new ZeroIntTrack(60),
				new SequenceTrack(
					new SquareTrack(3, new LinearValue(0.0f, 6.0f), offsets[FacePart.MOUTH.ordinal()].y * 0.001f),
					new IntegerTrack(7, offsets[FacePart.MOUTH.ordinal()].y * 0.169f, 0.0f),
					new RepeatTrack<Integer>(4, 
						new SequenceTrack(
							new IntegerTrack(2, offsets[FacePart.MOUTH.ordinal()].y * 0.169f + offsets[FacePart.MOUTH.ordinal()].y * 0.01f, offsets[FacePart.MOUTH.ordinal()].y * 0.01f),
							new IntegerTrack(2, offsets[FacePart.MOUTH.ordinal()].y * 0.169f + offsets[FacePart.MOUTH.ordinal()].y * 0.03f, offsets[FacePart.MOUTH.ordinal()].y * -0.01f),
							new IntegerTrack(3, offsets[FacePart.MOUTH.ordinal()].y * 0.169f + offsets[FacePart.MOUTH.ordinal()].y * 0.01f, offsets[FacePart.MOUTH.ordinal()].y * 0.01f),
							new IntegerTrack(3, offsets[FacePart.MOUTH.ordinal()].y * 0.169f + offsets[FacePart.MOUTH.ordinal()].y * 0.02f, offsets[FacePart.MOUTH.ordinal()].y * -0.01f))),
					new IntegerTrack(7, offsets[FacePart.MOUTH.ordinal()].y * 0.169f, 0.0f),
					new SquareTrack(3, new LinearValue(12.0f, -6.0f), offsets[FacePart.MOUTH.ordinal()].y * 0.001f))));

		// Glasses follow the eyes' layout with an x scale of -0.5 × x, between the left eye's
		// -0.75 and the right eye's -0.25; for x = 40 that is -20.
		parts[FacePart.GLASSES.ordinal()].timelines.setPointTrack(
			new PointTrack(60,
				new EaseTrack(60, offsets[FacePart.GLASSES.ordinal()].x * -0.5f, true),
				new SequenceTrack(
					new EaseTrack(10, offsets[FacePart.GLASSES.ordinal()].y * -0.5f, false),
					new RepeatTrack<Integer>(4,
						new SequenceTrack(
							new JitterTrack(2, offsets[FacePart.GLASSES.ordinal()].y * 0.01f, offsets[FacePart.GLASSES.ordinal()].y * 0.01f, offsets[FacePart.GLASSES.ordinal()].y * -0.5f, false),
							new JitterTrack(2, offsets[FacePart.GLASSES.ordinal()].y * 0.03f, offsets[FacePart.GLASSES.ordinal()].y * -0.01f, offsets[FacePart.GLASSES.ordinal()].y * -0.5f, false),
							new JitterTrack(3, offsets[FacePart.GLASSES.ordinal()].y * 0.01f, offsets[FacePart.GLASSES.ordinal()].y * 0.01f, offsets[FacePart.GLASSES.ordinal()].y * -0.5f, false),
							new JitterTrack(3, offsets[FacePart.GLASSES.ordinal()].y * 0.02f, offsets[FacePart.GLASSES.ordinal()].y * -0.01f, offsets[FacePart.GLASSES.ordinal()].y * -0.5f, false))),
					new EaseTrack(10, offsets[FacePart.GLASSES.ordinal()].y * -0.5f, false))));

		// The mustache offsets use the mouth's formula term for term, reading only the mustache's
		// own y offset.
		parts[FacePart.MUSTACHE.ordinal()].timelines.setPointTrack(
			new PointTrack(60,
				new ZeroIntTrack(60),
				new SequenceTrack(
					new SquareTrack(3, new LinearValue(0.0f, 6.0f), offsets[FacePart.MUSTACHE.ordinal()].y * 0.001f),
					new IntegerTrack(7, offsets[FacePart.MUSTACHE.ordinal()].y * 0.169f, 0.0f),
					new RepeatTrack<Integer>(4, 
						new SequenceTrack(
							new IntegerTrack(2, offsets[FacePart.MUSTACHE.ordinal()].y * 0.169f + offsets[FacePart.MUSTACHE.ordinal()].y * 0.01f, offsets[FacePart.MUSTACHE.ordinal()].y * 0.01f),
							new IntegerTrack(2, offsets[FacePart.MUSTACHE.ordinal()].y * 0.169f + offsets[FacePart.MUSTACHE.ordinal()].y * 0.03f, offsets[FacePart.MUSTACHE.ordinal()].y * -0.01f),
							new IntegerTrack(3, offsets[FacePart.MUSTACHE.ordinal()].y * 0.169f + offsets[FacePart.MUSTACHE.ordinal()].y * 0.01f, offsets[FacePart.MUSTACHE.ordinal()].y * 0.01f),
							new IntegerTrack(3, offsets[FacePart.MUSTACHE.ordinal()].y * 0.169f + offsets[FacePart.MUSTACHE.ordinal()].y * 0.02f, offsets[FacePart.MUSTACHE.ordinal()].y * -0.01f))),
					new IntegerTrack(7, offsets[FacePart.MUSTACHE.ordinal()].y * 0.169f, 0.0f),
					new SquareTrack(3, new LinearValue(12.0f, -6.0f), offsets[FacePart.MUSTACHE.ordinal()].y * 0.001f))));
	}
}
