package unnamed;

/**
 * Type of ActivityDrawNMove's cached drawing helper field, which nothing sets or reads.
 */
public class DrawHelper {
}
