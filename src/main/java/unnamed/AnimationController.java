package unnamed;

import android.graphics.Point;
import android.util.Log;

/**
 * Animation controller class that manages frames.
 *
 *
 */
public class AnimationController {
    private FaceView view;
    FaceAnimationModel model;

    /**
     * Builds the animation sets lazily on first use from the view's current size, then installs a
     * fresh adapter for the expression.
     */
    public boolean setExpression(Expression expression){
        if(!model.isReady()){
            Log.d("anim","update AnimationSets!");
            // Uses the view's current size, so this should run only after the view has been laid
            // out.
            Point[] parts = view.layoutParts(view.getWidth(), view.getHeight());
            model.setPoints(parts);
            // Points must be set before building, since every animation is constructed from them.
            model.buildAnimations();
            view.loadBackground(model.getNameOf(model.getRobotType()));
            view.loadFaceAndHair(model.getWidth(),model.getHeight());
        }
        model.setExpression(expression);
        AnimationAdapter adapter = new AnimationAdapter(this, expression);
        view.setAdapter(adapter);
        return true;
    }
}
