// Stand-in for link_builder (com.klinker.android.link_builder, not served at any version), written
// from the app's callers only.
package com.klinker.android.link_builder;

/** Words of a text to colour and, if set, to bold. */
public class Link {

    final String text;
    int textColor;
    boolean bold;

    public Link(String text) {
        this.text = text;
    }

    public Link setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Link setBold(boolean bold) {
        this.bold = bold;
        return this;
    }
}
