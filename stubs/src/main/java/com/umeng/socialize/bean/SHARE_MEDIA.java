// Stand-in for the Umeng share SDK com.umeng.socialize (not served at any version), written from the app's callers.
package com.umeng.socialize.bean;

/** The share platform. The app names no platform, only the type, so no constant is declared. */
public enum SHARE_MEDIA {
}
