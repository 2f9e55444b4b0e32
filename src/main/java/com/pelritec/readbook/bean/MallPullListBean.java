/*
 * Models a paged response like MallBookBean's, with a top-level mall_name String added beside
 * code, msg and data. DataBeanX holds paging values and a list of DataBean book entries with
 * nested author and category objects. Every accessor here only returns or assigns its field, with
 * no defaults or checks, so unset objects, lists and strings are null.
 */
package com.pelritec.readbook.bean;

import java.util.List;

public class MallPullListBean {



    public int code;
    public String msg;
    /**
     * Sits at the top level next to code and msg, not inside the DataBeanX page, so it is read
     * from the response object itself.
     */
    public String mall_name;
    public DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMall_name() {
        return mall_name;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        public int total;
        /**
         * per_page is a String here while total, current_page and last_page are ints; MallBookBean
         * stores per_page as an int, so moving values between the two needs parsing or formatting.
         */
        public String per_page;
        public int current_page;
        public int last_page;
        /**
         * The list is stored as given, not copied, and stays null until setData runs.
         */
        public List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public String getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * book_id is an int, while score, count and recommend are kept as Strings without
             * parsing.
             */
            public int book_id;
            public String book_title;
            public AuthorBean author;
            public CategoryBean category;
            public String cover_img;
            public String bk_abstract;
            public String recommend;
            public String score;
            public String count;

            public int getBook_id() {
                return book_id;
            }

            public String getBook_title() {
                return book_title;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public CategoryBean getCategory() {
                return category;
            }

            /**
             * Returns the raw stored value with no AdConfig lookup, unlike
             * MallBookBean.getCover_img, so a null field returns null rather than "".
             */
            public String getCover_img() {
                return cover_img;
            }

            public String getBk_abstract() {
                return bk_abstract;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getScore() {
                return score;
            }

            public String getCount() {
                return count;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public void setBook_title(String book_title) {
                this.book_title = book_title;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public void setBk_abstract(String bk_abstract) {
                this.bk_abstract = bk_abstract;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setCount(String count) {
                this.count = count;
            }

            /**
             * A separate nested type from MallBookBean's AuthorBean despite the identical field,
             * so an object of one cannot be assigned to the other.
             */
            public static class AuthorBean {

                public String author_name;

                public String getAuthor_name() {
                    return author_name;
                }

                public void setAuthor_name(String author_name) {
                    this.author_name = author_name;
                }
            }

            public static class CategoryBean {

                /**
                 * Like MallBookBean's category, this type holds only cat_l2_name, yet it is a
                 * distinct class from that one.
                 */
                public String cat_l2_name;

                public String getCat_l2_name() {
                    return cat_l2_name;
                }

                public void setCat_l2_name(String cat_l2_name) {
                    this.cat_l2_name = cat_l2_name;
                }
            }
        }
    }
}
