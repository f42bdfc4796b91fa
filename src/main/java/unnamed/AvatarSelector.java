package unnamed;

/**
 * Opens the avatar editor on a slot; the stored count means a new avatar.
 */
public interface AvatarSelector {
	/**
	 * Indices below the stored count select an existing avatar.
	 */
	void openAvatarEditor(int index);
}
