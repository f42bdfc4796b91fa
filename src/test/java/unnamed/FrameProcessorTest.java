/*
 * Robolectric tests that feed synthetic NV21 camera frames to each frame processor, with the face
 * detector replaced by a shadow. They check that the ball processor releases its Mats, that face
 * tracking follows a face, that recognition reports emotions given a one-face model, and that the
 * marker and face trackers report a loss on a plain frame. Each test gets a fresh
 * ComponentRegistry on mounted external storage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Mat;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import host.FaceDetectorShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceDetectorShadow.class)
public class FrameProcessorTest {

    private ComponentRegistry registry;

    @Before
    public void setUp() {
        // OpenCV's native library must be loaded before any Mat is made.
        assertTrue(OpenCvLoader.isLoaded());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        registry = new ComponentRegistry(RuntimeEnvironment.getApplication());
    }

    /**
     * NV21 frame 320 x 240 of grey luma, neutral chroma; with face, a bright disc at (160, 120)
     * with four dark spots, so any quarter turn of it shows two eyes in its upper half.
     */
    private static byte[] frame(boolean face) {
        // NV21 is a 320 by 240 luma plane followed by half as many interleaved chroma bytes:
        // 115200 bytes in all. Filling with 128 leaves the chroma neutral.
        byte[] nv21 = new byte[320 * 240 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int r = 0; r < 240; r++)
            for (int c = 0; c < 320; c++) {
                int dx = c - 160, dy = r - 120, v = 90;
                if (face && dx * dx + dy * dy <= 60 * 60) {
                    // The spots are centred 25 pixels from the disc centre on both axes, with
                    // radius 6 (36 = 6²). Taking abs mirrors one spot into four.
                    int ex = Math.abs(dx) - 25, ey = Math.abs(dy) - 25;
                    // At (185, 145), dx = dy = 25 and ex = ey = 0, so the pixel is dark (30). At
                    // the centre ex = ey = -25, and 1250 > 36 gives bright (215).
                    v = ex * ex + ey * ey <= 36 ? 30 : 215;
                }
                // Only the luma plane is written, row by row at r * 320 + c.
                nv21[r * 320 + c] = (byte) v;
            }
        return nv21;
    }

    @Test
    public void ballProcessorReleasesBothFrameMats() {
        // The overrides keep both Mats so the test can check them after processFrame returns; a
        // released Mat reports empty.
        final Mat[] mats = new Mat[2];
        BallDetectionProcessor processor = new BallDetectionProcessor(320, 240, registry) {
            @Override
            protected Mat bytesToMat(byte[] data) {
                return mats[0] = super.bytesToMat(data);
            }

            @Override
            protected Mat cropLowerRegion(Mat gray) {
                return mats[1] = super.cropLowerRegion(gray);
            }
        };
        processor.initDetector();

        processor.processFrame(frame(false));

        assertTrue(mats[0].empty());
        assertTrue(mats[1].empty());
    }

    @Test
    public void faceTrackingProcessorTracksAFaceOverFrames() {
        FaceTrackingProcessor processor = new FaceTrackingProcessor(320, 240, registry);
        processor.initDetector();

        processor.processFrame(frame(true));
        processor.processFrame(frame(true));

        // the disc's centre (160, 120) turned a quarter is (119, 159) of the 240 x 320 bitmap
        RectF track = ReflectionHelpers.getField(processor, "trackRect");
        // The disc centre (160, 120), turned a quarter, is (119, 159) in the 240 by 320 bitmap.
        // trackRect is private, so it is read by reflection.
        assertEquals(119, track.centerX(), 2);
        assertEquals(100, track.width(), 2);
    }

    @Test
    public void faceRecognitionProcessorReportsTheEmotionOfAStableFace() throws IOException {
        // a recognition model of one enrolled face, id 0
        File faces = new File(Environment.getExternalStorageDirectory(), "tyche/faceV2");
        // mkdirs returning true shows the folder did not exist yet.
        assertTrue(faces.mkdirs());
        // The model's single line is label 0 followed by 64 values of 128.
        StringBuilder model = new StringBuilder("0");
        for (int i = 0; i < 64; i++)
            model.append(" 128");
        FileWriter writer = new FileWriter(new File(faces, "bonacv_face_model.yml"));
        writer.write(model + "\n");
        writer.close();
        FaceRecognitionProcessor processor = new FaceRecognitionProcessor(320, 240, registry);
        processor.initDetector();
        final int[] emotions = { 0 };
        processor.setListener(new FaceResultListener() {
            public void onNameRecognized(String name) {
            }

            public void onEmotionRecognized(String emotion) {
                emotions[0]++;
            }
        });

        // Six identical face frames must yield at least two emotion reports.
        for (int i = 0; i < 6; i++)
            processor.processFrame(frame(true));

        assertTrue("emotions " + emotions[0], emotions[0] >= 2);
    }

    @Test
    public void markerProcessorReportsNoMarkerOnAPlainFrame() {
        MarkerTrackingProcessor processor = new MarkerTrackingProcessor(320, 240, registry);
        processor.initDetector();
        final int[] lost = { 0 };
        processor.markerListener = new MarkerListener() {
            public void onMarkerLost() {
                lost[0]++;
            }

            public void onMarkerDetected(String name, boolean crossed, String rotation, int x, int y,
                                         int arrowX, int arrowY, int binaryMarker, int rotationAngle) {
            }
        };

        processor.processFrame(frame(false));

        // A frame with no marker reports the loss exactly once.
        assertEquals(1, lost[0]);
    }

    @Test
    public void trackingFaceProcessorReportsNoFaceOnAPlainFrame() {
        TrackingFaceProcessor processor = new TrackingFaceProcessor(320, 240, registry);
        processor.initDetector();
        final int[] lost = { 0 };
        // The listener is set by reflection through its private field.
        ReflectionHelpers.setField(processor, "trackingListener", new FaceTrackingListener() {
            public void onFaceLost() {
                lost[0]++;
            }

            public void onFaceTracked(String name, int x, int y, int w, int h) {
            }
        });

        processor.processFrame(frame(false));

        assertEquals(1, lost[0]);
    }
}
