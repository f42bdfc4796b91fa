/*
 * Events from the face list: refresh, edit, delete, and new face by name.
 */
package unnamed;

public interface FaceListListener 
{
	public void onRefresh();
	public void onEditFace(String name);
	public void onDeleteFace(String name);
	public void onNewFace(String name);
}
