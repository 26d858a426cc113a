package app.ui.home;

import e.b.a.c.a.g.r;

/**
 * Completion listener for the review flow; the result is ignored.
 */
public final class NoOpReviewListener implements e.b.a.c.a.g.a {

    /**
     * Shared instance; a(r) keeps no state, so one instance suffices.
     */
    public static final NoOpReviewListener INSTANCE = new NoOpReviewListener();

    @Override
    public final void a(r task) {
    }
}
