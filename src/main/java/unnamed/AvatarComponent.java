/*
 * Ties the avatar's expression to speech. The constructor takes the "tts" component from the
 * registry, gives it an AvatarTtsListener and opens it. That listener later calls back into
 * listeners and changeExpression.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AvatarComponent extends AvatarBase {
    private AnimationController expressionEngine = null;
    private TtsComponent ttsComponent = null;
    List<SpeechStateListener> listeners = new ArrayList<SpeechStateListener>();
    
    public AvatarComponent(Context context, String name, ComponentRegistry componentRegistry) {
        super(context, name, componentRegistry);
        // Needs the registry to already hold a "tts" component; if it is missing, getComponent
        // returns null and the next line throws.
        ttsComponent = (TtsComponent)componentRegistry.getComponent("tts");
    	ttsComponent.setListener(new AvatarTtsListener(this));
    	ttsComponent.open();
    }


    public boolean changeExpression(Expression expression) {
    	Log.d("avatar_dev", "change Expression : " + expression.toString());
		// Returns false without acting when no expression engine is set; otherwise returns the
		// engine's own result.
		return expressionEngine == null ? false : expressionEngine.setExpression(expression);
    }
}
