/*
 * Gson fills these lineups: info holds a FirstBean and a SubstituteBean, each with two player
 * lists. Every player type extends ZhuduiBean and adds nothing, so each entry has only playerName
 * and playerImage.
 */
package com.elredor.ballgame.entity;

import java.util.List;

/**
 * Both teams' starters (first) and substitutes, zhudui the home team and kedui the away team.
 */
public class Lineupentity extends Baseentity<Lineupentity.InfoBean> {

    public static class InfoBean {
        /**
         * Either of these may be null when the JSON lacks its key.
         */
        private FirstBean first;
        private SubstituteBean substitute;

        public FirstBean getFirst() {
            return first;
        }

        public SubstituteBean getSubstitute() {
            return substitute;
        }

        public static class FirstBean {
            private List<ZhuduiBean> zhudui;
            private List<KeduiBean> kedui;

            public List<ZhuduiBean> getZhudui() {
                return zhudui;
            }

            public List<KeduiBean> getKedui() {
                return kedui;
            }

            public static class ZhuduiBean {
                private String playerName;
                private String playerImage;

                public String getPlayerName() {
                    return playerName;
                }

                public String getPlayerImage() {
                    return playerImage;
                }
            }

            /**
             * An empty subclass. Gson fills the inherited private fields, so a KeduiBean reads
             * exactly like a ZhuduiBean.
             */
            public static class KeduiBean extends ZhuduiBean {
            }
        }

        public static class SubstituteBean {
            private List<ZhuduiBeanX> zhudui;
            private List<KeduiBeanX> kedui;

            public List<ZhuduiBeanX> getZhudui() {
                return zhudui;
            }

            public List<KeduiBeanX> getKedui() {
                return kedui;
            }

            /**
             * ZhuduiBeanX and KeduiBeanX likewise only reuse ZhuduiBean, so any element of the
             * four lists can be read as a ZhuduiBean.
             */
            public static class ZhuduiBeanX extends FirstBean.ZhuduiBean {
            }

            public static class KeduiBeanX extends FirstBean.ZhuduiBean {
            }
        }
    }
}
