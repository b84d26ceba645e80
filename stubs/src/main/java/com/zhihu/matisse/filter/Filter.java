// Stand-in for Matisse (com.zhihu.matisse, not served by any registry at any version), written from the
// app's callers only.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/** A rule that can refuse an item: filter returns why, or null to accept it. */
public abstract class Filter {
    /** 1024, for sizes in bytes such as 5 * K * K. */
    public static final int K = 1024;

    /** The media types this filter applies to. */
    protected abstract Set<MimeType> constraintTypes();

    /** Why the item can't be picked, or null if it can. */
    protected abstract IncapableCause filter(Context context, Item item);
}
