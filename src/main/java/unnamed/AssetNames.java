/*
 * Builds asset name strings for face parts. Each name joins a base name, an optional two-digit
 * index, a side suffix, an expression suffix and, for eyebrows, eyes and mouth only, a frame
 * suffix. The two shorter entry points pass -1 for the index or frame, which the helpers treat as
 * absent. Every method is static and keeps no state.
 */
package unnamed;

public class AssetNames {

    /**
     * The index and frame are both -1, so the name is the base plus the expression suffix: ANGRY
     * gives model_background_angry.
     */
    public static String buildBackgroundName(Expression expression) {
        return buildAssetName(FacePart.BACKGROUND, expression, -1, -1);
    }

    /**
     * Frame -1 drops the frame suffix even for eyebrows, eyes and mouth: EYEBROW_RIGHT, BLINK and
     * index 2 give model_eyebrow_03_r_b.
     */
    public static String buildPartName(FacePart part, Expression expression, int i) {
        return buildAssetName(part, expression, i, -1);
    }

    /**
     * The pieces are always added in this order. For example, EYE_LEFT, BLINK, index 0, frame 0
     * builds eye + _01 + _l + _w + _ = eye_01_l_w_.
     */
    public static String buildAssetName(FacePart part, Expression expression, int i, int frameIndex) {
        String nameBeginning = partBaseName(part);
        // Only -1 counts as absent. Any other value is formatted, so -2 would produce _-1.
        if (i != -1)
            nameBeginning += partIndexSuffix(part, i);
        nameBeginning += partSideSuffix(part);
        nameBeginning += expressionSuffix(part, expression);
        // Background, glasses, mustache, hair and face return here, so frameIndex has no effect
        // for them.
        if (!isEyebrow(part) && !isEye(part) && !part.equals(FacePart.MOUTH))
            return nameBeginning;
        return nameBeginning + frameSuffix(frameIndex);
    }

    private static String partBaseName(FacePart part) {
        // Base names
        String nameBeginning;
        // Parts not listed below get null, and the += in buildAssetName then joins it as the text
        // null.
        if (part.equals(FacePart.BACKGROUND))
            nameBeginning = "model_background";
        else if (isEyebrow(part))
            nameBeginning = "model_eyebrow";
        else if (isEye(part))
            nameBeginning = "eye";
        else if (part.equals(FacePart.MOUTH))
            nameBeginning = "mouth";
        else if (part.equals(FacePart.GLASSES))
            nameBeginning = "model_glasses";
        else if (part.equals(FacePart.MUSTACHE))
            nameBeginning = "model_mustache";
        else if (part.equals(FacePart.HAIR))
            nameBeginning = "model_hair";
        else if (part.equals(FacePart.FACE))
            nameBeginning = "model_face";
        else
            nameBeginning = null;
        return nameBeginning;
    }

    private static String partIndexSuffix(FacePart part, int i) {
        // Index suffix
        return part.equals(FacePart.BACKGROUND) ? "" : "_" + String.format("%02d", i + 1);
    }

    private static String partSideSuffix(FacePart part) {
        // Side suffix
        String nameBeginning;
        // Only eyes and eyebrows carry a side; every other part gets an empty suffix.
        if (part.equals(FacePart.EYEBROW_LEFT) || part.equals(FacePart.EYE_LEFT))
            nameBeginning = "_l";
        else
            nameBeginning = part.equals(FacePart.EYEBROW_RIGHT) || part.equals(FacePart.EYE_RIGHT) ? "_r" : "";
        return nameBeginning;
    }

    private static String expressionSuffix(FacePart part, Expression expression) {
        // Stays empty for any part and expression pair that no branch matches, such as glasses or
        // hair under every expression.
        String nameBeginning = "";

        // Expression suffix
        if (expression.equals(Expression.BASIC)) {
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_basic";
            else if (isEyebrow(part) || isEye(part))
                nameBeginning = "_b";
            else if (part.equals(FacePart.MOUTH))
                nameBeginning = "_a";
        } else if (expression.equals(Expression.SMILE)) {
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_smile";
            else if (isEyebrow(part) || isEye(part) || part.equals(FacePart.MOUTH))
                nameBeginning = "_s";
        } else if (expression.equals(Expression.SURPRISE)) {
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_surprise";
            else if (isEyebrow(part) || isEye(part) || part.equals(FacePart.MOUTH))
                nameBeginning = "_b";
        } else if (expression.equals(Expression.CRY)) {
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_cry";
            else if (isEyebrow(part) || isEye(part) || part.equals(FacePart.MOUTH))
                nameBeginning = "_c";
        } else if (expression.equals(Expression.BLINK)) {
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_blink";
            else if(isEyebrow(part))
                nameBeginning = "_b";
            else if (isEye(part))
                nameBeginning = "_w";
            else if (part.equals(FacePart.MOUTH))
                nameBeginning = "_a";
        } else if (expression.equals(Expression.ANGRY)) {
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_angry";
            else if (isEyebrow(part))
                nameBeginning = "_b";
            else if (isEye(part) || part.equals(FacePart.MOUTH))
                nameBeginning = "_a";
        } else if (expression.equals(Expression.SPEAK)) {
            // SPEAK, the four turn expressions and both one-eye blinks reuse BLINK's _blink
            // background. SPEAK gives the mouth _t.
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_blink";
            else if(isEyebrow(part) || isEye(part))
                nameBeginning = "_b";
            else if (part.equals(FacePart.MOUTH))
                nameBeginning = "_t";
        } else if (expression.equals(Expression.LEFT_TURN) || expression.equals(Expression.RIGHT_TURN)
                || expression.equals(Expression.FORWARD) || expression.equals(Expression.BACKWARD)) {
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_blink";
            else if (isEyebrow(part) || isEye(part) || part.equals(FacePart.MOUTH))
                nameBeginning = "_b";
        } else if (expression.equals(Expression.BLINK_LEFT)) {
            // One-eye blinks give _w only to the named eye, the same suffix BLINK gives both eyes,
            // and _b to the other eye.
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_blink";
            else if (isEyebrow(part))
                nameBeginning = "_b";
            else if (part.equals(FacePart.EYE_LEFT))
                nameBeginning = "_w";
            else if (part.equals(FacePart.EYE_RIGHT))
                nameBeginning = "_b";
            else if (part.equals(FacePart.MOUTH))
                nameBeginning = "_a";
        } else if (expression.equals(Expression.BLINK_RIGHT)) {
            if (part.equals(FacePart.BACKGROUND))
                nameBeginning = "_blink";
            else if (isEyebrow(part))
                nameBeginning = "_b";
            else if (part.equals(FacePart.EYE_LEFT))
                nameBeginning = "_b";
            else if (part.equals(FacePart.EYE_RIGHT))
                nameBeginning = "_w";
            else if (part.equals(FacePart.MOUTH))
                nameBeginning = "_a";
        }
        return nameBeginning;
    }

    private static String frameSuffix(int frameIndex) {
        // Frame suffix
        return frameIndex == 0 ? "_" : frameIndex > 0 ? "_" + String.format("%02d", frameIndex) : "";
    }

    private static boolean isEyebrow(FacePart part) {
        return part.equals(FacePart.EYEBROW_LEFT) || part.equals(FacePart.EYEBROW_RIGHT);
    }

    private static boolean isEye(FacePart part) {
        return part.equals(FacePart.EYE_LEFT) || part.equals(FacePart.EYE_RIGHT);
    }
}
