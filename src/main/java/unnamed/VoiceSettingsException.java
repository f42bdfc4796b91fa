/*
 * Subclass of ItemList that adds only a fixed serialVersionUID.
 */
package unnamed;

public class VoiceSettingsException extends ItemList {
	private static final long serialVersionUID = -1840577944451071875L;
}
