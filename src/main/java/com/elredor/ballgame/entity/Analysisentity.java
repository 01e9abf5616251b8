/*
 * Gson fills this for the analysis tab: info carries three lists of the same ListBean row, the
 * type AnalusisAdapter1 and its subclasses display.
 */
package com.elredor.ballgame.entity;

import java.util.List;

/**
 * The analysis tab: the two teams' meetings (recentList) and each team's own recent matches.
 */
public class Analysisentity extends Baseentity<Analysisentity.InfoBean> {

    public static class InfoBean {
        /**
         * Gson matches these fields by exact name, so the JSON keys must be recentList,
         * mainListzhudi and mainListkedi. A missing key leaves its list null.
         */
        private List<ListBean> recentList;
        private List<ListBean> mainListzhudi;
        private List<ListBean> mainListkedi;

        public List<ListBean> getRecentList() {
            return recentList;
        }

        public List<ListBean> getMainListzhudi() {
            return mainListzhudi;
        }

        public List<ListBean> getMainListkedi() {
            return mainListkedi;
        }

        public static class ListBean {
            /**
             * All five fields are strings and are shown as received, score included.
             */
            private String time;
            private String categoriesName;
            private String leftTeamName;
            private String score;
            private String rightTeamName;

            public String getTime() {
                return time;
            }

            public String getCategoriesName() {
                return categoriesName;
            }

            public String getLeftTeamName() {
                return leftTeamName;
            }

            public String getScore() {
                return score;
            }

            public String getRightTeamName() {
                return rightTeamName;
            }
        }
    }
}
