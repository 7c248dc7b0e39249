package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * Stand-in for zzhoujay RichText 3.x (not served): renders an HTML string into a TextView with
 * android.text.Html (tags such as b, u, font color, br and links; images are not fetched) and
 * makes links in it clickable.
 */
public class RichText {

    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    @SuppressWarnings("deprecation")
    public RichText into(TextView textView) {
        String html = source == null ? "" : source;
        Spanned text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }
        textView.setText(text);
        if (text.getSpans(0, text.length(), URLSpan.class).length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * Called when the app exits. The real library frees its image caches here; this stand-in
     * keeps no caches or views between calls, so there is nothing to free.
     */
    public static void recycle() {
    }
}
