/*
 * Forwards a click to the action only when more than intervalMillis has passed since the last
 * forwarded click.
 */
package app.animation

import android.view.View

/**
 * 防抖处理，避免连续点击出现多次点击
 *
 * - 继承View.OnClickListener
 */

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: (View) -> Unit // Kotlin 的函数类型，代表一个 View 的点击回调
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The first click passes because lastClickTime starts at 0.
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime
            action(v)
        }
    }
}
