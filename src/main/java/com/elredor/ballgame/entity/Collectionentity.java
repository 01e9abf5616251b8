/*
 * Gson fills this list of videos; info is the list itself, and each item has a title, a time and a
 * url.
 */
package com.elredor.ballgame.entity;

import java.util.List;

/**
 * The highlight videos of one match.
 */
public class Collectionentity extends Baseentity<List<Collectionentity.InfoBean>> {

    public static class InfoBean {
        private String title;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        /**
         * This is the url that PlayAdapter passes to its click listener.
         */
        public String getUrl() {
            return url;
        }
    }
}
