/*
 * Binds paragraph pieces to TextViews in a RecyclerView: each item supplies a Spanned text and a
 * pixel font size, while one HTML string shared by every row drives extra whole-text styling and
 * the font family. Each row's text is stripped of line breaks, checked against style entries taken
 * from that HTML, given any matching span, and then passed to FunctionLibrary for its font.
 * onCreateViewHolder creates the FunctionLibrary that onBindViewHolder uses, which works because
 * RecyclerView creates a holder before binding it.
 */
package com.tornerex.sign.json.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.player.helper.FunctionLibrary;
import com.tornerex.sign.json.player.helper.HtmlUtils;
import com.tornerex.sign.json.player.model.SpannedParagraphText;

import java.util.List;

public class SpannedParagraphTextsAdapter extends RecyclerView.Adapter<SpannedParagraphTextsAdapter.Holder> {

    private final Context context;
    private final List<SpannedParagraphText> spannedParagraphTextList;
    private final String textHtml;
    private FunctionLibrary functionLibrary;


    public SpannedParagraphTextsAdapter(Context context, List<SpannedParagraphText> spannedParagraphTextList, String textHtml) {
        this.context = context;
        this.spannedParagraphTextList = spannedParagraphTextList;
        this.textHtml = textHtml;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_spanned_paragraph_text, viewGroup, false);
        functionLibrary = new FunctionLibrary(context);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        SpannedParagraphText spannedParagraphText = spannedParagraphTextList.get(position);
        float textSize = spannedParagraphText.getFontSize();
        Spanned spanned = spannedParagraphText.getSpanned();

        // COMPLEX_UNIT_PX treats the model's size as raw pixels rather than scaled sp, so 24 stays
        // 24 px on every screen density.
        holder.text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Deleting from the builder keeps the existing spans while dropping every \n\n, \n and \r, so a
        // multi-line paragraph renders as one line.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        for (int i = spannableStringBuilder.length() - 1; i >= 0; i--) {
            char c = spannableStringBuilder.charAt(i);
            if (c == '\n' || c == '\r') {
                spannableStringBuilder.delete(i, i + 1);
            }
        }


        SpannableString spannableString = new SpannableString(spannableStringBuilder);

        List<String> fontStyle = HtmlUtils.fontStyleHtml(textHtml);
        if (fontStyle.size() > 0) {
            Log.d("FadeMove", "attachFile: fontStyle = " + new Gson().toJson(fontStyle));
            Log.d("FadeMove", "attachFile: fontStyle = " + fontStyle.size());
            for (String fontStyles : fontStyle) {
                // Each entry is read as a two-letter key, one separator character, then the text:
                // "Un:Hello" gives key "Un" and value "Hello". A three-character entry yields an
                // empty value, and shorter entries are skipped.
                if (fontStyles.length() >= 3) {
                    String key = fontStyles.substring(0, 2);
                    String value = fontStyles.substring(3);
                    Log.d("FadeMove", "onBindViewHolder: stylePref = " + key);
                    Log.d("FadeMove", "onBindViewHolder: styleText = " + value);

                    // The match compares against the original spanned text, before line breaks
                    // were removed. A matching key adds one span over the whole string; keys other
                    // than It, Un and St add nothing.
                    if (value.equals(spanned.toString())) {
                        switch (key) {
                            case "It":
                                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), 0);
                                break;
                            case "Un":
                                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                                break;
                            case "St":
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                        }
                    }

                }

            }
        }


        holder.text_view.setText(spannableString);

        // Runs after setText on the same SpannableString, so FunctionLibrary applies the font
        // taken from textHtml to text that already carries its styling spans.
        functionLibrary.setFontFamily(textHtml, spannableString, holder.text_view);
    }

    @Override
    public int getItemCount() {
        return spannedParagraphTextList.size();
    }

    /**
     * Looks up the row container and its TextView once per inflated row, so binding does not
     * search the view tree again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView text_view;

        public Holder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.spanned_paragraph_text_adapter);
            text_view = itemView.findViewById(R.id.text_view);
        }
    }
}
