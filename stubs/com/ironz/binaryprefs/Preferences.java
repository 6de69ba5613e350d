// Replacement of com.ironz.binaryprefs.Preferences (binaryprefs is not to be had here): the keys the old
// preferences still hold.
package com.ironz.binaryprefs;

import java.util.Set;

public interface Preferences {
  Set<String> keys();
}
