package com.example.vpnflying.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import com.example.vpnflying.databinding.InputVerificationCodeBinding

/**
 * Four one-digit boxes for a verification code. Focus moves on as each box is filled (text that
 * arrives in one piece, such as a paste, is spread over the following boxes), delete on an empty
 * box goes back one, and the listener gets the code whenever all four boxes are filled.
 */
class InputVerificationCode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        InputVerificationCodeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept in on-screen order; the indexes drive focus moves and the order of the joined code.
     */
    private val inputs: List<EditText> =
        listOf(binding.input1, binding.input2, binding.input3, binding.input4)

    /**
     * Set while this view spreads text over the boxes, so the watchers ignore its own edits.
     */
    private var spreading = false

    var verficationCodeListener: ((String) -> Unit)? = null

    init {
        inputs.forEachIndexed { index, input ->
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Without this check, each setText while spreading would re-enter onInput for
                    // the box it fills.
                    if (!spreading) {
                        onInput(index, s?.toString() ?: "")
                    }
                }
            })
            // Only a key-down delete on an empty box after the first goes back; other keys keep
            // their default handling.
            input.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && input.text.isEmpty() && index > 0
                ) {
                    // Clearing the previous box fires its watcher with empty text, which moves no
                    // focus and sends no code.
                    inputs[index - 1].text.clear()
                    focus(index - 1)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * The property setter has the same JVM signature, so this function needs another JVM name.
     */
    @JvmName("setVerficationCodeListenerFunction")
    fun setVerficationCodeListener(listener: (String) -> Unit) {
        verficationCodeListener = listener
    }

    private fun onInput(index: Int, text: String) {
        // Example: pasting 1234 into the first box fills all four, ends with next = 4 and focuses
        // the last box; pasting 56 into the third box fills boxes three and four.
        if (text.length > 1) {
            // One character a box, from this box on; what does not fit is dropped.
            spreading = true
            var next = index
            for (c in text) {
                if (next >= inputs.size) break
                inputs[next].setText(c.toString())
                next++
            }
            spreading = false
            focus(minOf(next, inputs.size - 1))
        } else if (text.length == 1 && index + 1 < inputs.size) {
            focus(index + 1)
        }
        // The code is sent whenever the joined text reaches four characters, again on any later
        // edit that gets it back there.
        val code = inputs.joinToString("") { it.text.toString() }
        if (code.length == inputs.size) {
            verficationCodeListener?.invoke(code)
        }
    }

    private fun focus(index: Int) {
        val input = inputs[index]
        input.requestFocus()
        input.setSelection(input.text.length)
    }
}
