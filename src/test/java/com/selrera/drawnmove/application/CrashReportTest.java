/*
 * Checks the app's crash reporting from end to end. The test resets ACRA's static state and reruns
 * the application's onCreate, then passes an exception to the error reporter. It follows the
 * started activities to the report dialog, presses the dialog's positive button, and checks the
 * recipients and body of the mail intent that follows. Each started activity is taken from the
 * application's shadow by a polling helper that idles the main looper between tries.
 */
package com.selrera.drawnmove.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrera.drawnmove.R;

import org.acra.ACRA;
import org.acra.CrashReportDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    /**
     * The Robolectric application for the current test; the first assertion in the test requires
     * it to be the app's own application class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startAcraAsANewProcessWould() {
        // ACRA keeps its application in statics, which outlive Robolectric's application of one test
        ReflectionHelpers.setStaticField(ACRA.class, "mApplication", null);
        ReflectionHelpers.setStaticField(ACRA.class, "errorReporterSingleton", null);
        // onCreate is called again by hand, after both ACRA fields are cleared, so ACRA
        // initialises against this test's application as it would at process start rather than
        // reusing a reporter bound to an earlier one.
        app.onCreate();
    }

    @Test
    public void crashShowsTheReportDialogAndMailsTheReport() throws Exception {
        assertTrue(app instanceof DrawNMoveApplication);

        // the call ACRA's uncaught-exception handler makes, without ending the process
        ACRA.getErrorReporter().handleException(new IllegalStateException("test crash"));

        // The first started activity must be ACRA's dialog; building it from that same intent and
        // running setup produces the AlertDialog checked below.
        Intent dialogIntent = nextStartedActivity();
        assertEquals(CrashReportDialog.class.getName(), dialogIntent.getComponent().getClassName());
        Robolectric.buildActivity(CrashReportDialog.class, dialogIntent).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_dialog_title), shadowOf(dialog).getTitle().toString());
        assertTrue(showsText(dialog.getWindow().getDecorView(), app.getString(R.string.error_text)));

        // The positive button sends the report, which must start a send activity next.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent mail = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { "crashes@mailhost.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The body is searched for key=value report lines: the stack trace must carry the thrown
        // exception and its message, and the version name must be the app's.
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("STACK_TRACE=java.lang.IllegalStateException: test crash"));
        assertTrue(body.contains("APP_VERSION_NAME=1.0"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the string; a
     * partial match does not count, and a leaf that is not such a TextView ends its branch with
     * false.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (showsText(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /**
     * Polls the application's shadow for the next started activity every 20 ms, idling the main
     * looper before each sleep so posted work can run; after 20 s without one it returns null.
     * Each call consumes the intent it returns, so two calls yield the dialog intent and then the
     * mail intent.
     */
    private Intent nextStartedActivity() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return intent;
    }
}
