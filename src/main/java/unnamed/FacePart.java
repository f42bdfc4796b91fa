/*
 * Face parts whose ordinals index FaceView's and CharacterModel's per-part arrays; touch testing
 * walks them from last to first.
 */
package unnamed;

public enum FacePart {
    BACKGROUND
    , FACE
    , HAIR
    , EYEBROW_LEFT
    , EYEBROW_RIGHT
    , EYE_LEFT
    , EYE_RIGHT
    , MOUTH
    , GLASSES
    , MUSTACHE
}
