/*
 * Declares an empty class with no fields or methods; instances differ only by type.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

public class DelBild {
}
