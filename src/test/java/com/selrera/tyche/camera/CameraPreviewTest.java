/*
 * Passes CameraPreview one JPEG frame through setPreviewRowData before its surface exists, then
 * creates a 160 x 120 surface through the shadow's bitmap holder. The test polls for up to 20 s,
 * sleeping without idling any looper, until at least two frames have been posted. It then destroys
 * the surface and saves it as a PNG. Blue on the left and red on the right show the 40 x 30 photo
 * was scaled over the whole surface.
 */
package com.selrera.tyche.camera;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import host.ShadowBitmapSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPreviewTest {

    @Test
    public void drawsAHandedJpegScaledToTheSurface() throws Exception {
        // a 40 x 30 photo, left half blue, right half red
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(0, 0, 20, 30, blue);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 95 keeps the colours close to pure, leaving room under the thresholds checked
        // below.
        photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);

        CameraPreview preview = new CameraPreview(RuntimeEnvironment.getApplication());
        ShadowBitmapSurfaceView.BitmapSurfaceHolder holder =
                ((ShadowBitmapSurfaceView) Shadow.extract(preview)).getBitmapHolder();
        preview.setPreviewRowData(jpeg.toByteArray());
        holder.create(160, 120);
        long end = System.currentTimeMillis() + 20000;
        while (holder.getPostedCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        holder.destroy();

        assertTrue(holder.getPostedCount() >= 2);
        Bitmap surface = holder.getSurfaceBitmap();
        // Written under the directory in the build.dir system property, or target when it is
        // unset.
        File png = new File(System.getProperty("build.dir", "target"), "camera_preview.png");
        FileOutputStream out = new FileOutputStream(png);
        surface.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // (40, 60) and (120, 60) are the centres of the surface's left and right halves; at the 4x
        // scale from 40 x 30 they map to photo pixels (10, 15) and (30, 15).
        int left = surface.getPixel(40, 60);
        int right = surface.getPixel(120, 60);
        // The loose bounds, above 200 and below 60, absorb JPEG and scaling error.
        assertTrue(Color.blue(left) > 200 && Color.red(left) < 60);
        assertTrue(Color.red(right) > 200 && Color.blue(right) < 60);
    }
}
