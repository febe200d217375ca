/*
 * Turns phone numbers in a string into clickable spans on a TextView that report taps to a
 * listener. Linkify marks candidates on a scratch spannable; each candidate that passes the phone
 * check is then rebuilt as a LinkSpan on a fresh copy of the displayed text.
 */
package com.evrozo.framework.core.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.evrozo.framework.core.util.span.LinkSpan;

/**
 * LINK工具类
 */
public class LinkHelper {

    public static void setLinkifiedText(TextView textview, String content, OnSpanClickListener onSpanClickListener) {
        if (textview == null || TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString spannable = new SpannableString(content);
        // Only phone numbers are detected; web and email addresses in content stay plain text.
        Linkify.addLinks(spannable, Linkify.PHONE_NUMBERS);
        textview.setText(content);
        CharSequence text = textview.getText();
        int end = text.length();
        URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.clearSpans();// should clear old spans
        String urlSpanUrl;
        for (URLSpan url : urlSpans) {
            urlSpanUrl = url.getURL();
            // Linkify gives phone spans a tel: URL, so "tel:5551234" is checked as "5551234",
            // while the new span still keeps the full URL.
            if (urlSpanUrl.contains("tel:")) {
                urlSpanUrl = urlSpanUrl.replace("tel:", "");
            }
            if (TextUtils.isEmpty(urlSpanUrl)) {
                continue;
            }
            if (PhoneUtils.isPhoneNumber(urlSpanUrl)) {
                LinkSpan myURLSpan = new LinkSpan(
                        url.getURL(), onSpanClickListener);
                // Start and end are read from the scratch spannable, whose text is the same
                // content.
                style.setSpan(myURLSpan, spannable.getSpanStart(url),
                        spannable.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textview.setText(style);
        textview.setLinksClickable(true);
        // LinkMovementMethod routes touches on the text to the spans' onClick.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnSpanClickListener {

        void onSpanClick(View widget, String linkData);
    }
}
