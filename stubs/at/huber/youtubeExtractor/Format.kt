// Replacement of at.huber.youtubeExtractor.Format (the library is not served here): one stream
// format of a watch page, by its itag, file extension and video height (-1 for audio only).
package at.huber.youtubeExtractor

class Format(val itag: Int, val ext: String, val height: Int)
