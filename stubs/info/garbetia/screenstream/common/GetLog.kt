// Replacement of info.garbetia.screenstream.common.getLog (library not served): builds a log line that names
// the calling object and the place it logs from.
package info.garbetia.screenstream.common

fun Any.getLog(tag: String? = "", msg: String? = "Invoked"): String =
    "${javaClass.simpleName}#${hashCode()}.$tag: $msg"
