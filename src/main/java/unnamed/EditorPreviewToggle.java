/*
 * Implements the panel toggle by swapping which views of the avatar activity are visible. Editor
 * mode hides the character view and shows the TTS background and scroll view; preview mode does
 * the reverse. Both redraw the root layout, and preview also redraws the character view.
 */
package unnamed;

import android.view.View;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;

/**
 * Switches visibility between the character view and the TTS panels.
 */
public class EditorPreviewToggle implements PanelToggle {
	final ActivityCreateAvatar activity;

	public EditorPreviewToggle(ActivityCreateAvatar activity) {
		this.activity = activity;
	}

	@Override
	public void showEditor() {
		// INVISIBLE keeps each view's layout space, so swapping modes does not shift the layout.
		ActivityCreateAvatar.getCharacterView(activity).setVisibility(View.INVISIBLE);
		ActivityCreateAvatar.getTtsBgView(activity).setVisibility(View.VISIBLE);
		ActivityCreateAvatar.getTtsScrollView(activity).setVisibility(View.VISIBLE);
		ActivityCreateAvatar.getRootLayout(activity).invalidate();
	}

	@Override
	public void showPreview() {
		ActivityCreateAvatar.getCharacterView(activity).setVisibility(View.VISIBLE);
		ActivityCreateAvatar.getTtsBgView(activity).setVisibility(View.INVISIBLE);
		ActivityCreateAvatar.getTtsScrollView(activity).setVisibility(View.INVISIBLE);
		ActivityCreateAvatar.getRootLayout(activity).invalidate();
		ActivityCreateAvatar.getCharacterView(activity).invalidate();
	}
}
