package unnamed;

import android.graphics.Point;

/**
 * Data model containing the face animations and raw data
 *
 *
 */
public class FaceAnimationModel {
    /**
     * Static, so the built animations are shared by every model instance and survive until
     * rebuilt.
     */
    private static final CharacterModel[] animations = new CharacterModel[Expression.values().length];
    private Point[] points;
    private Expression expression;
    private String[] names;
    private RobotType robotType;
    private AvatarStore tracker;


    public void setExpression(Expression expression) {
        this.expression = expression;
    }

    public Expression getExpression(){
        return expression;
    }

    // name of the part at the given frame, or null if the part has no names
    public String getFrameName(Expression expression, FacePart part, int index){
        // Returns null when the part has no name list; index must be below the frame count.
        return animations[expression.ordinal()].parts[part.ordinal()].frames.names() == null ? null : (String) animations[expression.ordinal()].parts[part.ordinal()].frames.names().get(index);
    }
    // position of the part at the given frame
    public Point getFramePoint(Expression expression, FacePart part, int index){
        // Cast assumes the frame list holds Point values.
        return (Point) animations[expression.ordinal()].parts[part.ordinal()].frames.points().get(index);
    }
    // scale of the part at the given frame
    public FloatPair getFrameKey(Expression expression, FacePart part, int index){
        return (FloatPair) animations[expression.ordinal()].parts[part.ordinal()].frames.scales().get(index);
    }
    // rotation of the part at the given frame
    public float getFrameValue(Expression expression, FacePart part, int index){
        // Unboxing throws if the stored rotation is null.
        return (Float) animations[expression.ordinal()].parts[part.ordinal()].frames.rotations().get(index);
    }
    public String getNameOf(RobotType part){
        // Indexed by RobotType ordinal, so names must have an entry for every constant, NONE
        // included.
        return names[part.ordinal()];
    }
    public int getFrameCount(Expression expression){
        // Throws NullPointerException if buildAnimations has not run yet.
        return animations[expression.ordinal()].size;
    }
    // points the animations are built from
    public void setPoints(Point[] points){
        this.points = points;
    }

    public void buildAnimations(){
        // Loads the store before reading the selected part, whose hair ids go into every
        // animation.
        tracker.load2();
        int[] hairIds = tracker.getSelectedPart().getHairIds();
        // One entry per expression, indexed by ordinal; isReady checks that BASIC through
        // BLINK_RIGHT are all filled.
        animations[Expression.BASIC.ordinal()] = new BasicExpression(points,hairIds);
        animations[Expression.SMILE.ordinal()] = new SmileAnimation(points, hairIds);
        animations[Expression.SURPRISE.ordinal()] = new FaceTemplate(points, hairIds);
        animations[Expression.CRY.ordinal()] = new CryFace(points, hairIds);
        animations[Expression.BLINK.ordinal()] = new BlinkExpression(points, hairIds);
        animations[Expression.ANGRY.ordinal()] = new AngryExpression(points, hairIds);
        animations[Expression.SPEAK.ordinal()] = new SpeakAnimation(points, hairIds);
        animations[Expression.LEFT_TURN.ordinal()] = new LeftTurnFace(points, hairIds);
        animations[Expression.RIGHT_TURN.ordinal()] = new RightTurnFace(points, hairIds);
        animations[Expression.FORWARD.ordinal()] = new ForwardFace(points, hairIds);
        animations[Expression.BACKWARD.ordinal()] = new BackwardExpression(points, hairIds);
        animations[Expression.BLINK_LEFT.ordinal()] = new BlinkLeftFace(points, hairIds);
        animations[Expression.BLINK_RIGHT.ordinal()] = new BlinkRightFace(points, hairIds);
    }
    public int getWidth(){
        return tracker.getSelectedPart().width;
    }
    public int getHeight(){
        return tracker.getSelectedPart().height;
    }

    public boolean isReady(){
        // Checks only the ordinal range BASIC to BLINK_RIGHT, so a constant outside it is never
        // checked here.
        if(animations != null){
            for(int i = Expression.BASIC.ordinal(); i <= Expression.BLINK_RIGHT.ordinal(); ++i){
                if(animations[i] == null){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public RobotType getRobotType(){
        return robotType;
    }
}
