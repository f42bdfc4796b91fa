/*
 * Application subclass that turns on ACRA crash reporting when the process starts; the annotation
 * sets ACRA to show a dialog with a comment prompt before it mails a report of version, device,
 * stack trace and logcat fields.
 */
package com.selrera.drawnmove.application;

import android.app.Application;

import com.selrera.drawnmove.R;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
		formKey = "",
		mailTo = "crashes@mailhost.example",
		customReportContent = {ReportField.USER_COMMENT, ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.STACK_TRACE, ReportField.LOGCAT },
		mode = ReportingInteractionMode.DIALOG,
		resDialogTitle = R.string.error_dialog_title,
		resDialogText = R.string.error_text,
        resDialogIcon = android.R.drawable.ic_dialog_info,
        resDialogCommentPrompt = R.string.error_dialog_comment_prompt,
        resDialogOkToast = R.string.error_toast
)

public class DrawNMoveApplication extends Application {

	@Override
	public void onCreate() {
		
		// The platform's own setup runs before ACRA.init, so crash reporting is active once
		// onCreate returns.
		super.onCreate();
		// Initializes ACRA crash reporting
		ACRA.init(this);
	}
}
