/*
 * Robolectric tests that drive the face gallery, the name dialog, face capture and the edit page
 * by clicking their views, with the camera and face detector replaced by shadows. Afterwards they
 * check the face store on disk: folders, photo files, entries, ids and the model file. The helpers
 * find views by their child position under the content view, so they depend on the order of the
 * layouts. store() builds and loads a new manager on every call, so each check reads what was last
 * saved rather than an object shared with the activities. Before each test, external storage is
 * reported as mounted.
 */
package com.selrera.tyche.facerecog.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import host.FaceDetectorShadow;
import host.PreviewCameraShadow;
import unnamed.FaceData;
import unnamed.FaceDataManager;
import unnamed.IdRes;
import unnamed.StringRes;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { PreviewCameraShadow.class, FaceDetectorShadow.class })
public class FaceGalleryTest {

	@Before
	public void storage() {
		// Runs before every test, so any code that checks the storage state before using external
		// storage goes on to use it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Add a face from the gallery: name dialog, AddFaceActivity on camera frames, the new row. */
	@Test
	public void enrolsFaceFromCameraFrames() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// they are clicked.
		FaceGalleryActivity gallery = Robolectric.buildActivity(FaceGalleryActivity.class).setup().get();
		Dialog dialog = openNameDialog(gallery);
		confirm(dialog, "Alice");

		// Confirming a new name starts AddFaceActivity for a result. That same intent builds the
		// capture activity and later carries the result back.
		Intent add = shadowOf(gallery).getNextStartedActivityForResult().intent;
		AddFaceActivity adder = Robolectric.buildActivity(AddFaceActivity.class, add).setup().get();
		// Each feedFaceFrame delivers one preview frame that holds a face. The cap of 40 frames
		// keeps a capture that never finishes from looping forever; the assertion below then fails
		// instead.
		for (int i = 0; i < 40 && !adder.isFinishing(); i++)
			assertTrue(PreviewCameraShadow.feedFaceFrame());
		assertTrue(adder.isFinishing());
		assertEquals(AddFaceActivity.RESULT_ADDED, shadowOf(adder).getResultCode());
		Intent result = shadowOf(adder).getResultIntent();
		ArrayList<String> paths = result.getStringArrayListExtra(AddFaceActivity.EXTRA_IMG_PATH);
		// One enrolment yields seven photos, each a real decodable image inside the folder of the
		// new name.
		assertEquals(7, paths.size());
		for (String p : paths) {
			assertTrue(p, p.contains("/tyche/face/faces/Alice/"));
			assertNotNull(p, BitmapFactory.decodeFile(p));
		}

		// Delivering the result lets the gallery store the face. The freshly loaded store then
		// holds exactly the captured paths, and the list shows one row.
		shadowOf(gallery).receiveResult(add, AddFaceActivity.RESULT_ADDED, result);
		FaceData alice = store().findFace("Alice");
		assertEquals(paths, alice.imagePaths);
		assertEquals(1, rows(gallery).getChildCount());
	}

