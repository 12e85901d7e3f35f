/*
 * Filters each edit of an amount field. The text being inserted (source) is checked against the
 * current text (dest): returning an empty string drops the edit, and returning the source keeps
 * it. Insertions holding anything but digits and dots are refused, and the further checks depend
 * on whether dest already contains a dot.
 */
package com.mideno.print.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银界面输入金额过滤类
 * 规则：
 * 1. 只允许输入数字和小数点；
 * 2. 小数点前至少有一位数字；
 * 3. 原内容为“0”时只允许输入“.”；
 * 4. 禁止输入重复小数点；
 * 5. 光标位于小数点之后时禁止输入。
 * <p>
 * Pattern:用于对字符串进行匹配，检查其是否满足某种合法性的规则，能很方便的提取我们想要的字段。
 * Matcher: 是Pattern实例化后的一个对象，用来检查合法性规则。
 */

public class CashierInputFilter implements InputFilter {

 private static final String POINTER = ".";
 private static final String ZERO = "0";
 /**
  * With 0, the cursor check further down refuses any insertion whose end lies past the dot. For
  * dest "12." the dot is at 2, so a cursor at 3 gives 3 - 2 = 1 > 0, and dest's own selected span
  * is returned in place of the new text.
  */
 private static final int POINTER_LENGTH = 0;

 /**
  * Matched against the whole source, so a pasted run such as "1.2" passes this check; only the
  * later rules limit dots.
  */
 Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

 @Override
 public CharSequence filter(CharSequence source, int start, int end,
                            Spanned dest, int dstart, int dend) {
  String sourceResult = source.toString();
  String destResult = dest.toString();

  // An empty source is a deletion, and returning "" keeps it one.
  if (TextUtils.isEmpty(sourceResult)) return "";
  Matcher matcher = mPattern.matcher(source);

  // 原内容中已包含“.”
  if (destResult.contains(POINTER)) {
   // 1. 判断是否包含非数字和小数点(如中文、字母、特殊字符等)
   if (!matcher.matches()) {
    return "";
   } else {
    // 2. 判断是否重复输入小数点
    if (POINTER.equals(sourceResult)) {
     return "";
    }
    /**
     * dend：代表的是光标所在位置
     * indexOf（）：返回指定字符(.)在字符串第一次出现的索引
     *
     * 光标位于小数点之后超过 POINTER_LENGTH 位时禁止输入
     */
    if ((dend - destResult.indexOf(POINTER)) > POINTER_LENGTH) return dest.subSequence(dstart, dend);
   }
  } else {
   // 此时表示原内容中无小数点
   if (!matcher.matches()) {
    return "";
   } else {
    // 输入“.”时前面应至少有一位数，否则禁止输入；原内容为“0”时只能接“.”
    if ((POINTER.equals(sourceResult) && TextUtils.isEmpty(destResult)) ||
     (ZERO.equals(destResult) && !POINTER.equals(sourceResult))) {
     // Example: dest "" with source "." is refused, as is dest "0" with source "5"; dest "0" with
     // "." yields "0.".
     return "";
    }
   }
  }
// Reached only when no rule refused the edit; the full source string is returned, not only its
// start..end slice.
return sourceResult;
 }
}
