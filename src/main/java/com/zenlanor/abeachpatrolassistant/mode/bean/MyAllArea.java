package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response type of getMyAllArea. No caller reads it, so it declares no fields.
 */
public class MyAllArea {
}
