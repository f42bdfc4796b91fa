/*
 * Turns view events into actions: selecting or changing a slot opens the selector's editor, while
 * applying or removing a slot loads a fresh AvatarStore from file, edits it, saves it and then
 * updates the view. Applying moves the customVoice flag from the currently selected preset to the
 * chosen one.
 */
package unnamed;

class AvatarControllerListener implements ControllerListener {
	final AvatarController controller;
	AvatarControllerListener(AvatarController controller) {
		this.controller = controller;
	}

	@Override
	public void onIndexSelected(int index) {
		controller.selector.openAvatarEditor(index);
	}

	@Override
	public void onSlotChanged(int index) {
		controller.selector.openAvatarEditor(index);
	}

	@Override
	public void onSlotApplied(int index) {
		AvatarStore store = new AvatarStore(controller.context);
		// Each event loads its own store from file; if loading fails, nothing is saved and the
		// view is left unchanged.
		if (!store.tryLoad()) {
			return;
		}
		int selIndex = store.getSelectedIndex();
		// getSelectedPreset returns null when no preset is currently selected.
		VoicePreset vs = store.getSelectedPreset();
		if (vs != null) {
			vs.customVoice = false;
			store.setPreset(selIndex, vs);
		}
		VoicePreset vsSelected = store.getPreset(index);
		vsSelected.customVoice = true;
		store.setPreset(index, vsSelected);
		store.trySave();
		controller.view.replaceSlot(selIndex, index);
		if (controller.callback != null) {
			controller.callback.onChanged();
		}
	}

	@Override
	public void onSlotRemoved(int index) {
		AvatarStore store = new AvatarStore(controller.context);
		if (!store.tryLoad()) {
			return;
		}
		// Removing the selected preset leaves no preset selected until another one is applied.
		store.removePreset(index);
		store.trySave();
		controller.view.removeSlot(index);
	}

	@Override
	public void onDismiss() {
	}
}
