// Stand-in for Mintegral's SDK directories (not served): folders under the temporary directory (the app's cache folder on Android).
package com.mbridge.msdk.foundation.same.directory

import java.io.File

enum class DirectoryType { MBRIDGE_OTHER }

object DirectoryManager {
    @JvmStatic fun getPath(type: DirectoryType): String =
        File(System.getProperty("java.io.tmpdir"), "mbridge/" + type.name.lowercase()).apply { mkdirs() }.path
}
