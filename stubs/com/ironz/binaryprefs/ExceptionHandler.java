// Part of the com.ironz.binaryprefs replacement (binaryprefs is not to be had here):
// receives the errors met while reading the stored keys.
package com.ironz.binaryprefs;

public interface ExceptionHandler {
  void handle(Exception e);
}
