package com.zenlanor.abeachpatrolassistant.mode.eventbus;

/**
 * Event asking MainActivity to switch pages. The value "1" selects page 1 of its pager; other
 * values do nothing.
 */
public class ToDoList {

    private String to;

    public ToDoList(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return "ToDoList{" +
                "to='" + to + '\'' +
                '}';
    }
}
