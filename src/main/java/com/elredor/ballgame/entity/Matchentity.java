/*
 * Gson fills this page of matches: info is a list of day groups, each with its time and the
 * DataBean matches of that day.
 */
package com.elredor.ballgame.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of matches, grouped by day.
 */
public class Matchentity extends Baseentity<List<Matchentity.InfoBean>> {

    public static class InfoBean {
        private String time;
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * DataBean is Serializable so a match can go whole into an Intent or Bundle. Its fields
         * are all Strings, so no other class has to be serializable.
         */
        public static class DataBean implements Serializable {
            /**
             * Capitalized to match the JSON key CompeteID, because Gson compares names
             * case-sensitively.
             */
            private String CompeteID;
            private String categoriesName;
            private String score;
            /**
             * This is a String, although competitionData sends its isEnd filter as a boolean.
             */
            private String isEnd;
            private String leftTeamName;
            private String rightTeamName;
            private String leftTeamLogo;
            private String rightTeamLogo;

            public String getCompeteID() {
                return CompeteID;
            }

            public String getCategoriesName() {
                return categoriesName;
            }

            public String getScore() {
                return score;
            }

            public String getIsEnd() {
                return isEnd;
            }

            public String getLeftTeamName() {
                return leftTeamName;
            }

            public String getRightTeamName() {
                return rightTeamName;
            }

            public String getLeftTeamLogo() {
                return leftTeamLogo;
            }

            public String getRightTeamLogo() {
                return rightTeamLogo;
            }
        }
    }
}
