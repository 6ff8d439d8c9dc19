/*
 * Data holder for one account on one site, filled by MCCommonService.toUser from a login reply;
 * siteModel starts non-null so its fields can be set directly.
 */
package com.jalnorio.imooc.logic.model;

public class MCMyUserModel {
    public String loginId;
    public String nickName;
    public String loginType;
    public String loginToken;
    public String unTyxlLoginToken;
    public String photo;
    public SiteModel siteModel = new SiteModel();

    public static class SiteModel {
        public String name;
        public String domain;
        public String code;
        public String learnspaceCode;
        public String learnspaceaddress;
    }
}
