package unnamed;

/**
 * Exactly one method is called per dialog close, chosen by how it closed.
 */
public abstract interface NameDialogListener
{
    public abstract void onBack();

    public abstract void onCancel();

    public abstract void onConfirm(String paramString);
}
