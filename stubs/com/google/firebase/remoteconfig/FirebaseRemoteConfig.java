// Stand-in for Firebase Remote Config: one instance per application. Defaults come from an XML
// resource (<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>), read with
// the application's resources. fetchAndActivate() fetches from the stand-in server below, which
// holds nothing unless a test puts values there with Server.put, and activates what it fetched;
// within the minimum fetch interval it activates the values it fetched last instead.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseRemoteConfig {

    /** The stand-in Remote Config server: what a fetch gets. Empty unless a test puts values. */
    public static final class Server {

        private static final Map<String, String> VALUES = new HashMap<>();

        private Server() {
        }

        public static synchronized void put(String key, String value) {
            VALUES.put(key, value);
        }

        public static synchronized void clear() {
            VALUES.clear();
        }

        static synchronized Map<String, String> fetch() {
            return new HashMap<>(VALUES);
        }
    }

    private static final Map<Application, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();

    private final Application application;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAtMillis;
    private Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
    }

    public static FirebaseRemoteConfig getInstance() {
        Application application = ActivityThread.currentApplication();
        synchronized (INSTANCES) {
            FirebaseRemoteConfig config = INSTANCES.get(application);
            if (config == null) {
                config = new FirebaseRemoteConfig(application);
                INSTANCES.put(application, config);
            }
            return config;
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = application.getResources().getXml(resourceId)) {
            StringBuilder text = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    text = new StringBuilder();
                    if ("entry".equals(parser.getName())) key = null;
                } else if (event == XmlPullParser.TEXT && text != null) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG && text != null) {
                    if ("key".equals(parser.getName())) key = text.toString().trim();
                    if ("value".equals(parser.getName()) && key != null) read.put(key, text.toString());
                    text = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults = read;
        }
        return Tasks.forResult(null);
    }

    /** The activated value, else the default, else "". */
    public synchronized String getString(String key) {
        String value = activated.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** Completes with true when the activated values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (fetched == null || now - fetchedAtMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000) {
            fetched = Server.fetch();
            fetchedAtMillis = now;
        }
        boolean changed = !activated.equals(fetched);
        activated = new HashMap<>(fetched);
        return Tasks.forResult(changed);
    }
}
