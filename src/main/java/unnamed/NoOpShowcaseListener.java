/*
 * Implements every showcase event as an empty method; one shared instance is
 * ShowcaseEventListener.NO_OP_LISTENER.
 */
package unnamed;

class NoOpShowcaseListener implements ShowcaseEventListener {

    @Override
    public void onShowcaseDisplayed(TutorialOverlay showcaseView) {
    }

    @Override
    public void onShowcaseHidden(TutorialOverlay showcaseView) {
    }

    @Override
    public void onShowcaseDismissed(TutorialOverlay showcaseView) {
    }

}
