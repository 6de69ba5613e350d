// Replacement of at.huber.youtubeExtractor.YtFile (the library is not served here): a stream
// format of a watch page with the address its media is fetched from.
package at.huber.youtubeExtractor

class YtFile(val format: Format, val url: String)
