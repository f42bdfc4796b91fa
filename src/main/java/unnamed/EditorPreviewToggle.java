package unnamed;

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
		// Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE; INVISIBLE keeps the character
		// view's layout space while the TTS panels are shown.
		ActivityCreateAvatar.getCharacterView(activity).setVisibility(4);
		ActivityCreateAvatar.getTtsBgView(activity).setVisibility(0);
		ActivityCreateAvatar.getTtsScrollView(activity).setVisibility(0);
		// The root is invalidated after all three visibility changes so the panels redraw
		// together.
		ActivityCreateAvatar.getRootLayout(activity).invalidate();
	}

	@Override
	public void showPreview() {
		ActivityCreateAvatar.getCharacterView(activity).setVisibility(0);
		ActivityCreateAvatar.getTtsBgView(activity).setVisibility(4);
		ActivityCreateAvatar.getTtsScrollView(activity).setVisibility(4);
		ActivityCreateAvatar.getRootLayout(activity).invalidate();
		// The character view is invalidated as well, so it redraws once it is visible again.
		ActivityCreateAvatar.getCharacterView(activity).invalidate();
	}
}
