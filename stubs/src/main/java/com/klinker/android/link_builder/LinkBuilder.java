// Stand-in for link_builder (com.klinker.android.link_builder, not served at any version), written
// from the app's callers only: colours and bolds each occurrence of the links' words in a TextView.
package com.klinker.android.link_builder;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each occurrence of every link's text only a colour span and, if bold, a bold span; the
 * library's links are also clickable.
 */
public class LinkBuilder {

    private final TextView mTextView;
    private final List<Link> mLinks = new ArrayList<>();

    private LinkBuilder(TextView textView) {
        mTextView = textView;
    }

    public static LinkBuilder on(TextView textView) {
        return new LinkBuilder(textView);
    }

    public LinkBuilder addLinks(List<Link> links) {
        mLinks.addAll(links);
        return this;
    }

    public void build() {
        SpannableString text = new SpannableString(mTextView.getText());
        String plain = text.toString();
        for (Link link : mLinks) {
            for (int start = plain.indexOf(link.text); start >= 0 && !link.text.isEmpty();
                 start = plain.indexOf(link.text, start + link.text.length())) {
                int end = start + link.text.length();
                text.setSpan(new ForegroundColorSpan(link.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (link.bold) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        mTextView.setText(text);
    }
}
