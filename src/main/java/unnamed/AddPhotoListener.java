/*
 * Callback type with one method, onAdd, that takes no arguments and returns nothing.
 */
package unnamed;

public interface AddPhotoListener {
	void onAdd();
}
