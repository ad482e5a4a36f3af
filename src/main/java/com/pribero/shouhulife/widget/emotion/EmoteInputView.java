/*
 * Builds one page of an eight-column emoticon grid from a slice of one of the application's two
 * code tables and their image ids. A tap edits the linked EmoticonsEditText at its cursor. The
 * delete code removes the code or character before the cursor. Any other code is inserted, and the
 * edit text then draws it as an image.
 */
package com.pribero.shouhulife.widget.emotion;

import android.app.Activity;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pribero.shouhulife.entity.Emotionbean;
import com.pribero.shouhulife.helper.BaseApplicasion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of the emoticon keyboard: 32 cells of the application's table (type 1001 the normal
 * emoticons, 1002 the "d" set), the last one "删除". A cell puts its code into the edit text at
 * the cursor; "删除" removes the emoticon code or character before the cursor.
 */
public class EmoteInputView extends GridView {
    private static final int PAGE_SIZE = 32;
    private static final String DELETE = "删除";

    private final EmoticonsEditText editText;
    private final List<String> codes = new ArrayList<>();
    private final Map<String, Integer> ids;

    public EmoteInputView(Activity activity, EmoticonsEditText editText, Emotionbean emotionbean, int type) {
        super(activity);
        this.editText = editText;
        // Type 1002 selects the d tables; any other type selects the normal ones, for both codes
        // and image ids.
        List<String> all = type == 1002 ? BaseApplicasion.mEmoticons_Zem_d : BaseApplicasion.mEmoticons_Zem;
        ids = type == 1002 ? BaseApplicasion.mEmoticonsId_d : BaseApplicasion.mEmoticonsId;
        if (all != null) {
            // Pages count from 1: page 1 takes codes 0–31, page 2 codes 32–63, and the last page
            // holds whatever remains. A null table leaves the page empty.
            int from = (emotionbean.getPage() - 1) * PAGE_SIZE;
            for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
                codes.add(all.get(i));
            }
        }
        setNumColumns(8);
        setGravity(Gravity.CENTER);
        setSelector(android.R.color.transparent);
        setAdapter(new EmoteAdapter());
        setOnItemClickListener((parent, view, position, id) -> input(codes.get(position)));
    }

    private void input(String code) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        // The selection start is -1 when the field has none, so it is clamped to 0. Only the start
        // is used, so a selected range is not replaced.
        int cursor = Math.max(editText.getSelectionStart(), 0);
        if (DELETE.equals(code)) {
            if (cursor == 0) {
                return;
            }
            int start = cursor - 1;
            // Example: in "hi[微笑]" with the cursor at 6, the ']' at 5 leads back to the '[' at 2.
            // Since "[微笑]" is a known code, the range 2–6 is deleted. Bracketed text that is not a
            // known code loses only its ']'.
            if (text.charAt(start) == ']') {
                int open = text.toString().lastIndexOf('[', start);
                if (open >= 0 && EmoticonsTextView.resIdOf(text.subSequence(open, cursor).toString()) != 0) {
                    start = open;
                }
            }
            text.delete(start, cursor);
        } else {
            text.insert(cursor, code);
        }
    }

    private class EmoteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return codes.size();
        }

        @Override
        public Object getItem(int position) {
            return codes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            // Cells are 40 dp high, for example 120 px at density 3, with one sixth of that (20
            // px) as padding on each side.
            int size = (int) (parent.getResources().getDisplayMetrics().density * 40);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int pad = size / 6;
            imageView.setPadding(pad, pad, pad, pad);
            Integer resId = ids == null ? null : ids.get(codes.get(position));
            // A code with no id in the table shows no image.
            imageView.setImageResource(resId == null ? 0 : resId);
            return imageView;
        }
    }
}
