/*
 * Holds four strings for a notification, checkId, messageType, probId and text, each set and read
 * through its own setter and getter with no checks. With only the default constructor, an instance
 * starts with every field null and must be filled through setters before use, and toString prints
 * all four.
 */
package com.zenlanor.abeachpatrolassistant.mode.eventbus;

public class NotificationBarEvent  {

    private String checkId;
    private String messageType;
    private String probId;
    private String text;

    @Override
    public String toString() {
        return "NotificationBarEvent{" +
                "checkId='" + checkId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", probId='" + probId + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getProbId() {
        return probId;
    }

    public void setProbId(String probId) {
        this.probId = probId;
    }
}
