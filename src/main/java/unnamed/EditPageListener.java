/*
 * Actions the edit page reports: save, add a photo, or discard changes.
 */
package unnamed;

public interface EditPageListener 
{
	public void onConfirm();
	public void onAddFace();
	public void onDiscard();
}
