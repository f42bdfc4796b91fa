/*
 * Alert dialog holding a ColorWheelView centered in a full-size RelativeLayout, with Okay, Cancel
 * and Default buttons that all go to one ColorDialogClickListener. That listener writes the chosen
 * colors into the colors field and passes them to the ColorListener given to the constructor.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {

	final ColorListener listener;
	
	ColorWheelView colorWheel;
	int colors[] = new int[3];
	
    /**
     * Field initializers run before the constructor body, so the handler exists when setButton is
     * called.
     */
    private OnClickListener clickHandler = new ColorDialogClickListener(this);
    
    public ColorPickerDialog(Context context, int intColor, ColorListener listener) {
        super(context);
        this.listener = listener;
        
        // Set the view layout.
        RelativeLayout viewLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relWheelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        relWheelParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Add the views.
        colorWheel = new ColorWheelView(context);
        colorWheel.setColor(intColor);

        viewLayout.addView(colorWheel, relWheelParams);
        
        // Create and add the buttons. 
        this.setButton(DialogInterface.BUTTON_POSITIVE, "Okay", this.clickHandler);
        this.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", this.clickHandler);
        this.setButton(DialogInterface.BUTTON_NEUTRAL, "Default", this.clickHandler);
        
        this.setView(viewLayout);
    }
    
    /**
     * Returns the field's own array, not a copy; it stays all zeros until Okay or Default writes
     * it.
     */
    public int[] getColors() {
    	return colors;
    }

}
