package com.elredor.ballgame.entity;

/**
 * The sign-in answer: info is the userID on success, msg says why otherwise.
 */
public class Loginentity extends Baseentity<String> {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
