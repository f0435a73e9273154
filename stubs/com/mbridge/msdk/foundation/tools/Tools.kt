// Stand-in for Mintegral's file and log helpers (not served).
package com.mbridge.msdk.foundation.tools

import android.util.Log
import java.io.File

object FileUtils {
    @JvmStatic fun writeBytes(bytes: ByteArray, file: File) = file.writeBytes(bytes)
}

object Logger {
    @JvmStatic fun log(tag: String, message: String?) { Log.d(tag, message.toString()) }
}
