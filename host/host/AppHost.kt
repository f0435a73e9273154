// The program's host: runs the app in Robolectric (its Android here) and takes typed commands
// from standard input. Started by tools/run.sh (see README).
package host

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.vpnflying.launchApp
import com.example.vpnflying.startBackend
import com.example.vpnflying.ui.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlin.system.exitProcess

/**
 * Runs under Robolectric as one long test; run() reads commands until quit or the end of input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // a tall display: lists such as the node list lay out all their rows
class AppHost {
    /** The activities open, the top one last; started intents are launched as Android would. */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * The top activity; stack.last() throws on an empty stack, and every command reads it.
     */
    private val activity: Activity get() = stack.last().get()

    @Test
    fun run() {
        // The port is 8731 when the property is unset; toInt throws on a value that is not a
        // number.
        val backend = startBackend(System.getProperty("vpnflying.api.port", "8731").toInt())
        val api = System.getProperty("vpnflying.api.url")
        // "support" is appended directly, so the API URL needs its trailing slash.
        System.setProperty("vpnflying.support.url", api + "support")
        println("backend stand-in on $api")
        val app = RuntimeEnvironment.getApplication()
        // As on a device with a mail app and a browser: they take what the app sends (mail) and views (URLs).
        mapOf("mail" to IntentFilter(Intent.ACTION_SEND).apply { addDataType("*/*") },
            "browser" to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataScheme("https"); addCategory(Intent.CATEGORY_BROWSABLE) }
        ).forEach { (name, filter) ->
            val other = ComponentName("host.$name", "host.$name.Main")
            shadowOf(app.packageManager).addActivityIfNotPresent(other)
            // Implicit intents passed to startActivity only resolve to filters with
            // CATEGORY_DEFAULT, so every filter gets it.
            shadowOf(app.packageManager).addIntentFilterForActivity(other, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // As on a device: the VPN service and the Play Store's billing service (stand-ins) answer bindService.
        stack.add(launchApp())
        // Lets the first screen load before the first prompt.
        settle(500)
        println("ready: screen | png FILE | tap ID|TEXT | type ID TEXT | pull ID | open DEST | back | wait MS | relaunch | quit")
        while (true) {
            print("> "); System.out.flush()
            // End of input ends the loop like quit, so the backend is still stopped.
            val line = readLine()?.trim() ?: break
            // A limit of 3 keeps spaces in typed text: "type email a b" sets "a b" in the view
            // with id email.
            val parts = line.split(" ", limit = 3)
            // A failing command is printed and the session goes on.
            try {
                when (parts[0]) {
                    "screen" -> {
                        print(describe(root(), 0))
                        // This is the latest toast since start, so it may come from an earlier
                        // command.
                        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
                    }
                    "png" -> { png(parts[1]); println("saved ${parts[1]}") }
                    "tap" -> {
                        val view = findOrText(parts[1])
                        // performClick runs the listener even on a disabled view, so the check
                        // copies what a real tap does.
                        if (view.isEnabled) view.performClick() else println("(${parts[1]} is disabled: the tap does nothing)")
                        settle(600) // taps come more than half a second apart, as a finger's (the app drops quicker repeats)
                    }
                    "pull" -> pull(find(parts[1]) as SwipeRefreshLayout)
                    "open" -> {
                        val dest = activity.resources.getIdentifier(parts[1], "id", activity.packageName)
                        // getIdentifier returns 0 for a name that has no id.
                        require(dest != 0) { "no destination ${parts[1]} in the nav graph" }
                        val navHost = activity.resources.getIdentifier("nav_host_fragment", "id", activity.packageName)
                        Navigation.findNavController(activity, navHost).navigate(dest)
                        settle(300)
                    }
                    "type" -> { (find(parts[1]) as EditText).setText(parts.getOrElse(2) { "" }); settle(100) }
                    "back" -> { activity.onBackPressed(); settle(300) }
                    "wait" -> settle(parts[1].toLong())
                    "relaunch" -> {
                        // Closes from the top down, then starts a fresh MainActivity directly.
                        stack.reversed().forEach { it.pause().stop().destroy() }
                        stack.clear()
                        stack.add(Robolectric.buildActivity(MainActivity::class.java).setup())
                        settle(500)
                    }
                    "quit" -> break
                    "" -> {}
                    else -> println("unknown command: ${parts[0]}")
                }
            } catch (e: Exception) {
                println("error: $e")
            }
        }
        // Reached on quit and at the end of input.
        backend.stop()
    }

    /**
     * Lets background work run, moves the main thread's clock on with real time (timers fire) and
     * runs what is due, and opens started activities.
     */
    private fun settle(millis: Long) {
        // Runs in 20 ms slices until the deadline, so settle(100) makes about five passes.
        val end = System.currentTimeMillis() + millis
        var last = System.currentTimeMillis()
        do {
            val now = System.currentTimeMillis()
            // The clock moves by the real time since the last pass, so a 300 ms timer fires after
            // about 300 ms of waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            while (true) {
                // Drains every intent started so far, including ones started by activities opened
                // here.
                val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                // A class that is not on the classpath gives null, and the intent counts as going
                // to another app.
                val cls = intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
                if (cls != null) stack.add(Robolectric.buildActivity(cls.asSubclass(Activity::class.java), intent).setup())
                else println("(to another app: ${whole(intent)})")
            }
            // Pops finished activities but never the bottom one, so activity always has a value.
            while (stack.size > 1 && activity.isFinishing) stack.removeAt(stack.size - 1).pause().stop().destroy()
            // Gives background threads time to post their results.
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        // Runs whatever is due when the wait ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The window on top: a showing dialog, else the activity. */
    private fun root(): View {
        // Only the latest dialog is considered, and only while it is showing.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (activity.isFinishing) println("(the activity has finished)")
        return if (dialog != null && dialog.isShowing) dialog.window!!.decorView else activity.window.decorView
    }

    private fun find(name: String): View {
        // the app's ids first, then the platform's (a dialog's button1, button2...)
        val ids = listOf(activity.packageName, "android").map { activity.resources.getIdentifier(name, "id", it) }
        // Takes the first id that resolves and is on the current screen; findViewById returning
        // null moves on to the next.
        return ids.firstNotNullOfOrNull { if (it == 0) null else root().findViewById<View>(it) }
            ?: error("no view with id $name on the screen")
    }

    /** The view with that id, else the one showing that text (_ for spaces) through its nearest clickable parent. */
    private fun findOrText(name: String): View {
        // An id match wins over a text match.
        runCatching { find(name) }.getOrNull()?.let { return it }
        // "Sign_in" matches both "Sign_in" and "Sign in".
        val texts = setOf(name, name.replace('_', ' '))
        fun shown(v: View): View? {
            // Hidden subtrees are skipped; the first match depth-first wins.
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() in texts) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) shown(v.getChildAt(i))?.let { return it }
            return null
        }
        // Lists every visible container that can scroll either way, nested ones included.
        fun lists(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
            else (if (v.canScrollVertically(1) || v.canScrollVertically(-1)) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())
        var found = shown(root())
        // off screen: scroll each list from its top down to the row, as a finger would
        for (list in lists(root())) {
            fun scroll(dy: Int) = if (list is AbsListView) list.scrollListBy(dy) else list.scrollBy(0, dy)
            // Scrolls back to the top, with at most 1000 steps.
            repeat(1000) { if (list.canScrollVertically(-1)) scroll(-list.height) }
            // Moves half a height at a time, so no row is skipped between checks.
            while (found == null && list.canScrollVertically(1)) { scroll(list.height / 2); found = shown(list) }
            if (found != null) break
        }
        var v = found ?: error("no view with id or text $name on the screen")
        // Climbs to the nearest clickable ancestor, or to the topmost view if none is clickable.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        return v
    }

    /** Drags down from the top of the layout as a finger would; past the layout's distance it refreshes. */
    private fun pull(layout: SwipeRefreshLayout) {
        // it asks its content whether it can scroll up first; a layout with no content has none that can
        layout.setOnChildScrollUpCallback { _, child -> child?.canScrollVertically(-1) ?: false }
        // Every event shares one down time, so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        // 40 dp per step over ten steps is a 400 dp drag; at density 2 that is 80 px per step.
        val step = 40 * layout.resources.displayMetrics.density
        for (i in 0..10) {
            // DOWN first, UP last, nine MOVEs in between.
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, layout.width / 2f, i * step, 0)
            layout.dispatchTouchEvent(event)
            event.recycle()
        }
        // Robolectric moves view animations on without drawing, so a view never hears that one ended: the
        // spinner's end is where the layout calls its refresh listener, and where it hides once refreshed.
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        // onAnimationEnd is not public, so it is opened through reflection.
        val ended = View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
        println(if (layout.isRefreshing) "(pulled: refreshing)" else "(pulled: no refresh)")
        if (layout.isRefreshing) ended.invoke(spinner)
        settle(1000)
        if (!layout.isRefreshing) ended.invoke(spinner)
    }

    /** An intent for another app in full: action, data, type and extras. */
    private fun whole(intent: Intent): String {
        val extras = intent.extras?.let { b -> b.keySet().joinToString("") { k -> "\n  $k=" + b.get(k).let { if (it is Array<*>) it.contentToString() else "\"$it\"" } } } ?: ""
        return "action=${intent.action}" + (intent.data?.let { " data=$it" } ?: "") + (intent.type?.let { " type=$it" } ?: "") + extras
    }

    private fun describe(v: View, depth: Int): String {
        if (v.visibility != View.VISIBLE) return ""
        // The top byte is the package: 0x7f for app ids and 0x01 for framework ids. Generated ids
        // have top byte 0 and NO_ID has 0xff, so neither is named.
        val id = if (v.id ushr 24 in 1..0x7f) try { "#" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else "" // a resource id, not a generated one
        val text = (v as? TextView)?.let { t -> " \"${t.text}\"" + if (t.text.isEmpty() && t.hint != null) " hint=\"${t.hint}\"" else "" } ?: ""
        // "(selected)" is shown only on the topmost selected view, not repeated on its selected
        // children.
        val sb = StringBuilder("  ".repeat(depth) + v.javaClass.simpleName + id + text + (if (!v.isEnabled) " (disabled)" else "") + (if (v.isSelected && (v.parent as? View)?.isSelected != true) " (selected)" else "") + "\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) sb.append(describe(v.getChildAt(i), depth + 1))
        return sb.toString()
    }

    /** A plain picture of the screen: each view's box in its background or image colour, and its text. */
    private fun png(file: String) {
        val top = root()
        // At least 1×1, because BufferedImage rejects a zero size.
        val img = BufferedImage(maxOf(top.width, 1), maxOf(top.height, 1), BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.WHITE; g.fillRect(0, 0, img.width, img.height)
        fun draw(v: View) {
            if (v.visibility != View.VISIBLE) return
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            val fill = when {
                v.background?.current is ColorDrawable -> (v.background.current as ColorDrawable).color // a selector: its drawable for the view's state
                // Uses the bitmap's centre pixel; an empty bitmap gives 0 and no fill.
                v is ImageView && v.drawable is BitmapDrawable -> (v.drawable as BitmapDrawable).bitmap.let { if (it.width > 0) it.getPixel(it.width / 2, it.height / 2) else 0 }
                else -> 0
            }
            // A colour with alpha 0 draws no box.
            if (fill ushr 24 != 0) { g.color = Color(fill, true); g.fillRect(at[0], at[1], v.width, v.height) }
            if (v is TextView) {
                g.color = Color(v.currentTextColor, false)
                // The text baseline sits at most 14 px down, and less for shorter views.
                g.drawString(v.text.toString(), at[0] + 2, at[1] + minOf(v.height, 14))
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) draw(v.getChildAt(i))
        }
        draw(top)
        ImageIO.write(img, "png", File(file))
    }
}

fun main() {
    // Runs through JUnit so the Robolectric runner sets up Android; the exit code is 0 only on
    // success.
    val result = JUnitCore().run(Request.method(AppHost::class.java, "run"))
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
