package com.zenlanor.abeachpatrolassistant.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {
    /**
     * Shows an indeterminate loading dialog at once. Outside touches don't cancel it, so the
     * caller must dismiss the returned dialog.
     */
    public static MaterialDialog loadDialog(Context context, String content){
        MaterialDialog loading = new MaterialDialog.Builder(context)
                .content(content)
                .progress(true,0)
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false)
                .show();
        return loading;
    }
}
