/*
 * Portrait, full-screen editor for one stored avatar, covering its face and other parts plus a
 * text-to-speech voice. onCreate takes the avatar index from the intent extra, falling back to the
 * stored selection. It then wires up the picker, the character view and the voice views, and
 * starts a shared TtsManager that onDestroy closes. Helper listener classes act through static
 * methods that take the activity: they set the seven part indices, show or hide views and call
 * triggerSave. saveAvatar combines those indices with the voice panel's current values into a
 * VoicePreset and writes it into the store, appending or replacing by index.
 */
package com.selrera.tyche.avatar.createpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.AvatarPartListener;
import unnamed.AvatarResultHandler;
import unnamed.AvatarStore;
import unnamed.CreateAvatarSaveListener;
import unnamed.CreateAvatarStopListener;
import unnamed.DialogCallback;
import unnamed.DialogQueue;
import unnamed.EditorPreviewToggle;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.PanelToggle;
import unnamed.SaveBackListener;
import unnamed.TtsManager;
import unnamed.VoicePreset;
import unnamed.VoiceSettingsPanel;

@SuppressLint("HandlerLeak")
public class ActivityCreateAvatar extends Activity {
    private Context context = null;
    private RelativeLayout rootLayout = null;

    private ViewCharacter characterView = null;
    private ViewSetTtsBg ttsBgView = null;
    private VoiceSettingsPanel voicePanel = null;
    private ScrollView ttsScrollView = null;

    /**
     * Index of the avatar being edited; saveAvatar also writes to this index.
     */
    private int selectedIndex = 0;

    /**
     * Part indices start at 0 and change only through the static setters; saveAvatar copies them
     * as they stand.
     */
    private int faceIndex = 0;
    private int hairIndex = 0;
    private int eyebrowIndex = 0;
    private int eyeIndex = 0;
    private int mouthIndex = 0;
    private int glassesIndex = 0;
    private int mustacheIndex = 0;

    private AvatarPartListener characterListener = new CreateAvatarSaveListener(this);
    private SaveBackListener ttsListener = new CreateAvatarStopListener(this);
    private PanelToggle panelToggle = new EditorPreviewToggle(this);
    /**
     * Static, so each onCreate replaces it, and outside code sees the manager of the most recently
     * created activity.
     */
    public static TtsManager ttsManager;

    private final int dialogSaveId = 0;
    private final int dialogCancelId = 1;

    private final String saveMessage = "Do you want to save this?";
    private final String stopEditingMessage = "Do you want to stop editing this avatar?";

    private DialogQueue dialogQueue = null;

    private DialogCallback backListener = new AvatarResultHandler(this);

    public static String selectItemExtra = "select_item";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        context = this;

        AvatarStore avatars = new AvatarStore(context);
        avatars.tryLoad();
        // The local holds the stored selection only as a default; the field takes the intent extra
        // if one is present.
        int selectedIndex = avatars.getSelectedIndex();
        this.selectedIndex = this.getIntent().getIntExtra(selectItemExtra, selectedIndex);

        rootLayout = (RelativeLayout) getLayoutInflater().inflate(
                LayoutRes.layout_make_charater, null);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        TabScrollPickerView cpv = (TabScrollPickerView) rootLayout
                .findViewById(IdRes.textViewCoffeeMenu);
        cpv.setListener(panelToggle);

        ViewGroup.LayoutParams clp = cpv.getLayoutParams();
        // The picker's height is 15% of the display height; for example, 1920 px gives 288.
        clp.height = (int) (wm.getDefaultDisplay().getHeight() * 0.15);

        characterView = (ViewCharacter) rootLayout
                .findViewById(IdRes.view_character);
        characterView.setScrollPickerView(cpv);
        characterView.setListener(characterListener);
        characterView.setItemIndex(this.selectedIndex);

        ttsBgView = (ViewSetTtsBg) rootLayout.findViewById(IdRes.view_set_tts);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ttsBgView
                .getLayoutParams();
        ttsBgView.setLayoutParams(lp);
        ttsBgView.setListener(ttsListener);

        ttsScrollView = (ScrollView) rootLayout
                .findViewById(IdRes.view_set_tts2);
        LinearLayout.LayoutParams scrollLp = (LinearLayout.LayoutParams) ttsScrollView.getLayoutParams();
        // When ttsBgView has a fixed pixel height, this pulls the scroll view up by the display
        // height plus that height, less 120 px. For example, 1920 and 600 give -2400.
        scrollLp.topMargin = -wm.getDefaultDisplay().getHeight() - lp.height + 120;
        ttsScrollView.setLayoutParams(scrollLp);

