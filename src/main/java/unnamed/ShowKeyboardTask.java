package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * A Runnable that asks the input method manager to show the soft keyboard for the dialog's name
 * field. InputNameDialog posts it to that field from onCreate.
 */
class ShowKeyboardTask
implements Runnable
{
    ShowKeyboardTask(InputNameDialog dialog) {
        this.dialog = dialog;
    }

    final InputNameDialog dialog;

    public void run()
    {
        ((InputMethodManager)this.dialog.getContext()
                              .getSystemService(Context.INPUT_METHOD_SERVICE))
        .showSoftInput(this.dialog.nameEdit, 0);
    }
}
