/*
 * Each index is an AvatarView slot; from AvatarView, onIndexSelected receives only the trailing
 * "+" slot's index.
 */
package unnamed;

/**
 * Events of AvatarView's slots.
 */
public interface ControllerListener {
	void onIndexSelected(int index);
	void onSlotChanged(int index);
	void onSlotApplied(int index);
	void onSlotRemoved(int index);
	void onDismiss();
}
