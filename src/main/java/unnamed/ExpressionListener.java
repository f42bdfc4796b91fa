/*
 * Told on the render thread when an expression starts and when a non-looping one finishes.
 */
package unnamed;

public interface ExpressionListener {
    void onExpressionChanged(Expression expression);
    void onExpressionEnded(Expression expression);
}
