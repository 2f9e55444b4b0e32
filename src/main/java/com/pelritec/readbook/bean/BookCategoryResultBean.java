/*
 * Paged category result wrapper: a status code and message around a page of books, each with
 * title, abstract, status, count, author, category and cover image. The types of the paging fields
 * differ: total and last_page are ints, while per_page and current_page are strings. Callers must
 * parse the two string fields before comparing them with the int fields. Cover URLs are stored raw
 * and resolved only when read, through AdConfig.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.util.List;

public class BookCategoryResultBean {

    public int code;
    public String msg;
    public DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Page block. When a field is missing, the ints default to 0 and the strings, like the list,
     * stay null.
     */
    public static class DataBeanX {

        public int total;
        /**
         * A String, unlike total. Parse it before doing any arithmetic with the int fields.
         */
        public String per_page;
        public String current_page;
        public int last_page;
        /**
         * The items on this page. It is null if the response carried none.
         */
        public List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getPer_page() {
            return per_page;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public String getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public static class DataBean {

            /**
             * Only book_id is numeric. count and serial_status are strings and must be parsed by
             * the caller.
             */
            public int book_id;
            public String book_title;
            public String bk_abstract;
            public String serial_status;
            public String count;
            public AuthorBean author;
            public CategoryBean category;
            public String cover_img;

            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public String getBook_title() {
                return book_title;
            }

            public void setBook_title(String book_title) {
                this.book_title = book_title;
            }

            public String getBk_abstract() {
                return bk_abstract;
            }

            public void setBk_abstract(String bk_abstract) {
                this.bk_abstract = bk_abstract;
            }

            /**
             * The getter resolves the stored value through AdConfig's getImageUrl and returns an
             * empty string for null, never null. Because the setter stores raw input, passing this
             * getter's result back into setCover_img would resolve an already resolved value
             * again.
             */
            public String getCover_img() {
                if (cover_img != null) {
                    return AdConfig.Companion.getInstance().getImageUrl(this.cover_img);
                }
                return "";
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getSerial_status() {
                return serial_status;
            }

            public void setSerial_status(String serial_status) {
                this.serial_status = serial_status;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            /**
             * Holds the author's name only.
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

            /**
             * Holds only the cat_l2_name value.
             */
            public static class CategoryBean {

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
