/*
 * Checks BallDetector on synthetic grey luminance planes. A filled bright disc on a dark
 * background must give exactly one ball at the disc's centre and radius, while a bright band
 * running across the whole plane must give none. OpenCV has to be loaded before each test.
 */
package com.selrera.balldetectionlib;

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

import unnamed.OpenCvLoader;
import unnamed.TrackingResult;

@RunWith(RobolectricTestRunner.class)
public class BallDetectorTest {

    @Before
    public void loadOpenCv() {
        assertTrue(OpenCvLoader.isLoaded());
    }

    @Test
    public void brightDiscGivesOneBallAtItsCentre() {
        // 120 rows by 160 columns, one 8-bit channel, every pixel 30; the disc drawn next is 220,
        // and thickness -1 fills it.
        Mat yPlane = new Mat(120, 160, CvType.CV_8UC1, new Scalar(30));
        Imgproc.circle(yPlane, new Point(100, 50), 18, new Scalar(220), -1);

        TrackingResult result = new BallDetector().detectAndTrack(yPlane);

        assertEquals(1, result.count);
        assertEquals(100, result.x);
        assertEquals(50, result.y);
        // The radius may be off by up to one pixel; the centre must match exactly.
        assertEquals(18, result.radius, 1);
    }

    @Test
    public void planeWithoutDiscGivesNoBall() {
        Mat yPlane = new Mat(120, 160, CvType.CV_8UC1, new Scalar(30));
        // a bright band across the plane is no ball
        Imgproc.rectangle(yPlane, new Point(0, 40), new Point(159, 60), new Scalar(220), -1);

        assertEquals(0, new BallDetector().detectAndTrack(yPlane).count);
    }
}
