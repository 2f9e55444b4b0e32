/*
 * Holds a login flag that defaults to false and a double read time that defaults to 0.0; the class
 * is Serializable with a fixed serialVersionUID of 1.
 */
package com.pelritec.readbook.bean;

import java.io.Serializable;

public class MultiUserBean implements Serializable {

    public static final long serialVersionUID = 1;

    public boolean isLogin = false;

    public double readTime;


    public double getReadTime() {
        return readTime;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setReadTime(double readTime) {
        this.readTime = readTime;
    }
}
