// Stand-in for Play Core 1.x (not served here): see appupdate.AppUpdateManager.
package com.google.android.play.core.install.model;

public @interface UpdateAvailability {
    int UPDATE_NOT_AVAILABLE = 1;
    int UPDATE_AVAILABLE = 2;
}
