/*
 * Selects which dialog buttons appear: both, only the positive one, or only the negative one.
 */
package com.tornerex.sign.json.online.utils.widget.dialog.model

enum class ButtonVisibility {
    SHOW_ALL,
    SHOW_ONLY_POSITIVE,
    SHOW_ONLY_NEGATIVE
}
