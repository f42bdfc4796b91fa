package unnamed;

/**
 * Loads the native OpenCV library once.
 */
public class OpenCvLoader {

    /**
     * Calls loadLibrary on each call; false means the native library could not be linked.
     */
    public static boolean isLoaded() {
        try {
            System.loadLibrary("opencv_java");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
