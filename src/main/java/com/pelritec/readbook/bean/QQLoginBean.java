package com.pelritec.readbook.bean;

/**
 * QQ sign-in token as the QQ SDK returns it; stored in QQLOGIN_BEAN keyed by openid.
 */
public class QQLoginBean {
    public String openid;
    public String access_token;
    public String pay_token;
    public long expires_in;
    public String pf;
    public String pfkey;
    public String msg;
    public int login_cost;
    public int query_authority_cost;
    public int authority_cost;
    public long expires_time;

    public QQLoginBean(String openid, String access_token, String pay_token, long expires_in, String pf, String pfkey, String msg, int login_cost, int query_authority_cost, int authority_cost, long expires_time) {
        this.openid = openid;
        this.access_token = access_token;
        this.pay_token = pay_token;
        this.expires_in = expires_in;
        this.pf = pf;
        this.pfkey = pfkey;
        this.msg = msg;
        this.login_cost = login_cost;
        this.query_authority_cost = query_authority_cost;
        this.authority_cost = authority_cost;
        this.expires_time = expires_time;
    }

    public QQLoginBean() {
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPay_token() {
        return pay_token;
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getPfkey() {
        return pfkey;
    }

    public void setPfkey(String pfkey) {
        this.pfkey = pfkey;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLogin_cost() {
        return login_cost;
    }

    public void setLogin_cost(int login_cost) {
        this.login_cost = login_cost;
    }

    public int getQuery_authority_cost() {
        return query_authority_cost;
    }

    public void setQuery_authority_cost(int query_authority_cost) {
        this.query_authority_cost = query_authority_cost;
    }

    public int getAuthority_cost() {
        return authority_cost;
    }

    public void setAuthority_cost(int authority_cost) {
        this.authority_cost = authority_cost;
    }

    public long getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }
}
