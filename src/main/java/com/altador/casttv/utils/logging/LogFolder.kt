package com.altador.casttv.utils.logging

import android.content.Context
import java.io.File

/**
 * Folder of XLog's log files, inside the app's private files dir; the file printer creates it when it is
 * built.
 */
fun getLogFolder(context: Context): String = File(context.filesDir, "logs").absolutePath
