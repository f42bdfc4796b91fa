package unnamed;

/**
 * Each id must match the packaged resource's id, or lookups fail.
 */
public final class RawRes {
  /**
   * Resource id of the arrow marker pattern (res/raw/arrow.patt).
   */
  public static final int arrow=0x7f060000;

}