        voicePanel = new VoiceSettingsPanel(this, ttsScrollView);
        // The voice panel starts from the same avatar index as the character view.
        voicePanel.applyPreset(this.selectedIndex);

        // Editing starts on the character view, with both voice views hidden.
        characterView.setVisibility(View.VISIBLE);
        ttsBgView.setVisibility(View.INVISIBLE);
        ttsScrollView.setVisibility(View.INVISIBLE);

        ttsManager = new TtsManager(context);
        ttsManager.onStart();

        // Content is set only after every child view is configured.
        setContentView(rootLayout);

        // This DialogQueue is what getDialogQueue returns; it is a different type from the
        // AvatarStore used for saving.
        dialogQueue = new DialogQueue(context);

    }

    @Override
    protected void onDestroy() {
        // Closes the manager started in onCreate before the activity is torn down.
        ttsManager.onDone();
        super.onDestroy();
    }

    private void saveAvatar() {
        AvatarStore store = new AvatarStore(context);
        VoicePreset preset = new VoicePreset();
        preset.faceIndex = faceIndex;
        preset.hairIndex = hairIndex;
        preset.eyebrowIndex = eyebrowIndex;
        preset.eyeIndex = eyeIndex;
        preset.mouthIndex = mouthIndex;
        preset.glassesIndex = glassesIndex;
        preset.mustacheIndex = mustacheIndex;

        preset.languageIndex = voicePanel.getLanguageIndex();
        preset.hertz = voicePanel.getHertz();
        preset.pitch = voicePanel.getPitch();
        preset.speedRate = voicePanel.getSpeedRate();
        preset.previewPlaying = voicePanel.isUserAdjusted();

        try {
            // Uses load rather than tryLoad, so a read failure goes to the catch blocks and
            // nothing is saved.
            store.load();

            // customVoice is true only when the edited avatar is the store's selected one.
            if (selectedIndex == store.getSelectedIndex())
                preset.customVoice = true;
            else
                preset.customVoice = false;

            // An index equal to the count means a new avatar, which is appended. For example, with
            // 3 presets, index 3 becomes the fourth preset and index 1 replaces an existing one.
            if (store.getCount() == selectedIndex)
                store.addPreset(preset);
            else
                store.setPreset(selectedIndex, preset);

            // The toast appears only when save reports success; failures are only printed.
            if (store.save())
                Toast.makeText(context, "Save success !", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    public static void triggerSave(ActivityCreateAvatar upstream) {
        upstream.saveAvatar();
    }

    public static ViewCharacter getCharacterView(ActivityCreateAvatar upstream) {
        return upstream.characterView;
    }

    public static ScrollView getTtsScrollView(ActivityCreateAvatar upstream) {
        return upstream.ttsScrollView;
    }

    public static RelativeLayout getRootLayout(ActivityCreateAvatar upstream) {
        return upstream.rootLayout;
    }

    public static ViewSetTtsBg getTtsBgView(ActivityCreateAvatar upstream) {
        return upstream.ttsBgView;
    }

    public static int getSelectedIndex(ActivityCreateAvatar upstream) {
        return upstream.selectedIndex;
    }

    public static void setFaceIndex(ActivityCreateAvatar upstream, int val) {
        upstream.faceIndex = val;
    }
    public static void setHairIndex(ActivityCreateAvatar upstream, int val) {
        upstream.hairIndex = val;
    }
    public static void setEyebrowIndex(ActivityCreateAvatar upstream, int val) {
        upstream.eyebrowIndex = val;
    }
    public static void setEyeIndex(ActivityCreateAvatar upstream, int val) {
        upstream.eyeIndex = val;
    }
    public static void setMouthIndex(ActivityCreateAvatar upstream, int val) {
        upstream.mouthIndex = val;
    }
    public static void setGlassesIndex(ActivityCreateAvatar upstream, int val) {
        upstream.glassesIndex = val;
    }
    public static void setMustacheIndex(ActivityCreateAvatar upstream, int val) {
        upstream.mustacheIndex = val;
    }

    public static DialogQueue getDialogQueue(ActivityCreateAvatar upstream) {
        return upstream.dialogQueue;
    }

    public static DialogCallback getBackListener(ActivityCreateAvatar upstream) {
        return upstream.backListener;
    }
}
