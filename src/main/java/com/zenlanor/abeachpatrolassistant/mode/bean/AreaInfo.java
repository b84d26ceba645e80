package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response type of getAreaInfo. No caller reads it, so it declares no fields.
 */
public class AreaInfo {
}
