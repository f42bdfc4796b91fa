/*
 * Builds a table of frames for one expression. Each row is one frame and holds one PartData per
 * FacePart, in FacePart order, with name, offset, scale and rotation read from the controller's
 * model. The model must already have built its animations, because the constructor reads them for
 * every frame.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Data structure that holds the frames to be requested by the face view
 *
 *
 */
public class AnimationAdapter {
    final AnimationController controller;
    private ArrayList<ArrayList<PartData>> rows;

    public AnimationAdapter(final AnimationController controller, final Expression expression){
        this.controller = controller;
        rows = new ArrayList<ArrayList<PartData>>();
        // One row per model frame; for example, 3 frames of SMILE give rows 0 to 2.
        for(int i = 0; i < controller.model.getFrameCount(expression); ++i){
            ArrayList<PartData> frameArray = new ArrayList<PartData>();
            for(FacePart p : FacePart.values()){
                PartData data = new PartData();
                data.name = controller.model.getFrameName(expression, p, i);
                if(p.equals(FacePart.BACKGROUND) && expression.equals(Expression.BASIC)){ // background follows the selected robot type
                    data.name = controller.model.getBackgroundName(controller.model.getRobotType());
                }
                data.offset = controller.model.getFramePoint(expression, p, i);
                data.scale = controller.model.getFrameScale(expression, p, i);
                data.rotation = controller.model.getFrameRotation(expression, p, i);
                frameArray.add(data);
            }
            rows.add(frameArray);
        }

        // Any non-BASIC expression gets one extra row from BASIC frame 0, so a 3-frame expression
        // yields 4 rows and ends on the BASIC pose.
        if(!expression.equals(Expression.BASIC)) { //append basic expression
            ArrayList<PartData> frameArray = new ArrayList<PartData>();
            for(FacePart p : FacePart.values()){
                PartData data = new PartData();
                data.name = controller.model.getFrameName(Expression.BASIC, p, 0);
                if(p.equals(FacePart.BACKGROUND)){ // background follows the selected robot type
                    data.name = controller.model.getBackgroundName(controller.model.getRobotType());
                }
                data.offset = controller.model.getFramePoint(Expression.BASIC, p, 0);
                data.scale = controller.model.getFrameScale(Expression.BASIC, p, 0);
                data.rotation = controller.model.getFrameRotation(Expression.BASIC, p, 0);
                frameArray.add(data);
            }
            rows.add(frameArray);
        }
    }

    public int getRowCount(){
        return rows.size();
    }

    public ArrayList<PartData> getRow(int row){
        return rows.get(row);
    }

    public PartData[] getCells(int row){
        // Builds a new array on each call; the PartData objects inside are the ones held in the
        // row.
        return getRow(row).toArray(new PartData[0]);
    }

    public String getBackgroundName(){
        return controller.model.getBackgroundName(controller.model.getRobotType());
    }

    /**
     * Reads the model's current expression, which can differ from the one this adapter was built
     * for.
     */
    public Expression getExpression(){
        return controller.model.getExpression();
    }
}
