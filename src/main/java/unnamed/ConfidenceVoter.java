/*
 * Keeps the last capacity (id, confidence) pairs in a circular buffer and, each time the buffer
 * wraps, computes the median confidence, the most frequent id and the id holding the single
 * highest confidence. push() writes at writeIndex and keeps idCounts in step by decrementing the
 * id it overwrites. compute() runs only when writeIndex reaches capacity, so the estimates stay
 * fixed between wraps and isReady() turns true on the first full buffer.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

public class ConfidenceVoter
{
    private float[] confidences;
    private float[] sortedConfidences;
    private int[] ids;
    private int capacity;
    private int filled;
    private int writeIndex;

    // id counts:
    private int[] idCounts;

    // estimates:
    private int modeId;
    private int modeCount;
    private int bestId;
    private float medianConfidence;
    private float maxConfidence;
    private boolean ready;

    public ConfidenceVoter(int capacity)
    {
        this.capacity = capacity;
        confidences = new float[capacity];
        sortedConfidences = new float[capacity];
        ids = new int[capacity];
        // There is one counter per id, so ids passed to push must lie in 0..255.
        idCounts = new int[256];

        reset();
    }

    public void clearCounts()
    {
        for(int i=0; i<256; i++)
            idCounts[i] = 0;
    }

    public void reset()
    {
        filled = 0;
        writeIndex = 0;

        for(int i=0; i<capacity; i++)
        {
            confidences[i] = 0;
            // -1 marks an empty slot so that push does not decrement a count for it.
            ids[i] = -1;
        }

        clearCounts();

        maxConfidence = 0;

        modeCount = 0;
        medianConfidence = 0;
        modeId = -1;
        bestId = -1;

        ready = false;
    }

    public void push(int id, float conf)
    {
        Log.d("Queue::push", "id: "+id+" conf: "+conf);

        // decrement the id we're replacing

        int prevId = ids[writeIndex];

        if(prevId >= 0)
            idCounts[prevId]--;

        // increment the new id

        idCounts[id]++;

        // place the pushed value at the current write index

        ids[writeIndex] = id;
        confidences[writeIndex] = conf;

        writeIndex++;

        // With capacity 10, pushes 1 to 9 leave the estimates unchanged; the 10th runs compute,
        // and the next run comes on the 20th.
        if(writeIndex == capacity)
        {
            compute();
            writeIndex = 0;
        }

        if(filled < capacity)
            filled++;
    }

    public float getMedianConfidence()
    {
        return medianConfidence;
    }

    public int getBestId()
    {
        return bestId;
    }

    public boolean isReady()
    {
        return ready;
    }

    private void compute()
    {
        // MEDIAN

        System.arraycopy(confidences, 0, sortedConfidences, 0, confidences.length);
        Arrays.sort(sortedConfidences);

        // For capacity 10 the median averages sorted elements 4 and 5; for example, 0.4 and 0.6
        // give 0.5.
        if(sortedConfidences.length%2 == 0)
        {
            // if array is even
            medianConfidence = (sortedConfidences[sortedConfidences.length/2] + sortedConfidences[sortedConfidences.length/2 - 1])/2;
        }
        else
        {
            // if array is odd
            medianConfidence = sortedConfidences[sortedConfidences.length/2];
        }

        // MODE

        modeCount = 0;
        modeId = -1;

        for(int j=0; j<256; j++)
        {
            // The strict comparison sends ties to the lowest id, and modeId stays -1 when all
            // counts are zero.
            if(modeCount < idCounts[j])
            {
                modeCount = idCounts[j];
                modeId = j;
            }
        }

        // BEST

        maxConfidence = 0;
        int index = -1;

        for(int i=0; i<confidences.length; i++)
        {
            // The strict comparison keeps the first slot that holds the maximum.
            if(maxConfidence < confidences[i])
            {
                maxConfidence = confidences[i];
                index = i;
            }
        }

        // If every confidence is zero or less, index stays at -1 and there is no best id.
        bestId = (index >= 0) ? ids[index] : -1;
        ready = true;
    }
}
