// Stand-in for OkGo (com.lzy.okgo, not served at any version), written from the app's callers only.
package com.lzy.okgo.model;

/** How far a download is: fraction goes from 0 to 1. */
public class Progress {

    public float fraction;
}
