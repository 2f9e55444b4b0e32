/*
 * Holds user profile fields as public mutable fields with getter/setter pairs. String fields start
 * as empty strings and sex starts at zero. Unlike TokenBean, only the errcode and errmsg setters
 * guard against null. The other setters store whatever they receive, so a getter such as
 * getNickname can return null after a set.
 */
package com.game.thirdsdk.weixin.bean;

import kotlin.jvm.internal.Intrinsics;
public final  class UserInfoBean {

    public String openid = "";
    public String nickname = "";
    /**
     * Plain int that defaults to 0; this class gives no meaning to particular values.
     */
    public int sex ;
    public String province = "";
    public String city = "";
    public String country = "";
    public String headimgurl = "";
    /**
     * Stored as a single string, not a list, so any structure inside it is left for the caller to
     * interpret.
     */
    public String privilege = "";
    public String unionid = "";
    public String errcode = "";
    public String errmsg = "";

    public final String getOpenid() {
        return this.openid;
    }

    /**
     * There is no null check here, so passing null replaces the empty default and getOpenid then
     * returns null.
     */
    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final int getSex() {
        return this.sex;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getHeadimgurl() {
        return this.headimgurl;
    }

    public final void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public final String getPrivilege() {
        return this.privilege;
    }

    public final void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public final String getUnionid() {
        return this.unionid;
    }

    public final void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public final String getErrcode() {
        return this.errcode;
    }

    public final void setErrcode(String errcode) {
        // Throws on null before the assignment, so errcode never becomes null through this setter,
        // though direct field writes can still make it null.
        Intrinsics.checkParameterIsNotNull(errcode, "<set-?>");
        this.errcode = errcode;
    }

    public final String getErrmsg() {
        return this.errmsg;
    }

    public final void setErrmsg(String errmsg) {
        Intrinsics.checkParameterIsNotNull(errmsg, "<set-?>");
        this.errmsg = errmsg;
    }
}
