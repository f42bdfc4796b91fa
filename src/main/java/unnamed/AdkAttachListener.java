package unnamed;

/**
 * Result of the USB accessory permission request.
 */
public interface AdkAttachListener {
	void onPermissionGranted();

	void onPermissionDenied();
}
