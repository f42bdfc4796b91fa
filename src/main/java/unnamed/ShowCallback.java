package unnamed;

/**
 * Called when the showcase's fade-in ends.
 */
interface ShowCallback {

    /**
     * Takes no arguments; FadeInListener calls it when the fade-in animator ends.
     */
    void onShown();

}
