// Replacement of info.garbetia.screenstream.logging.DateSuffixFileNameGenerator (library not served): an xlog
// FileNameGenerator naming each day's log file by its date and a fixed suffix, e.g. "2024-05-01_12345.log".
package info.garbetia.screenstream.logging

import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateSuffixFileNameGenerator(private val suffix: String) : FileNameGenerator {
    private val dateFormat = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    override fun isFileNameChangeable(): Boolean = true

    override fun generateFileName(logLevel: Int, timestamp: Long): String =
        "${dateFormat.get()!!.format(Date(timestamp))}_$suffix.log"
}
