package unnamed;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;

public class CreateAvatarStopListener implements SaveBackListener
{
	final ActivityCreateAvatar owner;

	public CreateAvatarStopListener(ActivityCreateAvatar owner)
	{
		this.owner = owner;
	}

	/**
	 * The indices are copied straight across in this order, so the view's face, eyebrow, eye and
	 * glasses indices land in the activity's face, eyebrow, eye and glasses slots.
	 */
	@Override
	public void onSave()
	{
		// Copy the part indices shown in the character view back into the activity
		ActivityCreateAvatar.setFaceIndex(this.owner, ActivityCreateAvatar.getCharacterView(this.owner).getIndexFace());
		ActivityCreateAvatar.setHairIndex(this.owner, ActivityCreateAvatar.getCharacterView(this.owner).getIndexHair());
		ActivityCreateAvatar.setEyebrowIndex(this.owner, ActivityCreateAvatar.getCharacterView(this.owner).getIndexEyebrow());
		ActivityCreateAvatar.setEyeIndex(this.owner, ActivityCreateAvatar.getCharacterView(this.owner).getIndexEye());
		ActivityCreateAvatar.setMouthIndex(this.owner, ActivityCreateAvatar.getCharacterView(this.owner).getIndexMouth());
		ActivityCreateAvatar.setGlassesIndex(this.owner, ActivityCreateAvatar.getCharacterView(this.owner).getIndexGlasses());
		ActivityCreateAvatar.setMustacheIndex(this.owner, ActivityCreateAvatar.getCharacterView(this.owner).getIndexMustache());
		// The dialog is shown only after every index has been copied.
		ActivityCreateAvatar.getDialogQueue(this.owner).showConfirmDialog(0, ActivityCreateAvatar.getBackListener(this.owner), "Do you want to save this?");
	}

	@Override
	public void onBack()
	{
		// Id 1 with the same back listener used for the save prompt.
		ActivityCreateAvatar.getDialogQueue(this.owner).showConfirmDialog(1, ActivityCreateAvatar.getBackListener(this.owner), "Do you want to stop editing this avatar?");
	}
}
