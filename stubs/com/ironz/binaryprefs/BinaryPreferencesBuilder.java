// Replacement of com.ironz.binaryprefs.BinaryPreferencesBuilder (binaryprefs is not to be had here): builds a
// Preferences whose keys are kept as files in <filesDir>/preferences/<name>.
package com.ironz.binaryprefs;

import android.content.Context;

import java.io.File;

public final class BinaryPreferencesBuilder {
  public enum MemoryCacheMode {
    LAZY,
    EAGER
  }

  private static final String PREFERENCES_FOLDER = "preferences";
  private static final String DEFAULT_NAME = "default";

  private final Context context;
  private ExceptionHandler exceptionHandler = e -> { };

  public BinaryPreferencesBuilder(Context context) {
    this.context = context;
  }

  // The keys are read from their folder on every call, so every process and cache mode sees the same keys.
  public BinaryPreferencesBuilder supportInterProcess(boolean support) {
    return this;
  }

  public BinaryPreferencesBuilder memoryCacheMode(MemoryCacheMode mode) {
    return this;
  }

  public BinaryPreferencesBuilder exceptionHandler(ExceptionHandler handler) {
    this.exceptionHandler = handler;
    return this;
  }

  public Preferences build() {
    File folder = new File(new File(context.getFilesDir(), PREFERENCES_FOLDER), DEFAULT_NAME);
    return new FilePreferences(folder, exceptionHandler);
  }
}
