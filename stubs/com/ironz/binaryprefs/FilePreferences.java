// Part of the com.ironz.binaryprefs replacement (binaryprefs is not to be had here): each key is a file in one
// folder, so the keys are the names of the files found there.
package com.ironz.binaryprefs;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class FilePreferences implements Preferences {
  private final File folder;
  private final ExceptionHandler exceptionHandler;

  FilePreferences(File folder, ExceptionHandler exceptionHandler) {
    this.folder = folder;
    this.exceptionHandler = exceptionHandler;
  }

  @Override
  public Set<String> keys() {
    if (!folder.isDirectory()) {
      return new HashSet<>();
    }
    String[] names = folder.list();
    if (names == null) {
      exceptionHandler.handle(new IOException("Can't list " + folder));
      return new HashSet<>();
    }
    return new HashSet<>(Arrays.asList(names));
  }
}