	/** The name dialog refuses an empty name and a stored one, saying why, and stays open. */
	@Test
	public void nameDialogRefusesEmptyAndStoredNames() {
		// Stored before the gallery is built, so the dialog's duplicate check can find it.
		storeFace("Alice");
		FaceGalleryActivity gallery = Robolectric.buildActivity(FaceGalleryActivity.class).setup().get();
		Dialog dialog = openNameDialog(gallery);
		TextView error = (TextView) dialog.findViewById(IdRes.tvError);

		// A name of only spaces gets the empty-name message, not the duplicate one.
		confirm(dialog, "  ");
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(gallery.getString(StringRes.type_another_name_msg), error.getText().toString());
		assertTrue(dialog.isShowing());

		confirm(dialog, "Alice");
		assertTrue(error.getText().toString().contains(gallery.getString(StringRes.duplicate_name_msg)));
		assertTrue(dialog.isShowing());
		// Neither refused name started the capture activity.
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	/** Edit page: rename moves the folder and the paths; Save stores the new name. */
	@Test
	public void renameThroughEditPage() throws Exception {
		storeFace("Alice");
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditPageActivity.class)
				.putExtra(EditPageActivity.EXTRA_EDIT_FACE_NAME, "Alice");
		EditPageActivity page = Robolectric.buildActivity(EditPageActivity.class, edit).setup().get();
		// The page's layout root is the first child of the content view. Child 1 of the root is
		// the title bar, whose child 1 opens the rename dialog. Child 0 of the root holds Cancel
		// at index 0 and Save at index 1.
		ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup title = (ViewGroup) root.getChildAt(1);
		title.getChildAt(1).performClick();
		// Runs the posted work so the rename dialog is showing before it is fetched.
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The rename dialog opens already filled with the current name.
		assertEquals("Alice", ((EditText) dialog.findViewById(IdRes.dialog_face_inputname_edittext)).getText().toString());
		confirm(dialog, "Alicia");
		((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();

		// Save finishes the page only after it has written the renamed face.
		assertTrue(page.isFinishing());
		FaceData face = store().findFace("Alicia");
		assertNull(store().findFace("Alice"));
		File dir = new File(store().getFacesDirectory(), "Alicia");
		// Only the folder changes; the file keeps its name 1.jpg inside the new Alicia folder.
		assertEquals(dir.getPath() + "/1.jpg", face.imagePaths.get(0));
		assertTrue(new File(face.imagePaths.get(0)).exists());
		assertFalse(new File(store().getFacesDirectory(), "Alice").exists());
	}

	/** Deleting a face removes its folder and entry; the later faces' ids close the gap. */
	@Test
	public void deleteRemovesFolderAndEntry() throws Exception {
		storeFace("Alice");
		storeFace("Bob");
		FaceGalleryActivity gallery = Robolectric.buildActivity(FaceGalleryActivity.class).setup().get();
		// Rows follow store order, so Alice, stored first, is row 0. The row's child 2 holds its
		// buttons, and child 1 of those is the delete button.
		ViewGroup aliceRow = (ViewGroup) rows(gallery).getChildAt(0);
		((ViewGroup) aliceRow.getChildAt(2)).getChildAt(1).performClick();

		assertFalse(new File(store().getFacesDirectory(), "Alice").exists());
		assertNull(store().findFace("Alice"));
		// Bob was stored second and holds id 1 once Alice is gone.
		assertEquals(1, store().findFace("Bob").id);
		assertEquals(1, rows(gallery).getChildCount());
	}

	/** The model is trained once two faces are stored, from their photos. */
	@Test
	public void modelTrainedFromSecondFace() throws Exception {
		FaceGalleryActivity gallery = Robolectric.buildActivity(FaceGalleryActivity.class).setup().get();
		// The model path is taken before any face exists. After the first face alone, no file is
		// written.
		File model = store().getModelFile();
		// Calling onActivityResult directly skips the camera. Each face gets one uniform photo
		// written by photo().
		gallery.onActivityResult(1, AddFaceActivity.RESULT_ADDED, added("Alice", photo("Alice", 200)));
		assertFalse(model.exists());

		gallery.onActivityResult(1, AddFaceActivity.RESULT_ADDED, added("Bob", photo("Bob", 60)));
		// The model has one line per face in enrolment order: label 1 then 200.00 for Alice's
		// grey-200 photo, and label 2 then 60.00 for Bob's grey-60 photo.
		String[] lines = new String(java.nio.file.Files.readAllBytes(model.toPath())).split("\n");
		assertEquals(2, lines.length);
		assertTrue(lines[0].startsWith("1 200.00 "));
		assertTrue(lines[1].startsWith("2 60.00 "));
	}

	/** Cancel on the edit page deletes the photos added in this visit, and only those. */
	@Test
	public void cancelDeletesOnlyPhotosAddedInThisVisit() throws Exception {
		storeFace("Alice");
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditPageActivity.class)
				.putExtra(EditPageActivity.EXTRA_EDIT_FACE_NAME, "Alice");
		EditPageActivity page = Robolectric.buildActivity(EditPageActivity.class, edit).setup().get();
		// Both new photos sit beside the stored 1.jpg, named 100.jpg and 120.jpg after their grey
		// levels.
		String first = photo("Alice", 100), second = photo("Alice", 120);
		page.onActivityResult(1, AddFaceActivity.RESULT_ADDED, added("Alice", first));
		page.onActivityResult(1, AddFaceActivity.RESULT_ADDED, added("Alice", second));
		ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();

		// Cancel finishes the page after deleting the two files added on this visit. The stored
		// face keeps its single original photo, still on disk.
		assertTrue(page.isFinishing());
		assertFalse(new File(first).exists());
		assertFalse(new File(second).exists());
		FaceData alice = store().findFace("Alice");
		assertEquals(1, alice.imagePaths.size());
		assertTrue(new File(alice.imagePaths.get(0)).exists());
	}

	/** AddFaceActivity's answer for these photos. */
	private static Intent added(String name, String... photos) {
		// Copied into an ArrayList because putStringArrayListExtra takes one, and Arrays.asList
		// returns a fixed-size list of another class.
		ArrayList<String> paths = new ArrayList<String>(java.util.Arrays.asList(photos));
		return new Intent().putExtra(AddFaceActivity.EXTRA_NEW_NAME, name)
				.putStringArrayListExtra(AddFaceActivity.EXTRA_IMG_PATH, paths);
	}

	/** A real grey image file of this brightness in the face's folder. */
	private static String photo(String name, int grey) {
		// The file is named after the grey level, so photos with different greys coexist, while a
		// repeated grey overwrites the earlier file.
		File dir = new File(store().getFacesDirectory(), name);
		dir.mkdirs();
		String path = new File(dir, grey + ".jpg").getPath();
		// Writes a 100-row by 80-column single-channel 8-bit image with every pixel at the grey
		// value. imwrite picks the JPEG format from the extension.
		Imgcodecs.imwrite(path, new Mat(100, 80, CvType.CV_8UC1, new Scalar(grey)));
		return path;
	}

	/** A stored face with one photo file, 1.jpg, in its folder. */
	private static void storeFace(String name) {
		// Loading first keeps faces stored earlier in the same test, so save() writes all of them
		// back.
		FaceDataManager m = store();
		File dir = new File(m.getFacesDirectory(), name);
		dir.mkdirs();
		File photo = new File(dir, "1.jpg");
		try {
			// The photo is an empty file. That is enough for tests that only check that it exists,
			// moves or is deleted.
			photo.createNewFile();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		FaceData face = new FaceData();
		face.name = name;
		face.imagePaths.add(photo.getPath());
		m.addItem(face);
		m.save();
	}

	private static Dialog openNameDialog(Activity gallery) {
		// Child 0 of the gallery's list layout is the button that opens the name dialog.
		ViewGroup list = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
		list.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	// Types the name and presses OK, then idles the looper so the outcome is in place before the
	// caller asserts: an error text, a closed dialog or a started activity.
	private static void confirm(Dialog dialog, String name) {
		((EditText) dialog.findViewById(IdRes.dialog_face_inputname_edittext)).setText(name);
		dialog.findViewById(IdRes.dialog_face_inputname_ok).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static ViewGroup rows(Activity gallery) {
		ViewGroup list = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
		// Child 1 of the list layout wraps the container whose children are the rows, one per
		// stored face.
		return (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
	}

	private static FaceDataManager store() {
		// A new manager on every call means each result reflects the file last saved, including
		// saves made by the activities.
		FaceDataManager m = new FaceDataManager(RuntimeEnvironment.getApplication());
		m.load();
		return m;
	}
}
