package com.elredor.ballgame.entity;

/**
 * The support WeChat ID shown on the contact page.
 */
public class Contactentity extends Baseentity<Contactentity.InfoBean> {

    public static class InfoBean {
        private String WxID;

        public String getWxID() {
            return WxID;
        }
    }
}
