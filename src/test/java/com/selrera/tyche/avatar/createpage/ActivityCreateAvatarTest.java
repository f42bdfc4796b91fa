/*
 * Runs the avatar editor activity under Robolectric with a shadowed TTS engine. Each test opens
 * the editor for a preset slot and drives it with synthetic touches, clicks and seek bar changes.
 * It then reads the preset file back through a fresh AvatarStore. Saving and leaving each go
 * through a confirm dialog whose OK button is clicked directly, and the activity's shadow reports
 * result code 1000 or 1001. External storage is marked mounted before each test so the preset file
 * can be written.
 */
package com.selrera.tyche.avatar.createpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import host.ShadowTtsEngine;
import unnamed.AvatarStore;
import unnamed.DialogViewIds;
import unnamed.IdRes;
import unnamed.VoicePreset;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTtsEngine.class)
public class ActivityCreateAvatarTest {

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Builds the activity and runs it to resumed, adding the slot extra only when one is given;
	 * idling the main looper afterwards runs work posted during setup before the test reads any
	 * views.
	 */
	static ActivityCreateAvatar open(Integer slot) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityCreateAvatar.class);
		if (slot != null)
			i.putExtra(ActivityCreateAvatar.selectItemExtra, slot);
		ActivityCreateAvatar a = Robolectric.buildActivity(ActivityCreateAvatar.class, i).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	/**
	 * A new store loaded from the file on each call, so assertions see what was written to storage
	 * rather than anything the activity holds.
	 */
	static AvatarStore store() {
		AvatarStore s = new AvatarStore(RuntimeEnvironment.getApplication());
		s.tryLoad();
		return s;
	}

	/**
	 * Every event of one gesture shares the down time and carries its own event time; each event
	 * is recycled once dispatched.
	 */
	static void touch(View v, int action, long down, long at, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A quick swipe to the left across the middle of the face. */
	static void flingLeft(View v) {
		// The finger moves 150 px left over 30 ms at the view's vertical middle.
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		touch(v, MotionEvent.ACTION_DOWN, t, t, 250, y);
		touch(v, MotionEvent.ACTION_MOVE, t, t + 10, 200, y);
		touch(v, MotionEvent.ACTION_MOVE, t, t + 20, 150, y);
		touch(v, MotionEvent.ACTION_UP, t, t + 30, 100, y);
	}

	static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, t, t, x, y);
		// The up comes 400 ms after the down at the same point, so the gesture is a press in one
		// place with no movement.
		touch(v, MotionEvent.ACTION_UP, t, t + 400, x, y);
	}

	/** Save (top right), then OK in the confirm dialog. */
	static void saveAndConfirm(ViewCharacter face) {
		// A tap near the top-right corner is the save control; a tap near the top-left is back, as
		// the back test uses it.
		tap(face, face.getWidth() - 10, 10);
		ShadowDialog.getLatestDialog().findViewById(DialogViewIds.dialog_question_ok).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void firstRunGetsTheDefaultPresetsWithSlotOneSelected() {
		File file = new File(Environment.getExternalStorageDirectory(), "tyche/avatar/avatar.dat");
		assertFalse(file.exists());

		ActivityCreateAvatar a = open(null);

		// The file is absent before the first open and present after it, so opening the editor
		// alone writes the default presets.
		assertTrue(file.exists());
		AvatarStore s = store();
		assertEquals(3, s.getCount());
		assertEquals(1, s.getSelectedIndex());
		// the editor opens the selected preset: face 0, hair 6 (slot 1's default)
		ViewCharacter face = (ViewCharacter) a.findViewById(IdRes.view_character);
		assertEquals(0, face.getIndexFace());
		assertEquals(6, face.getIndexHair());
	}

	@Test
	public void flingThenSaveWritesThePartAndReopeningShowsIt() {
		ActivityCreateAvatar a = open(0);
		ViewCharacter face = (ViewCharacter) a.findViewById(IdRes.view_character);
		int before = face.getIndexFace();
		flingLeft(face);
		// A left fling must advance the face index by exactly one.
		assertEquals(before + 1, face.getIndexFace());

		saveAndConfirm(face);

		// 1000 marks a save, and the result carries the slot back under the same extra the editor
		// was opened with.
		assertEquals(1000, shadowOf(a).getResultCode());
		assertEquals(0, shadowOf(a).getResultIntent().getIntExtra(ActivityCreateAvatar.selectItemExtra, -1));
		assertTrue(a.isFinishing());
		assertEquals(before + 1, store().getPreset(0).faceIndex);
		ViewCharacter reopened = (ViewCharacter) open(0).findViewById(IdRes.view_character);
		// Both the file and a freshly opened editor for slot 0 must show the new face.
		assertEquals(before + 1, reopened.getIndexFace());
	}

	@Test
	public void voicePanelValuesReachThePresetAndTheLanguageComesBack() {
		ActivityCreateAvatar a = open(0);
		((Spinner) a.findViewById(IdRes.spin_language)).setSelection(2);
		((SeekBar) a.findViewById(IdRes.seekbar_hertz)).setProgress(16000);
		((SeekBar) a.findViewById(IdRes.seekbar_pitch)).setProgress(120);
		((SeekBar) a.findViewById(IdRes.seekbar_speedrate)).setProgress(90);
		ShadowLooper.idleMainLooper();

		saveAndConfirm((ViewCharacter) a.findViewById(IdRes.view_character));

		VoicePreset p = store().getPreset(0);
		assertEquals(2, p.languageIndex);
		assertEquals(16000, p.hertz);
		// The pitch and speed bars hold hundredths, so progress 120 and 90 are stored as 1.2 and
		// 0.9; the hertz value is stored as set.
		assertEquals(1.2f, p.pitch, 0.001f);
		assertEquals(0.9f, p.speedRate, 0.001f);
		// the spinner of the reopened slot keeps the saved language after its first layout
		assertEquals(2, ((Spinner) open(0).findViewById(IdRes.spin_language)).getSelectedItemPosition());
		// Reading the store again after the reopen checks that opening the slot did not write a
		// different language back.
		assertEquals(2, store().getPreset(0).languageIndex);
	}

	@Test
	public void swipingTheTabStripToTheTtsTabShowsTheVoicePanel() {
		ActivityCreateAvatar a = open(0);
		// The strip is the picker's first child; the swipe below moves it 280 px left in 30 ms,
		// and idling up to 5 s lets the scroll settle on a tab.
		View strip = ((ViewGroup) a.findViewById(IdRes.textViewCoffeeMenu)).getChildAt(0);
		assertEquals(View.INVISIBLE, a.findViewById(IdRes.view_set_tts2).getVisibility());
		long t = SystemClock.uptimeMillis();
		float y = strip.getHeight() / 2f;
		touch(strip, MotionEvent.ACTION_DOWN, t, t, 300, y);
		touch(strip, MotionEvent.ACTION_MOVE, t, t + 10, 200, y);
		touch(strip, MotionEvent.ACTION_MOVE, t, t + 20, 100, y);
		touch(strip, MotionEvent.ACTION_UP, t, t + 30, 20, y);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

		// Tab 7 must be current, the voice panel shown and the character view hidden.
		assertEquals(7, ((TabScrollPickerView) a.findViewById(IdRes.textViewCoffeeMenu)).getCurrentIndex());
		assertEquals(View.VISIBLE, a.findViewById(IdRes.view_set_tts2).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(IdRes.view_character).getVisibility());
	}

	@Test
	public void backThenOkReturns1001WithoutSaving() {
		ActivityCreateAvatar a = open(0);
		ViewCharacter face = (ViewCharacter) a.findViewById(IdRes.view_character);
		int saved = store().getPreset(0).faceIndex;
		flingLeft(face);

		// Top-left is the back control; OK in its dialog leaves with 1001 while the stored face
		// stays as it was before the fling.
		tap(face, 10, 10);
		ShadowDialog.getLatestDialog().findViewById(DialogViewIds.dialog_question_ok).performClick();

		assertEquals(1001, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		assertEquals(saved, store().getPreset(0).faceIndex);
	}

	@Test
	public void previewPlaysTheSynthesizedSentence() throws InterruptedException {
		ActivityCreateAvatar a = open(0);
		final AtomicInteger bytes = new AtomicInteger();
		final CountDownLatch played = new CountDownLatch(1);
		// Only buffers with at least one non-zero byte count, so silence written to the track is
		// not taken as playback; the first such buffer releases the latch.
		ShadowAudioTrack.OnAudioDataWrittenListener l = (track, data, format) -> {
			for (byte b : data) {
				if (b != 0) {
					bytes.addAndGet(data.length);
					played.countDown();
					return;
				}
			}
		};
		// The listener is registered through a static method, so it is removed in finally even
		// when the wait fails.
		ShadowAudioTrack.addAudioDataListener(l);
		try {
			a.findViewById(IdRes.btn_preview_voice).performClick();
			// The wait lasts up to 10 s because the audio reaches the track independently of the
			// test thread.
			assertTrue(played.await(10, TimeUnit.SECONDS));
		} finally {
			ShadowAudioTrack.removeAudioDataListener(l);
		}
		assertTrue(bytes.get() > 0);
	}

	@Test
	public void longSentencesAreSplitWithoutLosingText() {
		// The editor is opened first, then its static ttsManager is used.
		open(0);
		String text = "Turn left at the door: then go on to the kitchen, and say \u00e9t\u00e9 \uc548\ub155 there.";
		StringBuilder joined = new StringBuilder();
		for (String s : ActivityCreateAvatar.ttsManager.splitSentences(text))
			joined.append(s);
		// The text mixes punctuation and non-ASCII characters; joining the pieces must give the
		// input back exactly, so splitting may neither drop nor change any character.
		assertEquals(text, joined.toString());
	}

	@Test
	@Config(qualifiers = "w320dp-h360dp")
	public void aShortScreenStillOpensTheEditor() {
		ActivityCreateAvatar a = open(0);
		// On a 360 dp tall screen the tab strip must still fit within 60 px.
		assertTrue(a.findViewById(IdRes.textViewCoffeeMenu).getHeight() <= 60);
	}
}
