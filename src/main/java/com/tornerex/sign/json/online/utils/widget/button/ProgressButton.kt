/*
 * A MaterialButton with a busy state: showProgress shows the configured text and stops clicks,
 * hideProgress shows the configured text and allows clicks again. Both take a block that sets
 * textMessage, e.g. showProgress { textMessage = "Process…" }.
 */
package com.tornerex.sign.json.online.utils.widget.button

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    class Params {
        var textMessage: String = ""
    }

    fun showProgress(block: Params.() -> Unit) {
        val params = Params().apply(block)
        isEnabled = false
        text = params.textMessage
    }

    fun hideProgress(block: Params.() -> Unit) {
        val params = Params().apply(block)
        isEnabled = true
        text = params.textMessage
    }
}
