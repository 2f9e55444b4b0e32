/*
 * Holds one user-profile response: an int code, msg and a DataBean with account, points, sign-in,
 * ad and nickname fields. Both classes implement Serializable with their own serialVersionUID, so
 * a profile can be stored or passed through Java serialization. Every getter returns its field
 * unchanged except getPicture, which maps a non-null picture through AdConfig and turns null into
 * an empty string.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.io.Serializable;

public class UserBean implements Serializable
{

    /**
     * Java serialization checks this value when reading. Changing it makes previously serialized
     * UserBean data unreadable with an InvalidClassException.
     */
    public static final long serialVersionUID = 1L;
    /**
     * code is an int here, while TagBooksBean keeps code as a String.
     */
    public int code;
    public DataBean data;
    public String msg;

    public int getCode()
    {
        return code;
    }

    public DataBean getData()
    {
        return data;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public static class DataBean implements Serializable
    {
        /**
         * The nested class has its own serialVersionUID of 2, so its layout is versioned apart
         * from the outer class.
         */
        public static final long serialVersionUID = 2L;
        public int user_id;
        public String account;
        public String ad_free;
        public String ad_free_end;
        /**
         * points is an int, but to_points, sign_in_points, video_points and balance are Strings.
         * Any arithmetic that combines them needs a parse first.
         */
        public int points;
        public String sign_in_time;
        public String to_points;
        public String sign_in_points;
        public String balance;
        public String picture;
        public String sex;
        /**
         * Typed as Object, so its runtime type depends on whatever filled it. Callers must check
         * the type before casting, and Java serialization also needs that value to be
         * Serializable.
         */
        public Object video_ad_time;
        public String pref;
        /**
         * video_ad and sign_in are primitives that default to false, so an unset value cannot be
         * told apart from a real false.
         */
        public boolean video_ad;
        /**
         * read is a double, matching TaskBean.DataBean.read.
         */
        public double read;
        public String video_points;
        public String only_id;
        public String wx_nickname;
        public String qq_nickname;
        public boolean sign_in;

        public int getUser_id()
        {
            return user_id;
        }

        public String getAccount()
        {
            return account;
        }

        public String getAd_free()
        {
            return ad_free;
        }

        public String getAd_free_end()
        {
            return ad_free_end;
        }

        public int getPoints()
        {
            return points;
        }

        public String getSign_in_time()
        {
            return sign_in_time;
        }

        public String getTo_points()
        {
            return to_points;
        }

        public String getSign_in_points()
        {
            return sign_in_points;
        }

        public String getBalance()
        {
            return balance;
        }

        /**
         * Maps picture through AdConfig's getImageUrl, returning an empty string for null so
         * callers never get null. The public picture field still holds the raw value, so direct
         * field access bypasses the mapping.
         */
        public String getPicture()
        {
            if(picture != null)
            {
                return AdConfig.Companion.getInstance().getImageUrl(picture);
            }
            return "";
        }

        public String getSex()
        {
            return sex;
        }

        /**
         * Returns the untyped value as stored. Nothing here converts it to a number or a time.
         */
        public Object getVideo_ad_time()
        {
            return video_ad_time;
        }

        public String getPref()
        {
            return pref;
        }

        public boolean isVideo_ad()
        {
            return video_ad;
        }

        public double getRead()
        {
            return read;
        }

        public String getVideo_points()
        {
            return video_points;
        }

        public String getOnly_id()
        {
            return only_id;
        }

        public String getWx_nickname()
        {
            return wx_nickname;
        }

        public String getQq_nickname()
        {
            return qq_nickname;
        }

        public boolean isSign_in()
        {
            return sign_in;
        }

        public void setUser_id(int user_id)
        {
            this.user_id = user_id;
        }

        public void setAccount(String account)
        {
            this.account = account;
        }

        public void setAd_free(String ad_free)
        {
            this.ad_free = ad_free;
        }

        public void setAd_free_end(String ad_free_end)
        {
            this.ad_free_end = ad_free_end;
        }

        public void setPoints(int points)
        {
            this.points = points;
        }

        public void setSign_in_time(String sign_in_time)
        {
            this.sign_in_time = sign_in_time;
        }

        public void setTo_points(String to_points)
        {
            this.to_points = to_points;
        }

        public void setSign_in_points(String sign_in_points)
        {
            this.sign_in_points = sign_in_points;
        }

        public void setBalance(String balance)
        {
            this.balance = balance;
        }

        public void setPicture(String picture)
        {
            this.picture = picture;
        }

        public void setSex(String sex)
        {
            this.sex = sex;
        }

        public void setVideo_ad_time(Object video_ad_time)
        {
            this.video_ad_time = video_ad_time;
        }

        public void setPref(String pref)
        {
            this.pref = pref;
        }

        public void setVideo_ad(boolean video_ad)
        {
            this.video_ad = video_ad;
        }

        public void setRead(double read)
        {
            this.read = read;
        }

        public void setVideo_points(String video_points)
        {
            this.video_points = video_points;
        }

        public void setOnly_id(String only_id)
        {
            this.only_id = only_id;
        }

        public void setWx_nickname(String wx_nickname)
        {
            this.wx_nickname = wx_nickname;
        }

        public void setQq_nickname(String qq_nickname)
        {
            this.qq_nickname = qq_nickname;
        }

        public void setSign_in(boolean sign_in)
        {
            this.sign_in = sign_in;
        }
    }
}
