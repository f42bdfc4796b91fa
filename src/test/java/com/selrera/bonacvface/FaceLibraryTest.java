/*
 * Exercises the object returned by FaceLibrary.getInstance, with OpenCV loaded and init run before
 * each test. After the alignment and emotion models are loaded from resources, recognizeEmotion
 * must classify a drawn smiling face as the emotion named Happy. Separately, a semicolon-separated
 * name file read by loadFaceDatabase must map ids back to names.
 */
package com.selrera.bonacvface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FaceLandmarks;
import unnamed.OpenCvLoader;

@RunWith(RobolectricTestRunner.class)
public class FaceLibraryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fetched when each test object is built; setUp then calls init on it before every test.
     */
    private final FaceLibrary library = FaceLibrary.getInstance();

    @Before
    public void setUp() {
        assertTrue(OpenCvLoader.isLoaded());
        library.init();
    }

    @Test
    public void smilingFaceGivesTheHappyModelsEmotion() {
        assertTrue(library.loadAlignModelFromResources(context));
        assertTrue(library.loadEmotionModelsFromResources(context));
        assertTrue(library.allEmotionsLoaded());
        // eyes 40 pixels apart around (100, 80), a smile below them
        Mat face = new Mat(200, 200, CvType.CV_8UC1, new Scalar(200));
        Imgproc.circle(face, new Point(80, 80), 6, new Scalar(30), -1);
        Imgproc.circle(face, new Point(120, 80), 6, new Scalar(30), -1);
        // Lower half of an ellipse centred at (100, 112). Angles 0 to 180 degrees sweep below the
        // centre because image y grows downwards, so this draws a smile curve 6 pixels thick.
        Imgproc.ellipse(face, new Point(100, 112), new Size(26, 18), 0, 0, 180, new Scalar(30), 6);

        // The image is passed by its native address rather than as a Java object; the three
        // numbers give the eye centre and spacing of the drawing above.
        FaceLandmarks landmarks = library.recognizeEmotion(face.getNativeObjAddr(), 100, 80, 40);

        assertEquals("Happy", library.getEmotionName(landmarks.emotionId));
    }

    @Test
    public void namesComeFromTheFaceDatabase() throws IOException {
        File names = new File(context.getFilesDir(), "bonacv_face_name.txt");
        FileWriter writer = new FileWriter(names);
        // Each line is a name and an id separated by a semicolon. The two lines give the count of
        // 2 checked below, and id 7 maps back to Ben.
        writer.write("Anna;3\nBen;7\n");
        writer.close();

        assertEquals(2, library.loadFaceDatabase(names.getAbsolutePath(), 0));
        assertEquals("Ben", library.getNameByID(7));
    }
}
