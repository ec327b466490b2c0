// Stand-in for Play Core 1.x (not served here): see appupdate.AppUpdateManager.
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int IMMEDIATE = 1;
}
