/*
 * Gson fills this profile of the signed-in user. Every field stays as the server sent it, so
 * decoding and date parsing are left to whoever reads it.
 */
package com.elredor.ballgame.entity;

/**
 * The signed-in user's profile. phone is Base64 text; regTime and dueTime are
 * "yyyy-MM-dd HH:mm:ss".
 */
public class UserInfoentity extends Baseentity<UserInfoentity.InfoBean> {

    public static class InfoBean {
        private String nickname;
        /**
         * headTmg is spelled as it is because Gson matches the JSON key exactly.
         */
        private String headTmg;
        private String invitationUrl;
        private String account;
        private String phone;
        private String regTime;
        /**
         * count, totalRevenue and noRecorded are strings, so any arithmetic on them needs parsing
         * first.
         */
        private String count;
        private String totalRevenue;
        private String noRecorded;
        private String accountstatus;
        /**
         * This is the only int. It is 0 when the key is absent, while missing String fields are
         * null.
         */
        private int vtype;
        private String dueTime;

        public String getNickname() {
            return nickname;
        }

        public String getHeadTmg() {
            return headTmg;
        }

        public String getInvitationUrl() {
            return invitationUrl;
        }

        public String getAccount() {
            return account;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getCount() {
            return count;
        }

        public String getTotalRevenue() {
            return totalRevenue;
        }

        public String getNoRecorded() {
            return noRecorded;
        }

        public String getAccountstatus() {
            return accountstatus;
        }

        public int getVtype() {
            return vtype;
        }

        public String getDueTime() {
            return dueTime;
        }
    }
}
