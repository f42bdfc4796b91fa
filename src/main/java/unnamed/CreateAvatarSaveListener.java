package unnamed;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;

public class CreateAvatarSaveListener implements AvatarPartListener
{
    final ActivityCreateAvatar owner;

    public CreateAvatarSaveListener(ActivityCreateAvatar owner)
    {
        this.owner = owner;
    }

    /**
     * Stores all seven part indices on the activity before asking whether to save, so the dialog
     * acts on the new values.
     */
    @Override
    public void onPartsChanged(int body, int hair, int eyes, int nose, int mouth, int cloth, int accessory)
    {
        ActivityCreateAvatar.setBodyIndex(this.owner, body);
        ActivityCreateAvatar.setHairIndex(this.owner, hair);
        ActivityCreateAvatar.setEyeIndex(this.owner, eyes);
        ActivityCreateAvatar.setNoseIndex(this.owner, nose);
        ActivityCreateAvatar.setMouthIndex(this.owner, mouth);
        ActivityCreateAvatar.setClothIndex(this.owner, cloth);
        ActivityCreateAvatar.setAccessoryIndex(this.owner, accessory);
        // Dialog id 0 is the save prompt; onReset uses id 1 for the stop-editing prompt, both with
        // the same back listener.
        ActivityCreateAvatar.getAvatarStore(this.owner).showConfirmDialog(0, ActivityCreateAvatar.getBackListener(this.owner), "Do you want to save this?");
    }

    @Override
    public void onReset()
    {
        ActivityCreateAvatar.getAvatarStore(this.owner).showConfirmDialog(1, ActivityCreateAvatar.getBackListener(this.owner), "Do you want to stop editing this avatar?");
    }
}
