package unnamed;

/**
 * Receives the result of InputNameDialog: the back key, a cancel, or a confirmed name.
 */
public interface NameDialogListener
{
    public void onBack();

    public void onCancel();

    public void onConfirm(String name);
}
