package unnamed;

public final class DrawableIds {
  /**
   * Resource id of the arrow drawable.
   */
  public static final int arrow=0x7f060000;

}
