/*
 * Reapplies emoticon image spans on its own editable after every change that adds text.
 */
package com.pribero.shouhulife.widget.emotion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that shows the emoticon codes it holds as their images while the text keeps the codes.
 */
public class EmoticonsEditText extends AppCompatEditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Deletions, where lengthAfter is 0, skip the scan. addEmoticons skips codes that already
        // have a span, so rescanning the whole text keeps one span per code.
        if (lengthAfter > 0 && getText() != null) {
            EmoticonsTextView.addEmoticons(getContext(), getText(), getTextSize());
        }
    }
}
