// Replacement of com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not to be had here).
// Its server can't be had: it keeps the defaults and settings it is given, answers getBoolean / getString from
// them, and a fetch completes unsuccessfully (offline), so completion listeners still run.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();

  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  private FirebaseRemoteConfig() {
  }

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  public FirebaseRemoteConfigSettings getConfigSettings() {
    return settings;
  }

  /** Replaces the defaults; values are kept as strings, as the service keeps them. */
  public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
    this.defaults.clear();
    for (Map.Entry<String, Object> entry : defaults.entrySet()) {
      this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
    return Tasks.forResult(null);
  }

  /** No server is reachable: the task fails and nothing is activated, so the defaults stay in force. */
  public Task<Boolean> fetchAndActivate() {
    return Tasks.forException(new IOException("Remote config server not reachable"));
  }

  public synchronized boolean getBoolean(String key) {
    String value = defaults.get(key);
    if (value == null) {
      return false;
    }
    switch (value.toLowerCase()) {
      case "1":
      case "true":
      case "t":
      case "yes":
      case "y":
      case "on":
        return true;
      default:
        return false;
    }
  }

  public synchronized String getString(String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }
}
