/*
 * The older paragraph adapter (adapter/, which the player's code no longer uses) styles a
 * piece that the HTML marks italic as italic and one marked strong as bold.
 */
package com.tornerex.sign.json.legacy

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.FrameLayout
import android.widget.TextView
import com.tornerex.sign.json.R
import com.tornerex.sign.json.adapter.SpannedParagraphTextsAdapter
import com.tornerex.sign.json.player.model.SpannedParagraphText
import com.tornerex.sign.json.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class SpannedParagraphTextsAdapterTest : AppTest() {

    @Test
    fun italicPiecesAreItalicAndStrongPiecesBold() {
        val app = RuntimeEnvironment.getApplication()
        // Both pieces get size 24f; the HTML, not the pieces, carries the em and strong markup
        // that the adapter reads styles from.
        val pieces = listOf("Slanted", "Heavy").map { SpannedParagraphText(SpannableString(it), 24f) }
        val adapter = SpannedParagraphTextsAdapter(app, pieces, "<p><em>Slanted</em> <strong>Heavy</strong></p>")

        fun style(position: Int): Int {
            // Every call builds a fresh holder under a FrameLayout parent, so one position's
            // binding cannot leak into the other's.
            val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
            adapter.onBindViewHolder(holder, position)
            val text = holder.itemView.requireViewById<TextView>(R.id.text_view).text as Spanned
            // single() requires exactly one StyleSpan, so a piece with no style or with both
            // fails.
            return text.getSpans(0, text.length, StyleSpan::class.java).single().style
        }
        // The order follows the HTML: the em piece comes first and is italic, and the strong piece
        // second and bold.
        assertEquals(listOf(Typeface.ITALIC, Typeface.BOLD), listOf(style(0), style(1)))
    }
}
