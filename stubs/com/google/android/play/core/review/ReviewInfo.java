// Stand-in for the Play Store in-app review service (Play Core, obfuscated names that no served package has): the request completes with a ReviewInfo that shows no review UI.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    public final PendingIntent confirmationIntent;
    public final boolean noReviewUi;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noReviewUi) {
        this.confirmationIntent = confirmationIntent;
        this.noReviewUi = noReviewUi;
    }

    public PendingIntent b() {
        return confirmationIntent;
    }

    public boolean d() {
        return noReviewUi;
    }
}
