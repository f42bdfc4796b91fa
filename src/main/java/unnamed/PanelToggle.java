/*
 * Two-mode switch between an editor display and a preview display.
 */
package unnamed;

public interface PanelToggle {
	void showEditor();
	void showPreview();
}
