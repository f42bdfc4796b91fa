// Stand-in: Java replacement of OpenCV's org.opencv.android.Utils (not in the served desktop
// OpenCV jar); only matToBitmap, which the app calls, copying an 8-bit grey, RGB or RGBA Mat
// of the bitmap's size into the bitmap's pixels.
package org.opencv.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.opencv.core.Mat;

public class Utils {

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols(), h = mat.rows(), ch = mat.channels();
        if (w != bmp.getWidth() || h != bmp.getHeight())
            throw new IllegalArgumentException("Mat and Bitmap sizes differ");
        // Type is unchecked; OpenCV accepts only CV_8UC1, CV_8UC3 and CV_8UC4.
        byte[] data = new byte[w * h * ch];
        mat.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = i * ch;
            int r = data[p] & 0xff;
            int g = ch >= 3 ? data[p + 1] & 0xff : r;
            int b = ch >= 3 ? data[p + 2] & 0xff : r;
            int a = ch == 4 ? data[p + 3] & 0xff : 0xff;
            pixels[i] = Color.argb(a, r, g, b);
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
