// Stand-in for Play Core 1.x (not served here): see ReviewManager.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
