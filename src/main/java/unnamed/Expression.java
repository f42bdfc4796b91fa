/*
 * Expressions an adapter can report; RenderThread loops SPEAK and ends every other one after its
 * last frame.
 */
package unnamed;

public enum Expression {
    BASIC
    , SMILE
    , SURPRISE
    , CRY
    , BLINK
    , ANGRY
    , SPEAK
    , LEFT_TURN
    , RIGHT_TURN
    , FORWARD
    , BACKWARD
    , BLINK_LEFT
    , BLINK_RIGHT
}
