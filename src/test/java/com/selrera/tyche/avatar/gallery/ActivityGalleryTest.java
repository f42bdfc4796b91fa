/*
 * Tests the avatar gallery activity through its single AvatarView. Each test taps a slot in a
 * three-column grid, reads the titles of the popup's actions, clicks one by title and checks the
 * preset file through a fresh AvatarStore. The counts start from the default file of three presets
 * with slot 1 selected. One test runs the editor on the intent the gallery started and hands the
 * editor's result back to the gallery.
 */
package com.selrera.tyche.avatar.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;
import com.selrera.tyche.avatar.createpage.ViewCharacter;

import host.ShadowTtsEngine;
import unnamed.AvatarStore;
import unnamed.AvatarView;
import unnamed.DialogViewIds;
import unnamed.IdRes;
import unnamed.VoicePreset;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTtsEngine.class)
public class ActivityGalleryTest {
	private ActivityGallery gallery;
	private AvatarView view;

	@Before
	public void openGallery() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
		ShadowLooper.idleMainLooper();
		// The gallery's content is the AvatarView itself, found as the first child of the content
		// frame.
		view = (AvatarView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
	}

	static AvatarStore store() {
		AvatarStore s = new AvatarStore(RuntimeEnvironment.getApplication());
		s.tryLoad();
		return s;
	}

	static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		v.dispatchTouchEvent(down);
		v.dispatchTouchEvent(up);
		// Idling after the up runs the gallery's response, such as showing a popup, before the
		// test looks for it.
		ShadowLooper.idleMainLooper();
	}

	private void tapSlot(int index) {
		// Slots are squares one third of the view's width, three to a row; slot 4, for example, is
		// tapped at the centre of column 1, row 1, that is at 1.5 size on both axes.
		int size = view.getWidth() / 3;
		tap(view, (index % 3) * size + size / 2f, (index / 3) * size + size / 2f);
	}

	/** Titles of the popup's actions, after a tap on the slot. */
	private List<String> openPopup(int slot) {
		tapSlot(slot);
		// The latest popup is the one the tap opened; its titles come from each row's tv_title
		// inside the tracks container.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		ViewGroup tracks = (ViewGroup) popup.getContentView().findViewById(IdRes.tracks);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tracks.getChildCount(); i++)
			titles.add(((TextView) tracks.getChildAt(i).findViewById(IdRes.tv_title)).getText().toString());
		return titles;
	}

	/**
	 * Clicks every row whose title matches exactly; if no row matches, nothing is clicked.
	 */
	private void choose(String title) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup tracks = (ViewGroup) popup.getContentView().findViewById(IdRes.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			View item = tracks.getChildAt(i);
			if (title.equals(((TextView) item.findViewById(IdRes.tv_title)).getText().toString()))
				item.performClick();
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void applyMovesTheSelectionAndSavesIt() {
		assertEquals(1, store().getSelectedIndex());
		openPopup(0);
		choose("Apply");
		assertEquals(0, store().getSelectedIndex());
		// the selected slot offers no delete any more; the old one does
		assertEquals(2, openPopup(0).size());
		assertEquals(3, openPopup(1).size());
	}

	@Test
	public void deleteRemovesTheSlotFromTheFile() {
		int hairOfLast = store().getPreset(2).hairIndex;
		openPopup(0);
		choose("Delete");
		AvatarStore s = store();
		assertEquals(2, s.getCount());
		// Deleting the unselected slot 0 leaves two presets; the selection drops from 1 to 0 so it
		// still points at the same avatar, and the former last preset now sits at index 1.
		assertEquals(0, s.getSelectedIndex());
		assertEquals(hairOfLast, s.getPreset(1).hairIndex);
		// the "+" slot moved to index 2: a tap there opens the editor for a new avatar
		tapSlot(2);
		// A new-avatar tap starts the editor with a plain start rather than for a result, passing
		// the new slot's index.
		Intent next = shadowOf(gallery).getNextStartedActivity();
		assertEquals(2, next.getIntExtra(ActivityCreateAvatar.selectItemExtra, -1));
	}

	@Test
	public void editOpensTheEditorAndItsSaveShowsInTheGallery() {
		openPopup(2);
		choose("Edit");
		// Edit starts the editor for a result with the slot's index; the same intent then builds a
		// real editor activity.
		Intent edit = shadowOf(gallery).getNextStartedActivityForResult().intent;
		assertEquals(2, edit.getIntExtra(ActivityCreateAvatar.selectItemExtra, -1));

		ActivityController<ActivityCreateAvatar> editor = Robolectric.buildActivity(ActivityCreateAvatar.class, edit).setup();
		ShadowLooper.idleMainLooper();
		ViewCharacter face = (ViewCharacter) editor.get().findViewById(IdRes.view_character);
		// Hair is read before the fling so the test can check that only the face changed.
		int hair = store().getPreset(2).hairIndex;
		// hair tab is not selected: a fling changes the face; save with OK
		long t = SystemClock.uptimeMillis();
		float y = face.getHeight() / 2f;
		face.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
		face.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
		face.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, y, 0));
		int faceIndex = face.getIndexFace();
		// A 400 ms press near the top-right corner is the editor's save control; OK in the confirm
		// dialog then saves.
		face.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, face.getWidth() - 10, 10, 0));
		face.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, face.getWidth() - 10, 10, 0));
		ShadowDialog.getLatestDialog().findViewById(DialogViewIds.dialog_question_ok).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1000, shadowOf(editor.get()).getResultCode());

		// Delivers the editor's result code and intent to the gallery as a finished activity's
		// result.
		shadowOf(gallery).receiveResult(edit, 1000, shadowOf(editor.get()).getResultIntent());
		ShadowLooper.idleMainLooper();

		AvatarStore s = store();
		assertEquals(faceIndex, s.getPreset(2).faceIndex);
		assertEquals(hair, s.getPreset(2).hairIndex);
		// the edited avatar is the applied one
		assertEquals(2, s.getSelectedIndex());
		assertEquals(2, openPopup(2).size());
	}

	@Test
	public void applyWorksWhenNoAvatarIsSelected() {
		AvatarStore s = store();
		VoicePreset p = s.getPreset(1);
		p.customVoice = false;
		s.setPreset(1, p);
		s.trySave();
		// The selected preset's customVoice is cleared and saved, and the view reloads from the
		// file; Apply on slot 2 must then still select it.
		view.update();
		openPopup(2);
		choose("Apply");
		assertEquals(2, store().getSelectedIndex());
		assertEquals(2, openPopup(2).size());
	}

	@Test
	public void anUnreadablePresetFileIsNotOverwritten() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "tyche/avatar/avatar.dat");
		// Bytes the store cannot parse; after Delete and Apply, both of which save in the other
		// tests, the file must still hold exactly these bytes.
		byte[] unreadable = "not a preset list".getBytes();
		Files.write(file.toPath(), unreadable);
		openPopup(0);
		choose("Delete");
		openPopup(0);
		choose("Apply");
		assertArrayEquals(unreadable, Files.readAllBytes(file.toPath()));
	}
}
