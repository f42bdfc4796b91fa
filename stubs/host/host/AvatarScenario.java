// The avatar scenario of the start runner (host's part, not app code): it opens the avatar gallery
// by its intent as a user would (three default slots and "+", the selected one marked), applies
// slot 0, edits slot 2 in the editor (a fling changes the face, the TTS tab's voice panel, Preview
// plays the sentence, Save then OK), reopens it and leaves by Back then OK, then deletes slot 0;
// it saves a PNG of each screen. The TTS engine is ShadowTtsEngine: the runner needs it in its
// @Config(shadows=...), and storage mounted.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;
import com.selrera.tyche.avatar.createpage.ViewCharacter;
import com.selrera.tyche.avatar.gallery.ActivityGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AvatarStore;
import unnamed.AvatarView;
import unnamed.DialogViewIds;
import unnamed.IdRes;
import unnamed.VoicePreset;

public final class AvatarScenario {

	private AvatarScenario() {
	}

	public static void run() {
		Activity gallery = Robolectric.buildActivity(ActivityGallery.class, new Intent(RuntimeEnvironment.getApplication(), ActivityGallery.class)).setup().get();
		AppHost.advance(100);
		AvatarView view = (AvatarView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
		check(slots(view) == 3 && marked(view) == 1 && store().getCount() == 3, "the gallery does not show three slots with slot 1 marked");
		AppHost.saveScreen(gallery, "screen_avatar_1_gallery");

		tapSlot(gallery, view, 0);
		savePopupScreen(gallery, "screen_avatar_2_popup");
		choose("Apply");
		check(marked(view) == 0 && store().getSelectedIndex() == 0, "apply did not move the mark to slot 0");
		AppHost.saveScreen(gallery, "screen_avatar_3_applied");

		// edit slot 2: fling, voice panel, preview, Save then OK
		tapSlot(gallery, view, 2);
		choose("Edit");
		Intent edit = shadowOf(gallery).getNextStartedActivityForResult().intent;
		Activity editor = Robolectric.buildActivity(ActivityCreateAvatar.class, edit).setup().get();
		AppHost.advance(100);
		ViewCharacter face = (ViewCharacter) editor.findViewById(IdRes.view_character);
		int before = face.getIndexFace();
		AppHost.saveScreen(editor, "screen_avatar_4_editor");
		int y = face.getHeight() / 2;
		AppHost.drag(editor, face, new int[] {250, y}, new int[] {200, y}, new int[] {150, y}, new int[] {100, y});
		AppHost.advance(100);
		int chosen = face.getIndexFace();
		check(chosen == before + 1, "the fling did not change the face");
		AppHost.saveScreen(editor, "screen_avatar_5_fling");

		View strip = ((ViewGroup) editor.findViewById(IdRes.textViewCoffeeMenu)).getChildAt(0);
		y = strip.getHeight() / 2;
		AppHost.drag(editor, strip, new int[] {300, y}, new int[] {200, y}, new int[] {100, y}, new int[] {20, y});
		AppHost.advance(3000);
		check(editor.findViewById(IdRes.view_set_tts2).getVisibility() == View.VISIBLE, "the TTS tab does not show the voice panel");
		((SeekBar) editor.findViewById(IdRes.seekbar_pitch)).setProgress(120);
		AppHost.saveScreen(editor, "screen_avatar_6_voice_panel");

		final AtomicInteger samples = new AtomicInteger();
		ShadowAudioTrack.OnAudioDataWrittenListener heard = (track, data, format) -> {
			for (byte b : data)
				if (b != 0) {
					samples.addAndGet(data.length);
					return;
				}
		};
		ShadowAudioTrack.addAudioDataListener(heard);
		try {
			editor.findViewById(IdRes.btn_preview_voice).performClick();
			check(AppHost.runUntil(() -> samples.get() > 0, 10000), "Preview played no samples");
		} finally {
			ShadowAudioTrack.removeAudioDataListener(heard);
		}
		AppHost.saveScreen(editor, "screen_avatar_7_preview");

		View top = editor.findViewById(IdRes.view_set_tts);
		AppHost.drag(editor, top, new int[] {top.getWidth() - 10, 10});
		AppHost.saveScreen(editor, "screen_avatar_8_save_dialog");
		ok();
		check(shadowOf(editor).getResultCode() == 1000 && editor.isFinishing(), "Save did not return 1000");
		File dat = new File(Environment.getExternalStorageDirectory(), "tyche/avatar/avatar.dat");
		VoicePreset saved = store().getPreset(2);
		check(dat.exists() && saved.faceIndex == chosen && Math.abs(saved.pitch - 1.2f) < 0.001f, "avatar.dat does not hold the chosen face and pitch");
		shadowOf(gallery).receiveResult(edit, 1000, shadowOf(editor).getResultIntent());
		AppHost.advance(100);
		check(marked(view) == 2 && store().getSelectedIndex() == 2, "the saved avatar is not the applied one");
		AppHost.saveScreen(gallery, "screen_avatar_9_gallery_saved");

		// reopen slot 2: the saved face comes back; Back then OK returns 1001
		tapSlot(gallery, view, 2);
		choose("Edit");
		edit = shadowOf(gallery).getNextStartedActivityForResult().intent;
		editor = Robolectric.buildActivity(ActivityCreateAvatar.class, edit).setup().get();
		AppHost.advance(100);
		face = (ViewCharacter) editor.findViewById(IdRes.view_character);
		check(face.getIndexFace() == chosen, "the reopened slot does not show the saved face");
		AppHost.drag(editor, face, new int[] {10, 10});
		AppHost.saveScreen(editor, "screen_avatar_10_back_dialog");
		ok();
		check(shadowOf(editor).getResultCode() == 1001 && editor.isFinishing(), "Back did not return 1001");
		shadowOf(gallery).receiveResult(edit, 1001, null);
		AppHost.advance(100);

		tapSlot(gallery, view, 0);
		choose("Delete");
		check(slots(view) == 2 && store().getCount() == 2, "delete did not remove the slot");
		AppHost.saveScreen(gallery, "screen_avatar_11_deleted");
	}

	/** A finger tap in the middle of the slot, three slots a row. */
	private static void tapSlot(Activity gallery, View view, int index) {
		int size = view.getWidth() / 3;
		AppHost.drag(gallery, view, new int[] {(index % 3) * size + size / 2, (index / 3) * size + size / 2});
		AppHost.advance(100);
	}

	/** The screen with the slot's popup over it, which is a window of its own where it was shown. */
	private static void savePopupScreen(Activity gallery, String name) {
		File f = AppHost.saveScreen(gallery, name);
		Bitmap bmp = BitmapFactory.decodeFile(f.getPath()).copy(Bitmap.Config.ARGB_8888, true);
		View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
		Canvas canvas = new Canvas(bmp);
		canvas.translate(lp.x, lp.y);
		root.draw(canvas);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps the popup's action of that title. */
	private static void choose(String title) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		check(popup != null && popup.isShowing(), "no popup");
		ViewGroup tracks = (ViewGroup) popup.getContentView().findViewById(IdRes.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++)
			if (title.equals(((TextView) tracks.getChildAt(i).findViewById(IdRes.tv_title)).getText().toString()))
				tracks.getChildAt(i).performClick();
		AppHost.advance(100);
	}

	private static void ok() {
		ShadowDialog.getLatestDialog().findViewById(DialogViewIds.dialog_question_ok).performClick();
		AppHost.advance(100);
	}

	private static int slots(AvatarView view) {
		return ReflectionHelpers.<List<?>>getField(view, "presets").size();
	}

	private static int marked(AvatarView view) {
		return ReflectionHelpers.<Integer>getField(view, "selectedIndex");
	}

	private static AvatarStore store() {
		AvatarStore s = new AvatarStore(RuntimeEnvironment.getApplication());
		s.tryLoad();
		return s;
	}

	private static void check(boolean ok, String what) {
		if (!ok)
			throw new IllegalStateException(what);
	}
}
