/*
 * Converts Chinese text into searchable pinyin keys, both full syllables and initials, and
 * supplies related character helpers. toPinyin walks the input one char at a time, asks pinyin4j
 * for every toneless reading of each CJK ideograph, removes repeats with distinct and lets
 * appendPinyin grow one candidate string per combination of readings. Letters and digits are
 * copied through, other symbols become '#' and whitespace becomes '?', on every candidate alike.
 * fillPinyin runs this over a list of Community entries and stores the uppercased results on each.
 */
package com.ixtemex.android.common.util;

import android.text.TextUtils;

import com.ixtemex.android.common.dao.Community;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 拼音工具类
 * 
 */
public class PinyinUtil {
    private static final String PINYIN_TAG = "HanyuToPinyin";

    private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private static HanyuPinyinOutputFormat getFormat() {
        if (format == null) {
            format = new HanyuPinyinOutputFormat();
        }
        return format;
    }

    /**
     * Ends every candidate in the joined output, including the last one, so a single candidate
     * comes out as "ab;" rather than "ab".
     */
    public static final String SEPARATOR = ";";

    /**
     * 汉字 to 拼音
     * 
     * @return String[0]: 全拼 String[1]: 简拼
     */
    public static String[] toPinyin(String chines) {
        // Both slots stay empty strings for null or empty input, so callers always get a
        // two-element array and never null.
        String[] result = new String[] { "", "" };
        if (!TextUtils.isEmpty(chines)) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);

            // Leading and trailing whitespace is dropped first, so only inner whitespace ever
            // reaches the '?' branch.
            char[] chinesCharArray = chines.trim().toLowerCase().toCharArray();

            StringBuilder pinyin = new StringBuilder("");// 普通拼音。
            // Each list holds one builder per reading combination; both always have the same size
            // because appendPinyin is called on both with the same readings, which the index loops
            // below rely on.
            ArrayList<StringBuilder> pinyin_full = new ArrayList<StringBuilder>();
            ArrayList<StringBuilder> pinyin_simple = new ArrayList<StringBuilder>();
            pinyin_full.add(new StringBuilder(""));
            pinyin_simple.add(new StringBuilder(""));

            try {
                // 专为中文而生的正则表达式
                String patern = "[\\u4E00-\\u9FA5]+";
                for (int i = 0; i < chinesCharArray.length; i++) {
                    // 如果字符是中文,则将中文转为汉语拼音
                    if (Character.toString(chinesCharArray[i]).matches(patern)) {

                        String[] polyphone_pinyin = PinyinHelper.toHanyuPinyinStringArray(chinesCharArray[i], format); // 可能出现多音字。
                        // Toneless output can repeat a syllable for a character whose readings
                        // differ only by tone; removing duplicates keeps those from doubling the
                        // candidate count.
                        String[] polyphone_pinyin_new = distinct(polyphone_pinyin);

                        // Candidates multiply by the number of readings: two characters with two
                        // readings each give four full strings and four initial strings.
                        appendPinyin(pinyin_full, polyphone_pinyin_new, true);
                        appendPinyin(pinyin_simple, polyphone_pinyin_new, false);

                        pinyin.append(polyphone_pinyin[0]);

                    } else if ((chinesCharArray[i] >= 'a' && chinesCharArray[i] <= 'z')
                            || (chinesCharArray[i] >= 'A' && chinesCharArray[i] <= 'Z')
                            || (chinesCharArray[i] >= '0' && chinesCharArray[i] <= '9')) {// 如果字符是英文字母或数字，则不进行转换
                        String digit = Character.toString(chinesCharArray[i]);
                        for (int j = 0; j < pinyin_full.size(); j++) {
                            pinyin_full.get(j).append(digit);
                            pinyin_simple.get(j).append(digit);
                        }
                    } else if (!Character.toString(chinesCharArray[i]).matches("\\s*")) { // 特殊符号替换为 #
                        for (int j = 0; j < pinyin_full.size(); j++) {
                            pinyin_full.get(j).append('#');
                            pinyin_simple.get(j).append('#');
                        }
                    } else { // 空白字符替换为 ?
                        for (int j = 0; j < pinyin_full.size(); j++) {
                            pinyin_full.get(j).append('?');
                            pinyin_simple.get(j).append('?');
                        }
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination ex) {
            } catch (Exception e) {
            }

            // Any exception in the loop ends the scan early, and whatever the candidates hold so
            // far is still joined and returned.
            StringBuilder polyphone_pinyin_full = new StringBuilder();
            StringBuilder polyphone_pinyin_simple = new StringBuilder();

            // Example: if the readings returned are chong and zhong for the first character and
            // qing for the second, result[0] is "chongqing;zhongqing;" and result[1] is "cq;zq;".
            for (int i = 0; i < pinyin_full.size(); i++) {
                polyphone_pinyin_full.append(pinyin_full.get(i).toString());
                polyphone_pinyin_full.append(SEPARATOR);

                polyphone_pinyin_simple.append(pinyin_simple.get(i).toString());
                polyphone_pinyin_simple.append(SEPARATOR);
            }

            result[0] = polyphone_pinyin_full.toString();
            result[1] = polyphone_pinyin_simple.toString();
        }
        return result;
    }

