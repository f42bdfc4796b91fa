/*
 * Stores the Context given at construction in a private field.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {

  public ContextHolder(Context context) {
    this.context = context;
  }

  /**
   * Field initializers run before the constructor body, so this null does not overwrite the
   * context set there.
   */
  private Context context = null;
}
