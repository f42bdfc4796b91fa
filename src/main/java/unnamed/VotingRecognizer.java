/*
 * Smooths per-frame recognition results through a ConfidenceVoter over ten pushes and lets the
 * caller commit the current estimate as the stable one. After every tenth push, currentId becomes
 * the id with the single highest confidence and currentConfidence becomes the median confidence.
 */
package unnamed;

import java.text.DecimalFormat;

public class VotingRecognizer
{
    private static final DecimalFormat formatter = new DecimalFormat("0.00");
    private ConfidenceVoter voter;
    private String label;
    private float currentConfidence, stableConfidence;
    private int currentId, stableId;
    private int commitValue;

    public int getStableId()
    {
        return stableId;
    }

    public int getCurrentId()
    {
        return currentId;
    }

    public float getCurrentConfidence()
    {
        return currentConfidence;
    }

    public VotingRecognizer()
    {
        // stableId and commitValue stay 0 until reset() sets them to -1.
        voter = new ConfidenceVoter(10);
    }

    public void reset()
    {
        stableId = -1;
        stableConfidence = 0;
        currentConfidence = 0;
        commitValue = -1;

        voter.reset();
    }

    public void push(int id, float conf)
    {
        voter.push(id, conf);

        if(voter.isReady())
        {
            currentConfidence = voter.getMedianConfidence();
            currentId = voter.getBestId();
        }
    }

    public boolean isReady()
    {
        return voter.isReady();
    }

    public void commit(int value)
    {
        commitValue = value;

        // Only a positive value copies the current id and confidence into the stable pair; zero or
        // negative values are only recorded.
        if(value > 0)
        {
            stableConfidence = currentConfidence;
            stableId = currentId;
        }
    }

    public int getCommitValue()
    {
        return commitValue;
    }

    public void setLabel(String value)
    {
        label = value;
    }
}
