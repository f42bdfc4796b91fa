package unnamed;

/**
 * Per-part timeline holder; every track is created with the same frame length.
 */
public class PartModel {
    public FaceTimelines controller = null;

    /**
     * Point and float tracks are built from the given default tracks of the same length.
     */
    public PartModel(int length) {
        controller = new FaceTimelines(this);
        controller.setPointTrack(new PointSource(length, new ZeroIntTrack(length), new ZeroIntTrack(length)));
        controller.setCompositeTrack(new PairTrack(length, new OneFloatTrack(length), new OneFloatTrack(length)));
        controller.setFloatTrack(new ZeroFloatTrack(length));
    }
}
