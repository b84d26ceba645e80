// Stand-in for com.zzhoujay.richtext.RichText (the RichText library, not served by any registry at any
// version), written from the app's callers only.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Shows an HTML text in a TextView through android's Html: RichText.from(html).into(textView). Pictures in
 * the text are not loaded, so clear() has nothing to release.
 */
public class RichText {
    private final String mSource;

    private RichText(String source) {
        mSource = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Renders the text into textView (links can be tapped) and returns this. A null text shows nothing. */
    @SuppressWarnings("deprecation")
    public RichText into(TextView textView) {
        textView.setText(mSource == null ? "" : Html.fromHtml(mSource));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public void clear() {
    }
}
