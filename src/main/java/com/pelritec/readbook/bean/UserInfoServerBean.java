/*
 * Holds one user-info response: an int code, msg and a DataBean with phone, ids, account, sex,
 * picture, role, creation time, password, enkey and a nested BindingBean of three booleans. Every
 * getter returns its field exactly as stored, with no null handling or mapping. A caller copying
 * this into UserInfoBean must convert types: sex is a String here but an int there, role_id and
 * pwd are Objects here, and the three binding flags sit in a nested object rather than flat
 * fields.
 */
package com.pelritec.readbook.bean;

public class UserInfoServerBean
{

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

    public static class DataBean
    {

        public String phone;
        /**
         * user_id is an int, while account_id and only_id are Strings, so these identifiers cannot
         * be compared with each other directly.
         */
        public int user_id;
        public String only_id;
        public String sex;
        public String account;
        public String account_id;
        /**
         * Unlike UserBean and UserInfoBean, getPicture here returns the stored value without
         * passing it through AdConfig, and it returns null when picture is null.
         */
        public String picture;
        /**
         * role_id and pwd are typed as Object, so their runtime types depend on whatever filled
         * them. Callers must check with instanceof before casting, for example before storing
         * role_id into UserInfoBean's int role_id.
         */
        public Object role_id;
        public String createtime;
        public Object pwd;
        public String enkey;
        /**
         * binding may be null, and getBinding passes it through, so reading getBinding().isWx()
         * needs a null check first.
         */
        public BindingBean binding;

        public String getPhone()
        {
            return phone;
        }

        public int getUser_id()
        {
            return user_id;
        }

        public String getOnly_id()
        {
            return only_id;
        }

        public String getSex()
        {
            return sex;
        }

        public String getAccount()
        {
            return account;
        }

        public String getAccount_id()
        {
            return account_id;
        }

        public String getPicture()
        {
            return picture;
        }

        public Object getRole_id()
        {
            return role_id;
        }

        public String getCreatetime()
        {
            return createtime;
        }

        public Object getPwd()
        {
            return pwd;
        }

        public String getEnkey()
        {
            return enkey;
        }

        public BindingBean getBinding()
        {
            return binding;
        }

        public void setPhone(String phone)
        {
            this.phone = phone;
        }

        public void setUser_id(int user_id)
        {
            this.user_id = user_id;
        }

        public void setOnly_id(String only_id)
        {
            this.only_id = only_id;
        }

        public void setSex(String sex)
        {
            this.sex = sex;
        }

        public void setAccount(String account)
        {
            this.account = account;
        }

        public void setAccount_id(String account_id)
        {
            this.account_id = account_id;
        }

        public void setPicture(String picture)
        {
            this.picture = picture;
        }

        public void setRole_id(Object role_id)
        {
            this.role_id = role_id;
        }

        public void setCreatetime(String createtime)
        {
            this.createtime = createtime;
        }

        public void setPwd(Object pwd)
        {
            this.pwd = pwd;
        }

        public void setEnkey(String enkey)
        {
            this.enkey = enkey;
        }

        public void setBinding(BindingBean binding)
        {
            this.binding = binding;
        }

        /**
         * The three flags default to false when unset, so a missing binding entry and an explicit
         * false look the same.
         */
        public static class BindingBean
        {

            public boolean wx;
            public boolean qq;
            public boolean phone;

            public boolean isWx()
            {
                return wx;
            }

            public boolean isQq()
            {
                return qq;
            }

            public boolean isPhone()
            {
                return phone;
            }

            public void setWx(boolean wx)
            {
                this.wx = wx;
            }

            public void setQq(boolean qq)
            {
                this.qq = qq;
            }

            public void setPhone(boolean phone)
            {
                this.phone = phone;
            }
        }
    }
}
