package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VotingRecognizerTest {

    /** Ten votes fill the voter: the median confidence and the single best vote's id. */
    @Test
    public void tenVotesGiveMedianAndBestId() {
        VotingRecognizer recognizer = new VotingRecognizer();
        recognizer.reset();
        for (int i = 0; i < 9; i++)
            recognizer.push(3, 0.7f);
        assertFalse(recognizer.isReady());

        // The tenth vote fills the voter. The median of nine 0.7 votes and one 0.9 vote is 0.7,
        // while the id comes from the single 0.9 vote, not from the nine votes for 3.
        recognizer.push(5, 0.9f);
        assertTrue(recognizer.isReady());
        assertEquals(5, recognizer.getCurrentId());
        assertEquals(0.7f, recognizer.getCurrentConfidence(), 1e-6f);
    }

    /** Votes of no confidence decide no id. */
    @Test
    public void zeroConfidenceVotesGiveNoId() {
        VotingRecognizer recognizer = new VotingRecognizer();
        for (int i = 0; i < 10; i++)
            recognizer.push(2, 0f);

        assertTrue(recognizer.isReady());
        // When every vote has zero confidence, the id is -1.
        assertEquals(-1, recognizer.getCurrentId());
        assertEquals(0f, recognizer.getCurrentConfidence(), 0f);
    }
}
