/*
 * Told when a showcase is displayed, hidden or dismissed; NO_OP_LISTENER ignores all three.
 */
package unnamed;

public interface ShowcaseEventListener {

    ShowcaseEventListener NO_OP_LISTENER = new NoOpShowcaseListener();

    public void onShowcaseDisplayed(TutorialOverlay showcaseView);

    public void onShowcaseHidden(TutorialOverlay showcaseView);

    public void onShowcaseDismissed(TutorialOverlay showcaseView);

}
