package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of the comment request. Its body is never read, so it declares no fields.
 */
public class Comment {
}
