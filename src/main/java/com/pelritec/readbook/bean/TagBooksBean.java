/*
 * Holds a paged list of books as a three-level tree. The outer object carries code, msg and one
 * DataBeanX. DataBeanX carries the paging numbers and a list of DataBean entries. Each DataBean
 * points to an AuthorBean and a CategoryBean. All fields are public, and every getter except
 * getCover_img returns the stored value unchanged.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.util.List;

public class TagBooksBean
{

    /**
     * code is a String here, while TaskBean, UserBean and UserInfoServerBean hold an int code, so
     * checks on it must compare strings, not numbers.
     */
    public String code;
    public DataBeanX data;
    public String msg;

    public String getCode()
    {
        return code;
    }

    public DataBeanX getData()
    {
        return data;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setData(DataBeanX data)
    {
        this.data = data;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public static class DataBeanX
    {

        /**
         * current_page, last_page and total are ints but per_page is a String, so any arithmetic
         * with the page size needs a parse first. Nothing here checks these numbers against each
         * other or against the size of data.
         */
        public int current_page;
        public int last_page;
        public String per_page;
        public int total;
        /**
         * Stays null until something sets it, and getData passes that null through, so a caller
         * iterating the books must check it first.
         */
        public List<DataBean> data;

        public int getCurrent_page()
        {
            return current_page;
        }

        public int getLast_page()
        {
            return last_page;
        }

        public String getPer_page()
        {
            return per_page;
        }

        public int getTotal()
        {
            return total;
        }

        public List<DataBean> getData()
        {
            return data;
        }

        public void setCurrent_page(int current_page)
        {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page)
        {
            this.last_page = last_page;
        }

        public void setPer_page(String per_page)
        {
            this.per_page = per_page;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }

        public void setData(List<DataBean> data)
        {
            this.data = data;
        }

        public static class DataBean
        {

            /**
             * author and category are nested objects rather than flat strings. Either may be null,
             * and getAuthor and getCategory return it as is, so reading
             * getAuthor().getAuthor_name() needs a null check.
             */
            public AuthorBean author;
            public int book_id;
            public String book_title;
            public String cover_img;
            /**
             * count, recommend and serial_status are held as Strings, so numeric or status
             * comparisons must parse or compare text.
             */
            public String count;
            public String recommend;
            public String serial_status;
            public String bk_abstract;
            public CategoryBean category;

            public String getBk_abstract()
            {
                return bk_abstract;
            }

            public void setBk_abstract(String bk_abstract)
            {
                this.bk_abstract = bk_abstract;
            }
            public CategoryBean getCategory()
            {
                return category;
            }

            public void setCategory(CategoryBean category)
            {
                this.category = category;
            }
            public AuthorBean getAuthor()
            {
                return author;
            }

            public int getBook_id()
            {
                return book_id;
            }

            public String getBook_title()
            {
                return book_title;
            }

            /**
             * Passes the stored cover_img through AdConfig's getImageUrl. A null cover_img returns
             * an empty string without calling it, so callers never get null from this getter. The
             * public field keeps the raw value, so reading cover_img directly bypasses the
             * mapping.
             */
            public String getCover_img()
            {
                if(cover_img != null)
                {
                    return AdConfig.Companion.getInstance().getImageUrl(cover_img);
                }
                return "";
            }

            public String getCount()
            {
                return count;
            }

            public String getSerial_status()
            {
                return serial_status;
            }

            public void setAuthor(AuthorBean author)
            {
                this.author = author;
            }

            public void setBook_id(int book_id)
            {
                this.book_id = book_id;
            }

            public void setBook_title(String book_title)
            {
                this.book_title = book_title;
            }

            public void setCover_img(String cover_img)
            {
                this.cover_img = cover_img;
            }

            public void setCount(String count)
            {
                this.count = count;
            }

            public void setSerial_status(String serial_status)
            {
                this.serial_status = serial_status;
            }

            /**
             * Carries only cat_l2_name. Both nested classes are static, so they can be created
             * without an enclosing DataBean.
             */
            public static class CategoryBean
            {
                public String cat_l2_name;

                public String getCat_l2_name()
                {
                    return cat_l2_name;
                }

                public void setCat_l2_name(String cat_l2_name)
                {
                    this.cat_l2_name = cat_l2_name;
                }
            }
            public static class AuthorBean
            {
                public String author_name;
                public String getAuthor_name()
                {
                    return author_name;
                }

                public void setAuthor_name(String author_name)
                {
                    this.author_name = author_name;
                }
            }
        }
    }
}
