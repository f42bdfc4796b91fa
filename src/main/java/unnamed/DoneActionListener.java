package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Turns the keyboard's Done action on the name field into a click on the dialog's OK button.
 */
class DoneActionListener
implements TextView.OnEditorActionListener
{
    DoneActionListener(InputNameDialog dialog) {
        this.dialog = dialog;
    }

    final InputNameDialog dialog;


    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        switch (actionId)
        {
            case EditorInfo.IME_ACTION_DONE:
                this.dialog.okButton.performClick();
            // With no break, Done falls through to this line, so every action is reported as
            // handled.
            default:
                return true;

        }


    }

}
