/*
 * Sets shared-axis Material transitions on fragments and builds a confirm dialog from
 * FragmentToastBinding. The extension overload only passes the calling fragment to the top-level
 * function. Each dialog button runs its callback first and then dismisses the dialog, with clicks
 * going through throttleClick.
 */
package app.animation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.flow.retrieve.loadImage
import app.flow.retrieve.throttleClick
import com.example.vpnflying.databinding.FragmentToastBinding
import com.google.android.material.transition.MaterialSharedAxis

/**
 * x轴
 */
fun Fragment.applyAxisXTransitions() {
    // Exit and enter are forward (true), while reenter and return are backward (false), so going
    // back plays the motion in reverse.
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
}

/**
 * Uses the same forward and backward pairing as the X version, but along the Z axis.
 */
fun Fragment.applyAxisZTransitions() {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
}

/**
 * 显示一个确认对话框
 * @param host 显示对话框的 Fragment
 * @param title 对话框标题
 * @param message 对话框内容
 * @param drawable 图片
 * @param posText 确认按钮的文本
 * @param negText 取消按钮的文本
 * @param onCancel 取消按钮的回调函数，在对话框消失前执行
 * @param onConfirm 确认按钮的回调函数，在对话框消失前执行
 */
fun showConfirmDialog(
    host: Fragment,
    title: String,
    message: String,
    drawable: Int,
    posText: String,
    negText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // The dialog is created empty and gets its content view from the inflated binding before
    // show(). Both requireContext and requireActivity throw if the fragment is not attached.
    val dialog = AlertDialog.Builder(host.requireContext()).create()
    val binding =
        FragmentToastBinding.inflate(host.requireActivity().layoutInflater)
    binding.title.text = title
    binding.details.text = message
    binding.positive.text = posText
    binding.negative.text = negText
    binding.cover.loadImage(drawable)
    binding.negative.throttleClick {
        onCancel()
        dialog.dismiss()
    }
    binding.positive.throttleClick {
        onConfirm()
        dialog.dismiss()
    }
    dialog.setView(binding.root)
    // A transparent window background lets the inflated layout draw its own background instead of
    // the default dialog window background.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
}

/**
 * The same dialog, shown by the calling fragment.
 */
@JvmName("showFragmentConfirmDialog")
fun Fragment.showConfirmDialog(
    title: String,
    details: String,
    resId: Int,
    positive: String,
    negative: String,
    negativeBlock: () -> Unit,
    positiveBlock: () -> Unit
) = showConfirmDialog(this, title, details, resId, positive, negative, negativeBlock, positiveBlock)
