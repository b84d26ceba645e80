/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

public class SingleShare {
}
