/*
 * Matisse filter that turns away GIF items over a byte limit. constraintTypes limits it to GIFs,
 * and filter answers each one with an IncapableCause carrying a size message, or with null to let
 * it through.
 */
package com.zenlanor.abeachpatrolassistant.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.EnumSet;
import java.util.Set;

/**
 * @Description: 图片选择过滤: refuses a GIF larger than the given size in bytes
 */

public class GifSizeFilter extends Filter {

    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    protected IncapableCause filter(Context context, Item item) {
        // The test is strictly greater, so a GIF of exactly mMaxSize bytes passes. The null below
        // means the item is accepted.
        if (item.size > mMaxSize) {
            return new IncapableCause("图片不能超过" + mMaxSize / K / K + "M");
        }
        return null;
    }
}
