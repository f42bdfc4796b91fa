package unnamed;

/**
 * Field type of VisionComponent.
 */
public class SceneModel {
}
