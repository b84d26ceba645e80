/*
 * Carries a path string together with two long time values, elapsed and starting, each readable
 * and replaceable through a getter and a setter.
 */
package com.zenlanor.abeachpatrolassistant.mode.eventbus;

public class FilePath {
    private String path;
    private   long mElapsedMillis;
    private   long mStartingTimeMillis;
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Leaves mStartingTimeMillis at its default of 0, so getStartingTimeMillis returns 0 for an
     * object built here until setStartingTimeMillis is called.
     */
    public FilePath(String path, long elapsedMillis) {
        this.path = path;
        mElapsedMillis=elapsedMillis;
    }


    /**
     * Sets all three fields at once; nothing checks that the times are non-negative or that the
     * path is non-null.
     */
    public FilePath(String path, long elapsedMillis, long startingTimeMillis) {
        this.path = path;
        mElapsedMillis=elapsedMillis;
        mStartingTimeMillis=startingTimeMillis;
    }

    public long getStartingTimeMillis() {
        return mStartingTimeMillis;
    }

    public void setStartingTimeMillis(long startingTimeMillis) {
        mStartingTimeMillis = startingTimeMillis;
    }

    public long getElapsedMillis() {
        return mElapsedMillis;
    }

    public void setElapsedMillis(long elapsedMillis) {
        mElapsedMillis = elapsedMillis;
    }
}
