package unnamed;

/**
 * Field type of VisionComponent.
 */
public class GestureDetector {
}
