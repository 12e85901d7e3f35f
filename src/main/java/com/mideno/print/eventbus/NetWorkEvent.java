package com.mideno.print.eventbus;

/** A change of the network's state, with a message for the user. */
public class NetWorkEvent {
    private String msg;

    public NetWorkEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
