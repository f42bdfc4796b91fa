/*
 * Takes the seven part indices chosen in the avatar editor and writes each into the owning
 * ActivityCreateAvatar through its static setters, then queues a save confirmation. The back
 * action queues a stop-editing confirmation instead.
 */
package unnamed;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;

public class CreateAvatarSaveListener implements AvatarPartListener
{
    final ActivityCreateAvatar owner;

    public CreateAvatarSaveListener(ActivityCreateAvatar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSave(int face, int hair, int eyebrow, int eye, int mouth, int glasses, int mustache)
    {
        // All seven arguments are plain ints copied by position, so a caller that passes them out
        // of order stores them in the wrong slots with no compile error.
        ActivityCreateAvatar.setFaceIndex(this.owner, face);
        ActivityCreateAvatar.setHairIndex(this.owner, hair);
        ActivityCreateAvatar.setEyebrowIndex(this.owner, eyebrow);
        ActivityCreateAvatar.setEyeIndex(this.owner, eye);
        ActivityCreateAvatar.setMouthIndex(this.owner, mouth);
        ActivityCreateAvatar.setGlassesIndex(this.owner, glasses);
        ActivityCreateAvatar.setMustacheIndex(this.owner, mustache);
        // Dialog id 0 is the save prompt; onBack uses id 1 for the stop-editing prompt, both with
        // the same back listener.
        ActivityCreateAvatar.getDialogQueue(this.owner).showConfirmDialog(0, ActivityCreateAvatar.getBackListener(this.owner), "Do you want to save this?");
    }

    @Override
    public void onBack()
    {
        ActivityCreateAvatar.getDialogQueue(this.owner).showConfirmDialog(1, ActivityCreateAvatar.getBackListener(this.owner), "Do you want to stop editing this avatar?");
    }
}
