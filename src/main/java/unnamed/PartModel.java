/*
 * Gives its part a FaceTimelines filled with default point, composite and float tracks of the
 * given length; the string track is left for CharacterModel.setPartValues.
 */
package unnamed;

public class PartModel {
    public FaceTimelines timelines = null;

    public PartModel(int length) {
        timelines = new FaceTimelines(this);
        timelines.setPointTrack(new PointTrack(length, new ZeroIntTrack(length), new ZeroIntTrack(length)));
        timelines.setCompositeTrack(new PairTrack(length, new OneFloatTrack(length), new OneFloatTrack(length)));
        timelines.setFloatTrack(new ZeroFloatTrack(length));
    }
}
