/*
 * Helpers for fragments and views: debounced clicks, navigation through the fragment's
 * NavController, switching a d_2 between two states, Glide image loading from resources or URLs,
 * and argument checks. Several helpers are plain aliases that forward to one implementation, so a
 * change to navigateTo or to Glide's loading reaches every alias.
 */
@file:JvmName("ViewExtensions")

package app.flow.retrieve

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.animation.DebouncedClickListener
import app.animation.MultiStateListenerWrapper
import app.animation.ObserverFunctionWrapper
import app.animation.ResultListenerWrapper
import com.bumptech.glide.Glide
import com.expsolu.vpnflying.android.R
import e.o.a.d_2

/**
 * 防抖点击：间隔内的重复点击被忽略
 */
fun View.throttleClick(intervalMillis: Long = 500, action: (View) -> Unit) {
    // A view holds one click listener, so this replaces any listener set before.
    setOnClickListener(DebouncedClickListener(intervalMillis, action))
}

fun Fragment.navigateTo(resId: Int) {
    // Throws when the fragment sits outside a NavHost or when resId is not reachable from the
    // current destination.
    findNavController().navigate(resId)
}

fun Fragment.navigateTo(directions: NavDirections) {
    findNavController().navigate(directions)
}

fun Fragment.navigate(resId: Int) = navigateTo(resId)

fun Fragment.navigate(directions: NavDirections) = navigateTo(directions)

/**
 * Without this JVM name, Java would see this function and the Fragment.navigate(Int) extension as
 * the same static method.
 */
@JvmName("navigateFrom")
fun navigate(fragment: Fragment, resId: Int) = fragment.navigateTo(resId)

/**
 * Navigates only when the current destination still has the action, so a second tap or a late
 * callback after leaving the screen does nothing.
 */
fun Fragment.navigateSafe(resId: Int) {
    val navController = findNavController()
    // A null current destination, or an id that is not an action of it, skips navigation silently.
    if (navController.currentDestination?.getAction(resId) != null) {
        navController.navigate(resId)
    }
}

/**
 * 显示加载状态页
 */
@Suppress("UNCHECKED_CAST")
fun d_2.showLoading() {
    val notify: (e.o.a.g.a) -> Unit = MultiStateListenerWrapper {}
    // The unchecked cast only widens the lambda's declared parameter type to satisfy show.
    show(e.o.a.g.a::class.java, ObserverFunctionWrapper(notify as (e.o.a.a) -> Unit))
}

/**
 * 显示内容（成功状态）
 */
@Suppress("UNCHECKED_CAST")
fun d_2.hideLoading() {
    val notify: (e.o.a.g.b_2) -> Unit = ResultListenerWrapper {}
    show(e.o.a.g.b_2::class.java, ObserverFunctionWrapper(notify as (e.o.a.a) -> Unit))
}

fun ImageView.load(resId: Int) {
    // Glide ties the load to this view, so a newer load on the same view replaces an older one.
    Glide.with(this).load(resId).into(this)
}

fun ImageView.loadImageRes(resId: Int) {
    Glide.with(this).load(resId).into(this)
}

fun ImageView.loadImage(resId: Int) {
    Glide.with(this).load(resId).into(this)
}

/**
 * Icons come from the server; the placeholder shows until one loads, or when it has none.
 */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).placeholder(R.drawable.placeholder).into(this)
}

fun ImageView.loadIcon(url: String?) {
    Glide.with(this).load(url).placeholder(R.drawable.placeholder).into(this)
}

fun checkArgument(expression: Boolean, errorMessage: String) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Returns the value so it can be checked inline: checkNonnegative(-1, "count") throws "count
 * cannot be negative but was: -1".
 */
fun checkNonnegative(value: Int, name: String): Int {
    if (value < 0) {
        throw IllegalArgumentException("$name cannot be negative but was: $value")
    }
    return value
}
