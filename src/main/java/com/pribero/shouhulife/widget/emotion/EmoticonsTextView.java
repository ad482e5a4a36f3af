/*
 * Overlays image spans on bracketed emoticon codes, found by regex and resolved to drawable ids
 * through the application's two code tables. The edit text and the emoticon grid share the static
 * helpers.
 */
package com.pribero.shouhulife.widget.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pribero.shouhulife.helper.BaseApplicasion;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that shows each emoticon code of the application's tables ("[微笑]") as its image.
 */
public class EmoticonsTextView extends AppCompatTextView {
    /**
     * Matches '[', then one or more non-bracket characters, then ']'. In "[[微笑]" only "[微笑]"
     * matches.
     */
    private static final Pattern EMOTICON = Pattern.compile("\\[[^\\[\\]]+\\]");

    public EmoticonsTextView(Context context) {
        super(context);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(text, type);
            return;
        }
        // Spans are added to a copy of the text. Null is passed on unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        addEmoticons(getContext(), builder, getTextSize());
        super.setText(builder, type);
    }

    /**
     * Puts an image span over every known emoticon code in text that has none yet.
     */
    static void addEmoticons(Context context, Spannable text, float textSize) {
        Matcher matcher = EMOTICON.matcher(text);
        // Images are 1.3 times the text size, so 42 px text gives 54 px squares.
        int size = (int) (textSize * 1.3f);
        while (matcher.find()) {
            int resId = resIdOf(matcher.group());
            // Unknown codes (id 0) are skipped, and so are ranges that already carry an ImageSpan.
            // This lets the same text be scanned again without stacking spans.
            if (resId == 0 || text.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            // EXCLUSIVE_EXCLUSIVE keeps characters typed right before or after a code out of its
            // span.
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns 0 when neither table knows the code. The normal table is read first, so a code
     * present in both gets its normal image.
     */
    static int resIdOf(String code) {
        Integer resId = lookup(BaseApplicasion.mEmoticonsId, code);
        if (resId == null) {
            resId = lookup(BaseApplicasion.mEmoticonsId_d, code);
        }
        return resId == null ? 0 : resId;
    }

    private static Integer lookup(Map<String, Integer> table, String code) {
        // A table that is still null counts as not containing the code.
        return table == null ? null : table.get(code);
    }
}
