// Replacement of at.huber.youtubeExtractor.VideoMeta (the library is not served here): what a
// watch page says of its video: title, length in seconds and thumbnail address.
package at.huber.youtubeExtractor

class VideoMeta(val title: String?, val videoLength: Long, val thumbUrl: String?)
