/*
 * Remembers, per showcase id and in private shared preferences, whether that showcase has been
 * shown. An id of -1 means no id; then nothing is stored and hasShot returns false.
 */
package unnamed;

import android.content.Context;

class ShowcaseShotTracker {

    private final Context context;

    long showcaseId = -1;

    public ShowcaseShotTracker(Context context) {
        this.context = context;
    }

    void markShot() {
        if (hasId()) {
            // Id 7 is stored under the key hasShot7; apply writes to disk asynchronously, but the
            // value can be read at once.
            context.getSharedPreferences("showcase_internal", Context.MODE_PRIVATE)
                    .edit().putBoolean("hasShot" + showcaseId, true).apply();
        }
    }

    boolean hasId() {
        return this.showcaseId != -1;
    }

    boolean hasShot() {
        return hasId() && context.getSharedPreferences("showcase_internal", Context.MODE_PRIVATE)
                .getBoolean("hasShot" + showcaseId, false);
    }

    void setShowcaseId(long showcaseId) {
        this.showcaseId = showcaseId;
    }

}
