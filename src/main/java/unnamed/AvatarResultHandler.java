package unnamed;

import android.content.Intent;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;

/**
 * Handles the dialog result for avatar save confirmation.
 */
public class AvatarResultHandler implements DialogCallback {
	final ActivityCreateAvatar activity;

	public AvatarResultHandler(ActivityCreateAvatar activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(int dialogId) {
	}

	@Override
	public void onConfirm(int dialogId) {
		Intent resultIntent = new Intent();
		// Both result paths carry the selected index under the same extra key.
		resultIntent.putExtra(ActivityCreateAvatar.selectItemExtra, ActivityCreateAvatar.getSelectedIndex(activity));

		// Dialog id 0 saves first and returns result 1000; dialog id 1 returns 1001 without
		// saving. Any other id leaves the activity open.
		if (dialogId == 0) {
			ActivityCreateAvatar.triggerSave(activity);
			activity.setResult(1000, resultIntent);
			activity.finish();
		} else if (dialogId == 1) {
			activity.setResult(1001, resultIntent);
			activity.finish();
		}
	}

	@Override
	public void onDismiss(int dialogId) {
	}
}
