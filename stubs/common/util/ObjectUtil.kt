// Stand-in for the Kochava object helpers (readable names), joined to e.e.c.b.y's text helpers.
package common.util

import android.net.Uri
import e.e.c.b.y

object ObjectUtil {
    @JvmStatic fun coalesce(first: String?, second: String?): String? = y.coalesce(first, second)
    @JvmStatic fun valueOrDefault(value: String?, fallback: String): String = value ?: fallback
    @JvmStatic fun isNullOrEmpty(value: String?): Boolean = y.isBlank(value)
    @JvmStatic fun parseUri(value: String?, fallback: Uri): Uri = if (y.isBlank(value)) fallback else Uri.parse(value)
}
