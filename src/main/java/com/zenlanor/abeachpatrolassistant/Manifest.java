/*
 * Holds the app's custom permission name as a string constant for code to reference.
 */
package com.zenlanor.abeachpatrolassistant;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.zenlanor.abeachpatrolassistant.permission.MIPUSH_RECEIVE";
  }
}
