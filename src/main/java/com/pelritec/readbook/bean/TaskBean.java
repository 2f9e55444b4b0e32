/*
 * Models a task and reward screen as a tree of Serializable objects. The outer TaskBean holds an
 * int code, msg and one DataBean. DataBean holds the user's sign-in and points state and four
 * lists: DailyBean entries, each with its own AwardRuleBean list, plus BannerBean, SignInBean and
 * NewcomerBean entries. Every class in the tree implements Serializable and declares its own
 * serialVersionUID, so the whole graph can be written with Java serialization. Only
 * BannerBean.getSrc transforms its value; every other getter returns the field as stored.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.io.Serializable;
import java.util.List;

public class TaskBean implements Serializable
{

    /**
     * Java serialization compares this number when reading an object back. Changing it makes
     * earlier serialized TaskBean data fail to load with an InvalidClassException.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Unlike TagBooksBean, code is an int here, so it is compared numerically.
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
         * Each nested class uses a different serialVersionUID (1 through 7 across this file). Each
         * class is versioned on its own, so changing one nested class's number breaks only that
         * class's stored data.
         */
        public static final long serialVersionUID = 2L;
        /**
         * login, sign_ft and the other primitives default to false or 0 when nothing sets them. An
         * unset value and a real false or 0 therefore look the same.
         */
        public boolean login;
        public int sign_in_days;
        /**
         * points is an int here and in SignInBean, but a String in DailyBean, AwardRuleBean and
         * NewcomerBean. Summing points across these types needs a parse for the String ones.
         */
        public int points;
        public boolean sign_ft;
        public String sign_ft_text;
        /**
         * read is a double, so it can hold fractional values. UserBean.DataBean also holds read as
         * a double.
         */
        public double read;
        /**
         * All four lists stay null until set, and their getters return that null. Serializing
         * DataBean also needs the concrete list objects to be Serializable, as java.util.ArrayList
         * is.
         */
        public List<DailyBean> daily;
        public List<BannerBean> banner;
        public List<SignInBean> sign_in;
        public List<NewcomerBean> newcomer;

        public boolean isLogin()
        {
            return login;
        }

        public int getSign_in_days()
        {
            return sign_in_days;
        }

        public int getPoints()
        {
            return points;
        }

        public boolean isSign_ft()
        {
            return sign_ft;
        }

        public String getSign_ft_text()
        {
            return sign_ft_text;
        }

        public double getRead()
        {
            return read;
        }

        public List<DailyBean> getDaily()
        {
            return daily;
        }

        public List<BannerBean> getBanner()
        {
            return banner;
        }

        public List<SignInBean> getSign_in()
        {
            return sign_in;
        }

        public List<NewcomerBean> getNewcomer()
        {
            return newcomer;
        }

        public void setLogin(boolean login)
        {
            this.login = login;
        }

        public void setSign_in_days(int sign_in_days)
        {
            this.sign_in_days = sign_in_days;
        }

        public void setPoints(int points)
        {
            this.points = points;
        }

        public void setSign_ft(boolean sign_ft)
        {
            this.sign_ft = sign_ft;
        }

        /**
         * This overload takes a String and stores it in sign_ft_text, while the boolean overload
         * above stores sign_ft. The argument's type decides which field a setSign_ft call writes,
         * and no setter named setSign_ft_text exists.
         */
        public void setSign_ft(String sign_ft_text)
        {
            this.sign_ft_text = sign_ft_text;
        }

        public void setRead(double read)
        {
            this.read = read;
        }

        public void setDaily(List<DailyBean> daily)
        {
            this.daily = daily;
        }

        public void setBanner(List<BannerBean> banner)
        {
            this.banner = banner;
        }

        public void setSign_in(List<SignInBean> sign_in)
        {
            this.sign_in = sign_in;
        }

        public void setNewcomer(List<NewcomerBean> newcomer)
        {
            this.newcomer = newcomer;
        }

        /**
         * DailyBean and NewcomerBean share most fields (points, num, content, type, name, period,
         * achived_num, award_type). Only DailyBean adds an award_rule list, so any code handling
         * both kinds must treat that list as optional.
         */
        public static class DailyBean implements Serializable
        {
            public static final long serialVersionUID = 4L;
            public String award_type;
            /**
             * num and achived_num are both ints stored as given. Nothing here limits achived_num
             * to num or to zero or more.
             */
            public int num;
            public String points;
            public String content;
            public String type;
            public String name;
            public String period;
            public int achived_num;
            /**
             * Holds one AwardRuleBean per rule. The list may be null or empty, and getAward_rule
             * returns it unchanged.
             */
            public List<AwardRuleBean> award_rule;

            public String getAward_type()
            {
                return award_type;
            }

            public int getNum()
            {
                return num;
            }

            public String getPoints()
            {
                return points;
            }

            public String getContent()
            {
                return content;
            }

            public String getType()
            {
                return type;
            }

            public String getName()
            {
                return name;
            }

            public String getPeriod()
            {
                return period;
            }

            public int getAchived_num()
            {
                return achived_num;
            }

            public List<AwardRuleBean> getAward_rule()
            {
                return award_rule;
            }

            public void setAward_type(String award_type)
            {
                this.award_type = award_type;
            }

            public void setNum(int num)
            {
                this.num = num;
            }

            public void setPoints(String points)
            {
                this.points = points;
            }

            public void setContent(String content)
            {
                this.content = content;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setPeriod(String period)
            {
                this.period = period;
            }

            public void setAchived_num(int achived_num)
            {
                this.achived_num = achived_num;
            }

            public void setAward_rule(List<AwardRuleBean> award_rule)
            {
                this.award_rule = award_rule;
            }

            /**
             * achived and points are stored together per rule. points is a String, so a total
             * needs parsing, and award_time is kept as text, not as a date or number.
             */
            public static class AwardRuleBean implements Serializable
            {
                public static final long serialVersionUID = 5L;
                public boolean achived;
                public String award_time;
                public String points;

                public boolean isAchived()
                {
                    return achived;
                }

                public String getAward_time()
                {
                    return award_time;
                }

                public String getPoints()
                {
                    return points;
                }

                public void setAchived(boolean achived)
                {
                    this.achived = achived;
                }

                public void setAward_time(String award_time)
                {
                    this.award_time = award_time;
                }

                public void setPoints(String points)
                {
                    this.points = points;
                }
            }
        }

        /**
         * Every banner carries src, type and target as Strings. Only getSrc changes what it
         * returns.
         */
        public static class BannerBean implements Serializable
        {
            public static final long serialVersionUID = 7L;
            public String src;
            public String type;
            public String target;

            /**
             * Returns AdConfig's getImageUrl applied to src, or an empty string when src is null,
             * so callers never receive null. Reading the public src field directly skips this
             * mapping.
             */
            public String getSrc()
            {
                if(src != null)
                {
                    return AdConfig.Companion.getInstance().getImageUrl(src);
                }
                return "";
            }

            public String getType()
            {
                return type;
            }

            public String getTarget()
            {
                return target;
            }

            public void setSrc(String src)
            {
                this.src = src;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setTarget(String target)
            {
                this.target = target;
            }
        }

        /**
         * One entry per sign-in day. today and continuous are independent booleans, and day is an
         * int stored as given with no range check here.
         */
        public static class SignInBean implements Serializable
        {
            public static final long serialVersionUID = 6L;
            public int points;
            public boolean today;
            public int day;
            public boolean continuous;

            public int getPoints()
            {
                return points;
            }

            public boolean isToday()
            {
                return today;
            }

            public int getDay()
            {
                return day;
            }

            public boolean isContinuous()
            {
                return continuous;
            }

            public void setPoints(int points)
            {
                this.points = points;
            }

            public void setToday(boolean today)
            {
                this.today = today;
            }

            public void setDay(int day)
            {
                this.day = day;
            }

            public void setContinuous(boolean continuous)
            {
                this.continuous = continuous;
            }
        }

        /**
         * Mirrors DailyBean without an award_rule list. Its serialVersionUID is 3, distinct from
         * DailyBean's 4, so the two are versioned separately.
         */
        public static class NewcomerBean implements Serializable
        {
            public static final long serialVersionUID = 3L;
            public String points;
            public int num;
            public String content;
            public String type;
            public String name;
            public String period;
            public int achived_num;
            public String award_type;

            public String getPoints()
            {
                return points;
            }

            public int getNum()
            {
                return num;
            }

            public String getContent()
            {
                return content;
            }

            public String getType()
            {
                return type;
            }

            public String getName()
            {
                return name;
            }

            public String getPeriod()
            {
                return period;
            }

            public int getAchived_num()
            {
                return achived_num;
            }

            public String getAward_type()
            {
                return award_type;
            }

            public void setPoints(String points)
            {
                this.points = points;
            }

            public void setNum(int num)
            {
                this.num = num;
            }

            public void setContent(String content)
            {
                this.content = content;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setPeriod(String period)
            {
                this.period = period;
            }

            public void setAchived_num(int achived_num)
            {
                this.achived_num = achived_num;
            }

            public void setAward_type(String award_type)
            {
                this.award_type = award_type;
            }
        }
    }
}
