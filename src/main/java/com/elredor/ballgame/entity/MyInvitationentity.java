/*
 * Gson fills these invitations: info wraps one result list whose ResultBean entries each describe
 * one invited user.
 */
package com.elredor.ballgame.entity;

import java.util.List;

/**
 * The users the signed-in user has invited.
 */
public class MyInvitationentity extends Baseentity<MyInvitationentity.InfoBean> {

    public static class InfoBean {
        private List<ResultBean> result;

        public static class ResultBean {
            /**
             * headTmg is spelled as it is because Gson needs the field name to equal the JSON key.
             */
            private String headTmg;
            private String nickname;
            private String invitePayment;
            /**
             * This is the only number here. Gson leaves it 0 when the key is absent, while the
             * String fields stay null.
             */
            private int inviteNum;
            private String phone;
            private String regTime;
            private String id;

            public String getHeadTmg() {
                return headTmg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getInvitePayment() {
                return invitePayment;
            }

            public int getInviteNum() {
                return inviteNum;
            }

            public String getPhone() {
                return phone;
            }

            public String getRegTime() {
                return regTime;
            }

            public String getId() {
                return id;
            }
        }
    }
}
