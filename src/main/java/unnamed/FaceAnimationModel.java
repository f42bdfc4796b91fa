package unnamed;

import android.content.Context;
import android.graphics.Point;

/**
 * Data model containing the face animations and raw data
 *
 *
 */
public class FaceAnimationModel {
    private final CharacterModel[] animations = new CharacterModel[Expression.values().length];
    private Point[] points;
    private Expression expression;
    private String[] backgroundNames;
    private RobotType robotType;
    private AvatarStore store;

    /**
     * The background of BASIC follows the robot type; the parts follow the selected avatar preset.
     */
    public FaceAnimationModel(Context context, RobotType robotType) {
        this.backgroundNames = new String[]{"model_background_basic_none", "model_background_basic_bulldozer",
                "model_background_basic_classic", "model_background_basic_rc", "model_background_basic_tank"};
        this.robotType = robotType;
        this.store = new AvatarStore(context);
    }

    public void setExpression(Expression expression) {
        this.expression = expression;
    }

    public Expression getExpression(){
        return expression;
    }

    // name of the part at the given frame, or null if the part has no names
    public String getFrameName(Expression expression, FacePart part, int index){
        // Returns null when the part has no name list; index must be below the frame count.
        return animations[expression.ordinal()].parts[part.ordinal()].timelines.getStringTrack() == null ? null : animations[expression.ordinal()].parts[part.ordinal()].timelines.getStringTrack().valueAt(index);
    }
    // position of the part at the given frame
    public Point getFramePoint(Expression expression, FacePart part, int index){
        return animations[expression.ordinal()].parts[part.ordinal()].timelines.getPointTrack().valueAt(index);
    }
    // scale of the part at the given frame
    public FloatPair getFrameScale(Expression expression, FacePart part, int index){
        return animations[expression.ordinal()].parts[part.ordinal()].timelines.getCompositeTrack().valueAt(index);
    }
    // rotation of the part at the given frame
    public float getFrameRotation(Expression expression, FacePart part, int index){
        // Unboxing throws if the stored rotation is null.
        return animations[expression.ordinal()].parts[part.ordinal()].timelines.getFloatTrack().valueAt(index);
    }
    public String getBackgroundName(RobotType type){
        // Indexed by RobotType ordinal, so backgroundNames must have an entry for every constant, NONE
        // included.
        return backgroundNames[type.ordinal()];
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
        // Loads the store before reading the selected part, whose part indices go into every
        // animation.
        store.tryLoad();
        int[] partIndices = store.getSelectedPreset().getPartIndices();
        // One entry per expression, indexed by ordinal; isReady checks that BASIC through
        // BLINK_RIGHT are all filled.
        animations[Expression.BASIC.ordinal()] = new BasicExpression(points,partIndices);
        animations[Expression.SMILE.ordinal()] = new SmileAnimation(points, partIndices);
        animations[Expression.SURPRISE.ordinal()] = new SurpriseFace(points, partIndices);
        animations[Expression.CRY.ordinal()] = new CryFace(points, partIndices);
        animations[Expression.BLINK.ordinal()] = new BlinkExpression(points, partIndices);
        animations[Expression.ANGRY.ordinal()] = new AngryExpression(points, partIndices);
        animations[Expression.SPEAK.ordinal()] = new SpeakAnimation(points, partIndices);
        animations[Expression.LEFT_TURN.ordinal()] = new LeftTurnFace(points, partIndices);
        animations[Expression.RIGHT_TURN.ordinal()] = new RightTurnFace(points, partIndices);
        animations[Expression.FORWARD.ordinal()] = new ForwardFace(points, partIndices);
        animations[Expression.BACKWARD.ordinal()] = new BackwardExpression(points, partIndices);
        animations[Expression.BLINK_LEFT.ordinal()] = new BlinkLeftFace(points, partIndices);
        animations[Expression.BLINK_RIGHT.ordinal()] = new BlinkRightFace(points, partIndices);
    }
    public int getFaceIndex(){
        return store.getSelectedPreset().faceIndex;
    }
    public int getHairIndex(){
        return store.getSelectedPreset().hairIndex;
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
