/*
 * Serves the one file at path over HTTP on port 5000, labelled by the media type given to
 * setContentType. serve returns 404 until setFileInputStream supplies a path. A Range header
 * starting with "bytes=" goes to getPartialResponse; any other request streams the whole file
 * through getFullResponse. Each request opens its own FileInputStream and reads the file length at
 * that moment.
 */
package com.altador.casttv.manager

import com.altador.casttv.data.model.MediaType
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream

class LocalServerManager : NanoHTTPD(5000) {
    private var path: String? = null
    private var type: MediaType? = null
    override fun serve(
        uri: String,
        method: Method,
        headers: Map<String, String>,
        parms: Map<String, String>,
        files: Map<String, String>
    ): Response {

        val contentType = when (type) {
            // IMAGE is always labelled JPEG, whatever the file's actual format.
            MediaType.IMAGE -> {
                "image/jpeg"
            }
            MediaType.VIDEO -> {
                "video/*"
            }
            MediaType.AUDIO -> {
                "audio/*"
            }
            else -> ""
        }

        if (path == null) {
            return newFixedLengthResponse(
                Response.Status.NOT_FOUND, MIME_PLAINTEXT, "File not found"
            )
        }
        // Header names are compared exactly against the lowercase strings "range" and "accept".
        val range = headers.keys.find { "range" == it }?.run {
            headers[this]
        }
        val accept = headers.keys.find { "accept" == it }?.run {
            headers[this]
        }
        val missingHeaderImage = accept?.contains("image") != true
        // A player that seeks asks for a byte range and gets just those bytes.
        if (range != null && range.startsWith("bytes=")) return getPartialResponse(contentType, range)
        return getFullResponse(contentType, missingHeaderImage)
    }

    /**
     * Answers "bytes=start-end", "bytes=start-" or "bytes=-suffix" with 206 and those bytes, or 416
     * when the range starts past the end of the file.
     */
    private fun getPartialResponse(mimeType: String, range: String): Response {
        val length = File(path!!).length()
        // For a 1000-byte file, "bytes=200-499" gives bytes 200..499, which is 300 bytes with
        // Content-Range "bytes 200-499/1000". "bytes=-100" has no start, so it gives the last 100
        // bytes, 900..999. "bytes=1200-" gives start 1200 past end 999, so the reply is 416. Only
        // the first range before a comma is used.
        val (from, to) = range.removePrefix("bytes=").substringBefore(",").split("-").map { it.trim().toLongOrNull() }
        val start = from ?: (length - (to ?: 0)).coerceAtLeast(0)
        val end = if (from == null || to == null || to >= length) length - 1 else to
        if (start > end) return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "")
        // skip positions the stream at start; the response then sends end - start + 1 bytes from
        // that point.
        val fis = FileInputStream(path!!).apply { skip(start) }
        return newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mimeType, fis, end - start + 1).apply {
            addHeader("Connection", "keep-alive")
            addHeader("Accept-Ranges", "bytes")
            addHeader("Content-Range", "bytes $start-$end/$length")
        }
    }

    private fun getFullResponse(
        mimeType: String,
        isMissingHeaderImage: Boolean
    ): Response {
        val fis = FileInputStream(path!!)
        return newFixedLengthResponse(
            Response.Status.OK,
            mimeType,
            fis,
            File(path!!).length()
        ).apply {
            addHeader("Connection", "keep-alive")
            addHeader("Accept-Ranges", "bytes")
        }
    }

    fun setFileInputStream(path: String?) {
        this.path = path
    }

    fun setContentType(type: MediaType) {
        this.type = type
    }
}
