/*
 * Keeps a card-number field in groups of four digits and, after each edit, reports whether the
 * first six digits are in a fixed table of bank prefixes. A text watcher rebuilds the grouped text
 * from the bare digits and writes it back under a re-entry flag, with the input filters lifted. It
 * then calls the listener with the bank name or with failure().
 */
package com.pribero.shouhulife.widget.bankcard;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Card number input: digits are shown in groups of four, and once the first six digits match a
 * known bank the listener gets its name; otherwise failure().
 */
public class BandCardEditText extends AppCompatEditText {
    /**
     * Maps a six-digit prefix to a bank name. The static block fills it once per class load.
     */
    private static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        for (String bin : new String[]{"622202", "622208", "621226", "621225", "955880"}) BANKS.put(bin, "中国工商银行");
        for (String bin : new String[]{"622848", "622845", "622846"}) BANKS.put(bin, "中国农业银行");
        for (String bin : new String[]{"621700", "622700", "436742"}) BANKS.put(bin, "中国建设银行");
        for (String bin : new String[]{"621661", "601382"}) BANKS.put(bin, "中国银行");
        for (String bin : new String[]{"622588", "621483"}) BANKS.put(bin, "招商银行");
        for (String bin : new String[]{"622262", "622260"}) BANKS.put(bin, "交通银行");
        for (String bin : new String[]{"621799", "622188"}) BANKS.put(bin, "中国邮政储蓄银行");
    }

    private BankCardListener listener;
    /**
     * Set while the watcher writes the grouped text back, because that write fires
     * afterTextChanged again.
     */
    private boolean formatting;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Spaces and every other non-digit are dropped, so grouping starts over from the
                // digits on every edit.
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Puts a space before every fourth digit after the first, so "6222021234"
                    // becomes "6222 0212 34".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Writing only when the text differs ends the cycle. The nested call sees
                // formatting set and returns before reaching the listener.
                if (!grouped.toString().equals(s.toString())) {
                    // The number key listener's filter would drop the spaces, so filters are off
                    // while the grouped text is put in.
                    InputFilter[] filters = s.getFilters();
                    formatting = true;
                    s.setFilters(new InputFilter[0]);
                    s.replace(0, s.length(), grouped);
                    s.setFilters(filters);
                    formatting = false;
                }
                // The listener therefore runs once per user edit, deletions included, after the
                // text is regrouped.
                if (listener == null) {
                    return;
                }
                // Fewer than six digits, or a prefix missing from the table, leads to failure().
                String bank = digits.length() >= 6 ? BANKS.get(digits.substring(0, 6)) : null;
                if (bank != null) {
                    listener.success(bank);
                } else {
                    listener.failure();
                }
            }
        });
    }

    public void setBankCardListener(BankCardListener listener) {
        this.listener = listener;
    }
}
