/*
 * Gson fills this league table: info lists groups, each with a groupType and the DataBean rows
 * that ItemAdapter shows.
 */
package com.elredor.ballgame.entity;

import java.util.List;

/**
 * A league table in groups; a group whose type starts with a letter has a heading.
 */
public class Scoreentity extends Baseentity<List<Scoreentity.InfoBean>> {

    public static class InfoBean {
        /**
         * Kept as the received text, which is never parsed here.
         */
        private String groupType;
        private List<DataBean> data;

        public String getGroupType() {
            return groupType;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * ranking and points are strings, which ItemAdapter passes to setText as text.
             */
            private String ranking;
            private String teamName;
            private String points;

            public String getRanking() {
                return ranking;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getPoints() {
                return points;
            }
        }
    }
}
