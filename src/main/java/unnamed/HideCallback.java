package unnamed;

/**
 * Called when the showcase's fade-out ends.
 */
interface HideCallback {

    /**
     * Takes no arguments, so an implementer must hold any state it needs.
     */
    void onHidden();

}
