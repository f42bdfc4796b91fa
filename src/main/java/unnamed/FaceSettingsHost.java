/*
 * Screen-level actions the presenter hands off: edit a named face or start a new one.
 */
package unnamed;

public interface FaceSettingsHost
{
	public void onEditFace(String name);
	public void onNewFace(String name);
}
