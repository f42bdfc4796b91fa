package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A name-entry dialog. It shows initialName as its title, prefills the field with defaultName and
 * checks the trimmed name when OK is pressed. An empty name, or one already taken, shows an error
 * and clears the field. A taken name is one FaceDataManager already stores, or one that matches
 * nameEntries ignoring case. A valid name goes to the listener's onConfirm before the dialog is
 * dismissed. Cancel and the back key call onCancel or onBack and dismiss. The keyboard's Done key
 * reaches the OK path through DoneActionListener.
 */
public class InputNameDialog
extends Dialog
implements View.OnClickListener {
    private int layoutResId = 0;
    private NameDialogListener listener = null;

    private String initialName = null;
    private String defaultName = null;

    private TextView errorView = null;
    private TextView titleView = null;

    // 参照元の設定
    private ArrayList<NamedFaceSamples> nameEntries;

    // EditText
    EditText nameEdit = null;

    // OK button
    ImageView okButton = null;

    // Cancel button
    private ImageView cancelButton = null;

    public InputNameDialog(Context context, NameDialogListener listener, String initialName) {
        // The default name falls back to "tyche".
        this(context, listener, initialName, "tyche");
    }

    public InputNameDialog(Context context, NameDialogListener listener, String initialName, String defaultName) {
        super(context);

        this.layoutResId = LayoutRes.layout_dialog_face_input_name;
        this.listener = listener;
        this.initialName = initialName;
        // A null defaultName becomes the same "tyche" that the three-argument constructor passes.
        this.defaultName = defaultName == null ? "tyche" : defaultName;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, so this comes before
        // setContentView; Android throws if the order is reversed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);

        super.onCreate(savedInstanceState);
        this.setContentView(this.layoutResId);

        this.titleView = findViewById(IdRes.dialog_face_inputname_textview);

        titleView.setText(this.initialName);


        errorView = findViewById(IdRes.tvError);

        this.nameEdit = findViewById(IdRes.dialog_face_inputname_edittext);
        this.nameEdit.setHint(StringRes.your_name);
        this.nameEdit.setText(this.defaultName);

        // Must be attached after nameEdit is found. Done then clicks okButton, which is assigned
        // just below.
        this.nameEdit.setOnEditorActionListener(new DoneActionListener(this));

        this.okButton = findViewById(IdRes.dialog_face_inputname_ok);

        this.okButton.setOnClickListener(this);

        this.cancelButton = findViewById(IdRes.dialog_face_inputname_cancel);
        this.cancelButton.setOnClickListener(this);

        // This is posted rather than run now, so the keyboard request happens after onCreate has
        // finished building the views.
        this.nameEdit.post(new ShowKeyboardTask(this));
    }

    public void onClick(View view)
    {
        if (view == this.okButton)
        {
            // Trimming makes whitespace-only input count as empty: "  " becomes "" and takes the
            // error branch.
            String name = this.nameEdit.getText().toString().trim();

            if (TextUtils.isEmpty(name))
            {
                // Empty input shows the error, clears the field and keeps the dialog open, with
                // no callback.
                errorView.setText(getContext().getString(StringRes.type_another_name_msg));
                errorView.setVisibility(View.VISIBLE);
                nameEdit.setText("");
            }
            else
            {
                // A new FaceDataManager is loaded on each OK press, so the check sees the faces
                // stored at that moment.
                FaceDataManager faceManager = new FaceDataManager(getContext());
                faceManager.load();

                if (faceManager.hasFace(name) || isDuplicateName(name)) {

                    errorView.setText(getContext().getString(StringRes.type_another_name_msg) + " : " + getContext().getString(StringRes.duplicate_name_msg));
                    errorView.setVisibility(View.VISIBLE);
                    nameEdit.setText("");

                } else {

                    errorView.setVisibility(View.GONE);
                    // The listener gets the name before dismiss, while the dialog is still
                    // showing.
                    this.listener.onConfirm(name);
                    dismiss();

                }
            }
        }
        else if (view == this.cancelButton)
        {
            this.listener.onCancel();
            dismiss();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the down event of the back key is acted on. The method returns false for every key,
        // whether handled here or not.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
        {
            this.listener.onBack();
            dismiss();
        }
        return false;
    }

    /**
     * Returns false when nameEntries is null. Otherwise it returns true at the first entry whose
     * name matches ignoring case, so "Tyche" matches "tyche".
     */
    private boolean isDuplicateName(String name) {
        if (this.nameEntries != null) {
            Iterator<NamedFaceSamples> iterator = nameEntries.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return false;
                }
                if (name.equalsIgnoreCase(iterator.next().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

}
