package com.elredor.ballgame.entity;

/**
 * What every answer of the API server holds: code 1 on success, and info.
 */
public class Baseentity<T> {
    private int code;
    private T info;

    public int getCode() {
        return code;
    }

    public T getInfo() {
        return info;
    }
}
