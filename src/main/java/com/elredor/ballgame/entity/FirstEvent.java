package com.elredor.ballgame.entity;

/**
 * EventBus message: msg names what happened, type carries a number with it.
 */
public class FirstEvent {
    private String msg;
    private int type;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public FirstEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }
}
