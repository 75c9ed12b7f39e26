// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served on any registry here):
// defaults come from an XML resource; fetch() reads a local JSON file named by the system property
// "firebase.remoteconfig.fetch" in place of the server, and activateFetched() makes those values live.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String FETCH_SOURCE_PROPERTY = "firebase.remoteconfig.fetch";

    private static FirebaseRemoteConfig sInstance;

    private final FirebaseRemoteConfigInfo mInfo = new FirebaseRemoteConfigInfo();
    private Map<String, String> mDefaults = new HashMap<>();
    private Map<String, String> mActivated = new HashMap<>();
    private Map<String, String> mFetched;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return mInfo;
    }

    // Parses <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>, using the
    // running application in place of the FirebaseApp's context.
    public void setDefaults(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = "";
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot parse remote config defaults " + resourceId, e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            mDefaults = defaults;
        }
    }

    // The cache expiry has no effect: every fetch reads the local source again.
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String path = System.getProperty(FETCH_SOURCE_PROPERTY);
        if (path == null) {
            return Tasks.forException(new IOException("No fetch source: " + FETCH_SOURCE_PROPERTY + " is not set"));
        }
        Map<String, String> fetched = new HashMap<>();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(json.get(key)));
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            mFetched = fetched;
        }
        // The task is already complete when returned in this stub. The library's fetch finishes
        // later, off the calling thread.
        return Tasks.forResult(null);
    }

    public synchronized boolean activateFetched() {
        if (mFetched == null) {
            return false;
        }
        mActivated = mFetched;
        mFetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        if (mActivated.containsKey(key)) {
            return mActivated.get(key);
        }
        if (mDefaults.containsKey(key)) {
            return mDefaults.get(key);
        }
        return "";
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case counts as true in this stub. The library also accepts values
        // such as "1", "yes" and "on".
        return "true".equalsIgnoreCase(getString(key));
    }
}
