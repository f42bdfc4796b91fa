// The face gallery scenario of the start runner (host's part, not app code): it opens the face
// gallery as a user would, taps through it (add "Alice" and "Bob" from camera frames, the name
// dialog's refusals, edit Alice: rename to "Alicia", delete a photo, add one; delete Bob) and saves
// a PNG of each screen. Camera frames come from PreviewCameraShadow and faces are found by
// FaceDetectorShadow: the runner needs both in its @Config(shadows=...), and storage mounted.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selrera.tyche.facerecog.gallery.AddFaceActivity;
import com.selrera.tyche.facerecog.gallery.EditPageActivity;
import com.selrera.tyche.facerecog.gallery.FaceGalleryActivity;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FaceData;
import unnamed.FaceDataManager;
import unnamed.IdRes;

public final class FaceGalleryScenario {

	private FaceGalleryScenario() {
	}

	public static void run() {
		Activity gallery = Robolectric.buildActivity(FaceGalleryActivity.class).setup().get();
		AppHost.advance(100);
		check(rows(gallery).getChildCount() == 0, "the gallery is not empty at first");
		AppHost.saveScreen(gallery, "screen_face_1_gallery_empty");

		addFace(gallery, "Alice", "screen_face_2_add_alice");
		AppHost.saveScreen(gallery, "screen_face_3_gallery_alice");
		check(store().findFace("Alice").imagePaths.size() == 7, "Alice has not 7 photos");
		addFace(gallery, "Bob", null);
		check(store().getModelFile().exists(), "no model file after the second face");

		Dialog dialog = openNameDialog(gallery);
		confirm(dialog, "");
		AppHost.saveScreen(gallery, "screen_face_4_empty_name_refused");
		confirm(dialog, "Alice");
		AppHost.saveScreen(gallery, "screen_face_5_duplicate_name_refused");
		check(dialog.isShowing(), "a refused name closed the dialog");
		dialog.dismiss();

		editAlice(gallery);
		AppHost.saveScreen(gallery, "screen_face_7_gallery_alicia");

		ViewGroup bobRow = (ViewGroup) rows(gallery).getChildAt(1);
		((ViewGroup) bobRow.getChildAt(2)).getChildAt(1).performClick();
		AppHost.advance(100);
		check(!new File(store().getFacesDirectory(), "Bob").exists() && store().findFace("Bob") == null, "Bob is not deleted");
		AppHost.saveScreen(gallery, "screen_face_8_bob_deleted");
	}

	/** Add New Face!, the name, then AddFaceActivity fed with camera frames until it returns. */
	private static void addFace(Activity gallery, String name, String screen) {
		confirm(openNameDialog(gallery), name);
		Intent add = shadowOf(gallery).getNextStartedActivityForResult().intent;
		Activity adder = enrol(add, screen);
		shadowOf(gallery).receiveResult(add, shadowOf(adder).getResultCode(), shadowOf(adder).getResultIntent());
		AppHost.advance(100);
	}

	/** Runs AddFaceActivity on camera frames, one each 100 ms, until it finishes. */
	private static Activity enrol(Intent add, String screen) {
		Activity adder = Robolectric.buildActivity(AddFaceActivity.class, add).setup().get();
		for (int i = 0; i < 100 && !adder.isFinishing(); i++) {
			check(PreviewCameraShadow.feedFaceFrame(), "the camera does not preview");
			AppHost.advance(100);
			if (i == 6 && screen != null)
				AppHost.saveScreen(adder, screen);
		}
		check(adder.isFinishing(), "enrolment did not end");
		return adder;
	}

	/** Edit Alice: rename to Alicia, delete the first photo, add one, Save. */
	private static void editAlice(Activity gallery) {
		ViewGroup aliceRow = (ViewGroup) rows(gallery).getChildAt(0);
		((ViewGroup) aliceRow.getChildAt(2)).getChildAt(0).performClick();
		Intent edit = shadowOf(gallery).getNextStartedActivityForResult().intent;
		Activity page = Robolectric.buildActivity(EditPageActivity.class, edit).setup().get();
		ViewGroup root = content(page);
		((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
		AppHost.advance(100);
		confirm(ShadowDialog.getLatestDialog(), "Alicia");

		show(page, "screen_face_6a_edit_renamed");
		ViewGroup grid = (ViewGroup) ((ViewGroup) root.getChildAt(2)).getChildAt(0);
		((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
		show(page, "screen_face_6b_edit_photo_deleted");
		root.getChildAt(2).scrollTo(0, grid.getHeight());
		show(page, "screen_face_6c_edit_add_slot");
		ViewGroup lastRow = (ViewGroup) grid.getChildAt(grid.getChildCount() - 1);
		((ViewGroup) lastRow.getChildAt(lastRow.getChildCount() - 1)).getChildAt(0).performClick();
		Intent add = shadowOf(page).getNextStartedActivityForResult().intent;
		Activity adder = enrol(add, null);
		shadowOf(page).receiveResult(add, shadowOf(adder).getResultCode(), shadowOf(adder).getResultIntent());
		show(page, "screen_face_6d_edit_photo_added");
		((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
		check(page.isFinishing(), "Save did not close the edit page");
		shadowOf(gallery).receiveResult(edit, Activity.RESULT_CANCELED, null);
		AppHost.advance(100);

		FaceData alicia = store().findFace("Alicia");
		check(alicia != null && alicia.imagePaths.size() == 7, "Alicia has not 7 photos");
		for (String p : alicia.imagePaths)
			check(p.contains("/Alicia/") && new File(p).exists(), "photo not in Alicia's folder: " + p);
	}

	/** Saves the screen once its views built on first draw (the photo cells) are laid out. */
	private static void show(Activity a, String screen) {
		AppHost.advance(100);
		AppHost.saveScreen(a, screen);
		AppHost.advance(100);
		AppHost.saveScreen(a, screen);
	}

	private static Dialog openNameDialog(Activity gallery) {
		((ViewGroup) content(gallery)).getChildAt(0).performClick();
		AppHost.advance(100);
		return ShadowDialog.getLatestDialog();
	}

	private static void confirm(Dialog dialog, String name) {
		((EditText) dialog.findViewById(IdRes.dialog_face_inputname_edittext)).setText(name);
		dialog.findViewById(IdRes.dialog_face_inputname_ok).performClick();
		AppHost.advance(100);
	}

	private static ViewGroup content(Activity a) {
		return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static ViewGroup rows(Activity gallery) {
		return (ViewGroup) ((ViewGroup) content(gallery).getChildAt(1)).getChildAt(0);
	}

	private static FaceDataManager store() {
		FaceDataManager m = new FaceDataManager(RuntimeEnvironment.getApplication());
		m.load();
		return m;
	}

	private static void check(boolean ok, String what) {
		if (!ok)
			throw new IllegalStateException(what);
	}
}
