package unnamed;

/**
 * Result of the USB accessory permission request.
 */
public interface AdkPermissionListener {
	/**
	 * AdkPermissionListenerImpl releases the same latch from either method.
	 */
	void onPermissionGranted();

	void onPermissionDenied();
}
