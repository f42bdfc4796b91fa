/*
 * Ordinals index FaceAnimationModel's background names, so constant order matters.
 */
package unnamed;

public enum RobotType {
    NONE,BULLDOZER, CLASSIC, RC, TANK;
}
