/*
 * Starts MainActivity_BallDetector through Robolectric's full lifecycle. It then checks three
 * things: the first view of its layout shows the hello_world string, its ballDetector field is
 * set, and its options menu holds an action_settings item titled from resources.
 */
package com.selrera.balldetectionlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import unnamed.IdRes;
import unnamed.StringRes;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_BallDetectorTest {

    @Test
    public void opensWithItsLayoutAndMenu() {
        MainActivity_BallDetector activity = Robolectric.buildActivity(MainActivity_BallDetector.class).setup().get();

        // The content frame's first child is the root of the activity's layout, and that root's
        // first child is read as the text view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(StringRes.hello_world), ((TextView) root.getChildAt(0)).getText().toString());
        assertNotNull(activity.ballDetector);

        // RoboMenu is a test menu with no real window behind it, which the activity fills in
        // onCreateOptionsMenu.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(activity.getString(StringRes.action_settings), menu.findItem(IdRes.action_settings).getTitle().toString());
    }
}
