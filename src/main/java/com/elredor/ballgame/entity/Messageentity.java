/*
 * Gson fills this list of messages; info is the list itself, and each item has a time, title,
 * details and logo URL, all kept as received.
 */
package com.elredor.ballgame.entity;

import java.util.List;

/**
 * The user's messages.
 */
public class Messageentity extends Baseentity<List<Messageentity.InfoBean>> {

    public static class InfoBean {
        private String time;
        private String title;
        private String details;
        private String logoUrl;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
