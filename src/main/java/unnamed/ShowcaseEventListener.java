package unnamed;

public interface ShowcaseEventListener {

    /**
     * Callers can hold this shared instance instead of a null listener.
     */
    ShowcaseEventListener NO_OP_LISTENER = new NoOpShowcaseListener();

    public void onShowcaseDisplayed(ShowcaseView showcaseView);

    public void onShowcaseHidden(ShowcaseView showcaseView);

    public void onShowcaseDismissed(ShowcaseView showcaseView);

}
