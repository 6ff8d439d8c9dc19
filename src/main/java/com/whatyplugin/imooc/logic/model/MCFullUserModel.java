/*
 * Mutable user record with public fields and matching setters; MCSaveData reads only id and
 * nickname from it and stores them in preferences.
 */
package com.whatyplugin.imooc.logic.model;

public class MCFullUserModel {
    public String id;
    public String nickname;
    public String loginType;
    public String loginToken;
    public String imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
