/*
 * Holds one locally kept account record: ids, nickname, phone, bindings, avatar, password, role
 * and a finalDate. It orders records by finalDate so that a sort puts the highest value first.
 * Values come in through either the all-fields constructor or the no-argument constructor followed
 * by setters. getPicture is the only accessor that transforms its field.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

public class UserInfoBean implements Comparable<UserInfoBean>
{

    public String accountID;//账号ID
    public String accountName;//昵称
    public String phoneNumbe;//手机号
    public String weChatID;//微信ID
    public String qqID;//qqID
    public String yaoQingID;//邀请人ID
    public int sex;//性别
    public int touxiangIndex;//头像索引
    /**
     * picture is kept raw. getPicture returns AdConfig's getImageUrl of it, or an empty string
     * when it is null, so reading the public field directly skips that mapping.
     */
    public String picture;

    public String getPicture()
    {
        if(picture != null)
        {
            return AdConfig.Companion.getInstance().getImageUrl(picture);
        }
        return "";
    }

    public void setPicture(String picture)
    {
        this.picture = picture;
    }

    /**
     * These fields are declared after the picture accessors, but Java initializes fields
     * regardless of their position relative to methods.
     */
    public String createTime;//时间戳
    public boolean bindqq;
    public boolean bindWeChat;
    public boolean bindPhone;
    public String pwd;


    public int role_id;
    /**
     * finalDate is a long and is the only field compareTo reads.
     */
    public long finalDate;
    public boolean isExiteLogin;//是否退出登录
    public int code;
    /**
     * msg is not a parameter of the all-fields constructor, so it stays null unless setMsg is
     * called.
     */
    public String msg;

    /**
     * Many neighbouring parameters share a type (six Strings, then two ints, then three booleans),
     * so swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public UserInfoBean(String accountID, String accountName, String phoneNumbe, String weChatID, String qqID
            , String yaoQingID, int sex, int touxiangIndex, String picture
            , String createTime, boolean bindqq, boolean bindWeChat, boolean bindPhone, String pwd
            , int role_id,long finalDate
            ,boolean isExiteLogin,int code)
    {
        this.accountID = accountID;
        this.accountName = accountName;
        this.phoneNumbe = phoneNumbe;
        this.weChatID = weChatID;
        this.qqID = qqID;
        this.yaoQingID = yaoQingID;
        this.sex = sex;
        this.touxiangIndex = touxiangIndex;
        this.picture = picture;

        this.createTime = createTime;
        this.bindqq = bindqq;
        this.bindWeChat = bindWeChat;
        this.bindPhone = bindPhone;
        this.pwd = pwd;
        this.role_id = role_id;
        this.finalDate = finalDate;
        this.isExiteLogin = isExiteLogin;
        this.code = code;
    }
    /**
     * Leaves every field at its default (null, 0 or false), so sorting instances made this way
     * without setFinalDate treats them all as equal at 0.
     */
    public UserInfoBean()
    {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    // Newest finalDate sorts first
    @Override
    public int compareTo(UserInfoBean o) {
        // Example: with finalDate values 100, 300 and 200, a sort yields 300, 200, 100. Equal
        // values return 0, so a TreeSet or TreeMap keyed on these beans keeps only one record per
        // finalDate. A null argument throws NullPointerException when o.finalDate is read.
        if (this.finalDate > o.finalDate)
        {
            return -1;
        }
        else if (this.finalDate < o.finalDate)
        {
            return +1;
        }
        return 0;
    }

    /**
     * Boolean accessors here use the get prefix (getBindPhone, getBindqq, getIsExiteLogin) rather
     * than is, so any tool that looks up bean properties by name sees them under these names.
     */
    public boolean getBindPhone()
    {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone)
    {
        this.bindPhone = bindPhone;
    }

    public boolean getBindWeChat()
    {
        return bindWeChat;
    }

    public void setBindWeChat(boolean bindWeChat)
    {
        this.bindWeChat = bindWeChat;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getYaoQingID()
    {
        return yaoQingID;
    }

    public void setYaoQingID(String yaoQingID)
    {
        this.yaoQingID = yaoQingID;
    }

    public String getPwd()
    {
        return pwd;
    }

    public void setPwd(String pwd)
    {
        this.pwd = pwd;
    }

    public int getRole_id()
    {
        return role_id;
    }

    public void setRole_id(int role_id)
    {
        this.role_id = role_id;
    }

    public String getAccountID()
    {
        return accountID;
    }

    public void setAccountID(String accountID)
    {
        this.accountID = accountID;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public int getSex()
    {
        return sex;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public int getTouxiangIndex()
    {
        return touxiangIndex;
    }

    public void setTouxiangIndex(int touxiangIndex)
    {
        this.touxiangIndex = touxiangIndex;
    }

    public String getPhoneNumbe()
    {
        return phoneNumbe;
    }

    public void setPhoneNumbe(String phoneNumbe)
    {
        this.phoneNumbe = phoneNumbe;
    }

    public String getWeChatID()
    {
        return weChatID;
    }

    public void setWeChatID(String weChatID)
    {
        this.weChatID = weChatID;
    }

    public String getQqID()
    {
        return qqID;
    }

    public void setQqID(String qqID)
    {
        this.qqID = qqID;
    }

    public boolean getBindqq()
    {
        return bindqq;
    }

    public void setBindqq(boolean bindqq)
    {
        this.bindqq = bindqq;
    }

    public boolean getIsExiteLogin()
    {
        return isExiteLogin;
    }

    public void setIsExiteLogin(boolean isExiteLogin)
    {
        this.isExiteLogin = isExiteLogin;
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }
}
