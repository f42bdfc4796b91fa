/*
 * Detects square markers in camera frames through a native library and turns its flat int output
 * into one reused TargetSet. Patterns are first registered with addPattern, which copies a raw
 * resource into a private file named after each label. initParams then passes the frame size and
 * every registered pattern file to native code, once. Only after that does detectMarkers run, so
 * patterns added later never reach native code. Each detection decodes up to five markers,
 * classifies each one's direction from its angle, and marks squashed ones with id -1.
 */
package com.selrera.robotcv.cvmarker;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import unnamed.MarkerPattern;
import unnamed.RawRes;
import unnamed.StrokePaint;
import unnamed.TargetSet;

/**
 * Detects markers in camera frames through a native library.
 */
public class MarkerDetector {
    static {
        System.loadLibrary("MarkerDetector");
    }

    /**
     * nativeInitBasic runs before any other native call; getDir creates the private "patterns"
     * directory if it is absent.
     */
    public MarkerDetector(final Context context) {
        mPatternDir = context.getDir("patterns", Context.MODE_PRIVATE);
        mRes = context.getResources();
        nativeInitBasic();
        mResult = new TargetSet();
        mPaint = new StrokePaint();
    }

    public void addPattern(final MarkerPattern result) {
        // Labels already registered are skipped, so each label keeps its first index and file.
        if (!mPatterns.containsKey(result.getLabel())) {
            try {
                byte[] buffer = new byte[4096];
                // Every pattern, whatever its label, is filled from the same raw resource
                // RawRes.arrow, copied 4096 bytes at a time.
                InputStream inputStream = mRes.openRawResource(RawRes.arrow);
                File outputFile = new File(mPatternDir, result.getLabel());
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                int numRead;
                while ((numRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, numRead);
                }
                inputStream.close();
                outputStream.close();
                // Index and tag are set only after the copy succeeds. On IOException the pattern
                // is not stored and mPatNum does not advance, so stored indices stay consecutive
                // from 0.
                result.setIndex(mPatNum);
                result.setTag(outputFile.getAbsolutePath());
                mPatterns.put(result.getLabel(), result);
                mPatNum++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void initParams(final int width, final int height) {
        // Runs once; later calls are ignored, even with a different frame size.
        if (!mInitialized) {
            mWidth = width;
            mHeight = height;
            m_width = width;
            m_height = height;
            Log.i(TAG, "going to initialize the param, image size: " + width + " * " + height);
            nativeInitParam(m_width, m_height);
            for (String key : mPatterns.keySet()) {
                MarkerPattern result = mPatterns.get(key);
                Log.d(TAG, "native load pattern: " + key + " = " + result.getIndex());
                // Rebuilds the same path addPattern wrote: the pattern directory plus the label.
                String patternFilePath = mPatternDir.getAbsolutePath() + File.separator + key;
                nativeAddObject(result.getIndex(), result, patternFilePath, result.getScore());
            }
            Log.i(TAG, "alright, done initializing the param.");
            mInitialized = true;
        }
    }

    public TargetSet detectMarkers(final long frameAddr) {
        // Count is reset first, so a call before initParams returns the shared result with count
        // 0. The same TargetSet is returned on every call, so the next frame overwrites what
        // callers hold.
        mResult.count = 0;
        if (mInitialized) {
            mdata = nativeDetectMarkers(frameAddr);
            int detectedCount = mdata[0];
            // Caps the count at five; for example, 7 detected gives count 5. This means targets
            // must hold at least five entries.
            int maxCount = 5;

            mResult.count = (detectedCount > maxCount ? maxCount : detectedCount);
            if (mResult.count == 0) {
                return mResult;
            }
            for (int i = 0; i < mResult.count; i++) {
                // Each marker takes 13 ints after the leading count: id, angle, confidence, center
                // x and y, then four corner x,y pairs. Marker 0 starts at index 1 and marker 1 at
                // index 14.
                int offset = i * 13 + 1;
                mResult.targets[i].id = mdata[offset];
                mResult.targets[i].angle = mdata[offset + 1];
                mResult.targets[i].confidence = mdata[offset + 2];
                mResult.targets[i].centerX = mdata[offset + 3];
                mResult.targets[i].centerY = mdata[offset + 4];
                mResult.targets[i].matched = false;

                int rawAngle = mdata[offset + 1];
                // Angles fall into buckets around 0, 180, 90 and 270 degrees, each 60 degrees
                // wide; for example, 350 gives 0 and 95 gives 2. Angles in the gaps, such as 45 or
                // exactly 30, give 4.
                if ((rawAngle > 330) || (rawAngle < 30)) {
                    mResult.targets[i].direction = 0;
                } else if (rawAngle > 150 && rawAngle < 210) {
                    mResult.targets[i].direction = 1;
                } else if (rawAngle > 60 && rawAngle < 120) {
                    mResult.targets[i].direction = 2;
                } else if (rawAngle > 240 && rawAngle < 300) {
                    mResult.targets[i].direction = 3;
                } else {
                    mResult.targets[i].direction = 4;
                }

                for (int j = 0; j < 4; j++) {
                    // Corner j reads x at offset+5+2j and y at offset+6+2j, so corner 3 ends at
                    // offset+12, the last of the 13 slots.
                    mResult.targets[i].corners[j][0] = mdata[i * 13 + 5 + j * 2 + 1];
                    mResult.targets[i].corners[j][1] = mdata[i * 13 + 6 + j * 2 + 1];
                }

                float widthVec = mResult.targets[i].corners[0][0] - mResult.targets[i].corners[1][0];
                float heightVec = mResult.targets[i].corners[0][1] - mResult.targets[i].corners[1][1];
                float sideVecX = mResult.targets[i].corners[1][0] - mResult.targets[i].corners[2][0];
                float sideVecY = mResult.targets[i].corners[1][1] - mResult.targets[i].corners[2][1];
                float dist1 = (float) Math.sqrt(widthVec * widthVec + heightVec * heightVec);
                // The 0.01 keeps the division finite when corners 1 and 2 coincide.
                float dist2 = (float) Math.sqrt(sideVecX * sideVecX + sideVecY * sideVecY) + 0.01f;

                float ratio = dist1 / dist2;
                // Side 0-1 divided by side 1-2 must stay within 0.7 to 1.3. For example, 100 over
                // 60 gives 1.67, so the id becomes -1 while the target still counts.
                if (ratio > 1.3f || ratio < 0.7f)
                {
                    mResult.targets[i].id = -1;
                    Log.i(TAG_LOG, "mark wh ratio: " + ratio);
                }

                // Radius is the horizontal distance between the diagonal corners 0 and 2, not the
                // length of a side.
                mResult.targets[i].radius = Math.abs(mResult.targets[i].corners[0][0] - mResult.targets[i].corners[2][0]);
                Log.i(TAG_LOG, "mark draw: x,y: " + mResult.targets[i].centerX + " " +  mResult.targets[i].centerY + ", size: "
                        + mResult.targets[i].radius + " angle: " + rawAngle);
            }
        }
        return mResult;
    }

    private StrokePaint mPaint;
    protected TargetSet mResult;
    private final String mCameraParamFile = "camera_para.dat";
    private final String TAG = "MarkerDetector";
    private final String TAG_LOG = "MarkerInfo";
    private boolean mInitialized = false;
    private int mWidth = 0;
    private int mHeight = 0;
    private int m_width = 0;
    private int m_height = 0;
    /**
     * Replaced by the native array on each detection.
     */
    private int[] mdata = new int[400];
    private Resources mRes;
    private int mPatNum = 0;
    private File mPatternDir;
    private HashMap<String, MarkerPattern> mPatterns = new HashMap<String, MarkerPattern>();

    private native void nativeInitBasic();

    private native void nativeInitParam(int width, int height);

    private native void nativeAddObject(int index, MarkerPattern result, String cfgPath, double scale);

    private native int[] nativeDetectMarkers(long matAddr);
}
