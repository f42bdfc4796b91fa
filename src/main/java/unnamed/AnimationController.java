/*
 * Switches the face view to an expression. Once the view has a size, it builds the model's
 * animations on first use from the view's part layout, then gives the view a new AnimationAdapter
 * for the chosen expression.
 */
package unnamed;

import android.graphics.Point;
import android.util.Log;
import android.view.View;

/**
 * Animation controller class that manages frames.
 *
 *
 */
public class AnimationController {
    private FaceView view;
    FaceAnimationModel model;

    public AnimationController(FaceView view, FaceAnimationModel model) {
        this.view = view;
        this.model = model;
    }

    public boolean setExpression(final Expression expression){
        if(view.getWidth() == 0){
            // Not laid out yet: the bitmaps are scaled to the view's size, so wait for the layout.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    // Removed before retrying so it fires once; if the width is still 0, the retry
                    // adds a new listener.
                    v.removeOnLayoutChangeListener(this);
                    setExpression(expression);
                }
            });
            return true;
        }
        if(!model.isReady()){
            Log.d("anim","update AnimationSets!");
            Point[] parts = view.layoutParts(view.getWidth(), view.getHeight());
            // Points must be set before buildAnimations, which builds every animation from them.
            model.setPoints(parts);
            model.buildAnimations();
            view.loadBackground(model.getBackgroundName(model.getRobotType()));
            view.loadFaceAndHair(model.getFaceIndex(),model.getHairIndex());
        }
        model.setExpression(expression);
        AnimationAdapter adapter = new AnimationAdapter(this, expression);
        view.setAdapter(adapter);
        return true;
    }
}
