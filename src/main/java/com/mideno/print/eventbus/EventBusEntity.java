package com.mideno.print.eventbus;

/**
 * The app's one EventBus message: id names the event, data carries its value. position and name
 * say which row or which group it concerns, for the events that need them.
 */
public class EventBusEntity {
    private String id;
    private Object data;
    private int position;
    private String name;
    private String classId;

    public EventBusEntity(String id) {
        this.id = id;
    }

    public EventBusEntity(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public EventBusEntity(String id, String name, Object data) {
        this.id = id;
        this.name = name;
        this.data = data;
    }

    public EventBusEntity(String id, int position, Object data) {
        this.id = id;
        this.position = position;
        this.data = data;
    }

    public EventBusEntity(String id, int position, String classId, Object data) {
        this.id = id;
        this.position = position;
        this.classId = classId;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Object getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getClassId() {
        return classId;
    }
}
