// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served on any registry
// here): the config settings; developer mode is off, as nothing in the app turns it on.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    FirebaseRemoteConfigSettings() {
    }

    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
