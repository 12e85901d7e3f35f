package com.mideno.print.tools.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.mideno.print.tools.ToastUtil;

/**
 * 过滤表情输入: takes the emoji out of what is typed into the field it watches (names of books,
 * comments, ...) and tells the user once per change.
 */
public class FilterEmojiTextWatcher implements TextWatcher {
    private Context context;

    public FilterEmojiTextWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder text = new StringBuilder();
        boolean hasEmoji = false;
        for (int i = 0; i < s.length(); ) {
            int codePoint = Character.codePointAt(s, i);
            if (isEmoji(codePoint)) {
                hasEmoji = true;
            } else {
                text.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        if (hasEmoji) {
            // The replace calls this watcher again, which then finds nothing left to take out.
            s.replace(0, s.length(), text);
            ToastUtil.toast(context, "不支持输入表情");
        }
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0x20E3 || codePoint == 0xFE0F;
    }
}
