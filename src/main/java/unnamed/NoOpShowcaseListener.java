package unnamed;

/**
 * Ignores every showcase event.
 */
class NoOpShowcaseListener implements ShowcaseEventListener {

    @Override
    public void onShowcaseDisplayed(ShowcaseView showcaseView) {
    }

    @Override
    public void onShowcaseHidden(ShowcaseView showcaseView) {
    }

    @Override
    public void onShowcaseDismissed(ShowcaseView showcaseView) {
    }

}
