/*
 * Handles the three buttons of a ColorPickerDialog: Okay copies the wheel's three segment colors
 * into the dialog and notifies its listener, Cancel dismisses, and Default notifies with fixed
 * white and dark-gray colors.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;

class ColorDialogClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog dialog;

	ColorDialogClickListener(ColorPickerDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case DialogInterface.BUTTON_POSITIVE:
			this.dialog.colors = this.dialog.colorWheel.getColors();
			this.dialog.listener.onColorsChanged(this.dialog.colors);
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			// Only the reported colors are reset; the wheel keeps its current selection.
			this.dialog.colors[0] = Color.WHITE;
			this.dialog.colors[1] = Color.DKGRAY;
			this.dialog.colors[2] = Color.DKGRAY;
			this.dialog.listener.onColorsChanged(this.dialog.colors);
			break;
		}
	}

}
