// Stand-in for Play Core 1.x in-app review (com.google.android.play:core is not served here, and
// the Play Store can't be had): the request succeeds and the review flow completes at once, as the
// real one does whether or not a review was left.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null);
    }
}
