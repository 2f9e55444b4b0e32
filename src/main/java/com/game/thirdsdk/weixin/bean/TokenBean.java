/*
 * Holds the fields of a token reply as public mutable fields with getter/setter pairs. Every
 * String field starts as an empty string and expires_in starts at zero, so a fresh instance holds
 * no nulls. Each String setter rejects null through Kotlin's Intrinsics.checkParameterIsNotNull,
 * which throws, but the public fields can still be written directly without that check.
 */
package com.game.thirdsdk.weixin.bean;

import kotlin.jvm.internal.Intrinsics;
public final class TokenBean {

    public String access_token = "";
    /**
     * Plain int with default 0; nothing in this class fixes its unit or range.
     */
    public int expires_in;
    public String refresh_token = "";
    public String openid = "";
    public String unionid = "";
    /**
     * The error code is kept as a string rather than a number, and it stays empty unless something
     * assigns it.
     */
    public String errcode = "";
    public String errmsg = "";

    public final String getAccess_token() {
        return this.access_token;
    }

    public final void setAccess_token(String access_token) {
        // Throws on a null argument before the assignment, so the field keeps its previous value
        // when null is passed; the other String setters follow the same pattern.
        Intrinsics.checkParameterIsNotNull(access_token, "<set-?>");
        this.access_token = access_token;
    }

    public final int getExpires_in() {
        return this.expires_in;
    }

    public final void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public final String getRefresh_token() {
        return this.refresh_token;
    }

    public final void setRefresh_token(String refresh_token) {
        Intrinsics.checkParameterIsNotNull(refresh_token, "<set-?>");
        this.refresh_token = refresh_token;
    }

    public final String getOpenid() {
        return this.openid;
    }

    public final void setOpenid(String openid) {
        Intrinsics.checkParameterIsNotNull(openid, "<set-?>");
        this.openid = openid;
    }

    public final String getUnionid() {
        return this.unionid;
    }

    public final void setUnionid(String unionid) {
        Intrinsics.checkParameterIsNotNull(unionid, "<set-?>");
        this.unionid = unionid;
    }

    public final String getErrcode() {
        return this.errcode;
    }

    public final void setErrcode(String errcode) {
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
