/*
 * Builds synthetic grey frames with OpenCV drawing calls and passes them to MarkerDetector by
 * native address. A square marker holding a turned arrow pattern must come back as one target with
 * the pattern's index and known geometry, and an oblong dark box as one entry with id -1. setUp
 * registers one pattern, sizes the detector for 320 x 240 and fills the frame with grey 230.
 */
package com.selrera.robotcv.cvmarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MarkerPattern;
import unnamed.OpenCvLoader;
import unnamed.TargetSet;
import unnamed.TrackedTarget;

@RunWith(RobolectricTestRunner.class)
public class MarkerDetectorTest {

    /**
     * Eight strings of eight cells; the marker test paints every '1' cell dark (value 20).
     */
    private static final String[] ARROW = { "00011000", "00111100", "01111110", "11111111",
            "00111100", "00111100", "00111100", "00111100" };

    private MarkerDetector detector;
    private MarkerPattern arrow;
    private Mat frame;

    @Before
    public void setUp() {
        assertTrue(OpenCvLoader.isLoaded());
        detector = new MarkerDetector(RuntimeEnvironment.getApplication());
        arrow = new MarkerPattern("arrow", "arrow.patt", 240.0);
        detector.addPattern(arrow);
        // Width 320 and height 240 match the frame; Mat takes rows first, so the Mat below is 240
        // rows by 320 columns.
        detector.initParams(320, 240);
        frame = new Mat(240, 320, CvType.CV_8UC1, new Scalar(230));
    }

    @Test
    public void arrowMarkerGivesOneTargetWithThePatternsIndex() {
        // an 80 pixel marker at (150, 60): 20 pixel border, 8 x 8 cells of 5 pixels, arrow turned
        // a quarter turn clockwise
        Imgproc.rectangle(frame, new Point(150, 60), new Point(229, 139), new Scalar(20), -1);
        // Both rectangles are filled (thickness -1) and inclusive: the dark one spans 150..229 by
        // 60..139, 80 px, and the light interior 170..209 by 80..119, leaving a 20 px border on
        // every side.
        Imgproc.rectangle(frame, new Point(170, 80), new Point(209, 119), new Scalar(230), -1);
        for (int r = 0; r < 8; r++)
            for (int c = 0; c < 8; c++)
                if (ARROW[7 - c].charAt(r) == '1')
                    Imgproc.rectangle(frame, new Point(170 + c * 5, 80 + r * 5), new Point(174 + c * 5, 84 + r * 5), new Scalar(20), -1);

        TargetSet targets = detector.detectMarkers(frame.getNativeObjAddr());

        assertEquals(1, targets.count);
        TrackedTarget target = targets.targets[0];
        assertEquals(arrow.getIndex(), target.id);
        // The centre (189, 99) is the midpoint of 150..229 and 60..139 with the half dropped, and
        // the radius 79 equals 229 - 150.
        assertEquals(189, target.centerX);
        assertEquals(99, target.centerY);
        assertEquals(79, target.radius);
        assertEquals(90, target.angle);
        assertEquals(2, target.direction);
        assertEquals(100, target.confidence);
    }

    @Test
    public void oblongDarkBoxIsRejected() {
        // A dark 120 x 60 rectangle, twice as wide as it is tall.
        Imgproc.rectangle(frame, new Point(100, 80), new Point(219, 139), new Scalar(20), -1);

        TargetSet targets = detector.detectMarkers(frame.getNativeObjAddr());

        assertEquals(1, targets.count);
        // The box still yields one entry, and its id of -1 is what this test treats as rejected.
        assertEquals(-1, targets.targets[0].id);
    }
}
