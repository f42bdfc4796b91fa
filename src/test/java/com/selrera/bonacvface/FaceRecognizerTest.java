/*
 * Trains FaceRecognizer on one image. It writes a uniform grey 100 by 80 JPEG to the app's files
 * directory and lists it in a data file as name, path and label. It then loads that file, trains
 * into model.yml, and expects the recognizer to report that it is trained.
 */
package com.selrera.bonacvface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaceRecognizerTest {

    @Test
    public void trainedOnceTrainingHasRun() throws IOException {
        FaceRecognizer recognizer = new FaceRecognizer();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        String photo = new File(dir, "anna.jpg").getPath();
        Imgcodecs.imwrite(photo, new Mat(100, 80, CvType.CV_8UC1, new Scalar(120)));
        File data = new File(dir, "faces.txt");
        FileWriter writer = new FileWriter(data);
        // One line of the form name, image path, label 1; loadFaceImages is expected to count it
        // as one image.
        writer.write("Anna;" + photo + ";1\n");
        writer.close();

        assertEquals(1, recognizer.loadFaceImages(data.getPath(), 1));
        recognizer.trainModel(new File(dir, "model.yml").getPath());

        assertTrue(recognizer.isTrained());
    }
}