    /**
     * Replaces the contents of array with its cartesian product against s, in reading-major order:
     * prefixes [x, y] with readings [a, b] become [xa, ya, xb, yb]. Each prefix is copied per
     * reading so builders never share state; with isFull false only the first letter of each
     * reading is appended. An empty s leaves array empty.
     */
    public static void appendPinyin(ArrayList<StringBuilder> array, String[] s, boolean isFull) {
        ArrayList<StringBuilder> result = new ArrayList<StringBuilder>();
        result.addAll(array);
        array.clear();
        for (int i = 0; i < s.length; i++) {
            ArrayList<StringBuilder> temp1 = new ArrayList<StringBuilder>();
            for (StringBuilder sb : result) {
                temp1.add(new StringBuilder(sb.toString()));
            }

            for (StringBuilder sb : temp1) {
                if (isFull)
                    sb.append(s[i]);
                else
                    sb.append(s[i].charAt(0));
            }

            array.addAll(temp1);
        }
        result.clear();
    }

    /**
     * Keeps the first occurrence of each value in its original order; a null array throws.
     */
    public static String[] distinct(String[] string) {
        ArrayList<String> set = new ArrayList<String>();
        for (String s : string) {
            if (!set.contains(s))
                set.add(s);
        }

        String[] result = new String[set.size()];
        set.toArray(result);
        return result;
    }

    /**
     * 判断是否含有多字节字符
     */
    public static boolean hasMultiByte(String str) {
        // Compares UTF-16 length with encoded length in the platform default charset, which is
        // UTF-8 on Android, so any non-ASCII character makes the result true.
        int length = str.length();// 获得字符长度
        int bytLength = str.getBytes().length;// 获得字节长度
        return bytLength != length;
    }

    /**
     * 全角转半角
     */
    public static String toHalfWidth(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') // 空格
            {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') // 全角字符（除空格）根据关系转化
            {
                // 65248 is 0xFEE0, the fixed offset between the full-width forms U+FF01–U+FF5E and
                // ASCII U+0021–U+007E; for example 'Ａ' U+FF21 becomes 'A' U+0041.
                c[i] -= 65248;
            }
        }
        return new String(c);
    }

    /**
     * Overwrites fullPinyin and simplePinyin on every entry; toPinyin always returns two elements,
     * so each entry is updated, with empty strings when cellName is null or empty.
     */
    public static void fillPinyin(ArrayList<Community> list) {
        for (Community community : list) {
            String[] result = PinyinUtil.toPinyin(community.cellName);
            if (result != null && result.length >= 2) {
                community.fullPinyin = result[0].toUpperCase();
                community.simplePinyin = result[1].toUpperCase();
            }
        }
    }
}
