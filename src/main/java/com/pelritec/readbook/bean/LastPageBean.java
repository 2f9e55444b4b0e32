/*
 * Models a response whose data is a list of DataBean book entries, each with nested category,
 * author and chapter objects. Most accessors return their fields unchanged. The exception is
 * getCover_img, which hands a non-null cover value to the AdConfig singleton's getImageUrl and
 * returns the result, or an empty string when no cover is set. Reading the public cover_img field
 * directly therefore gives the unresolved value, while the getter gives the resolved one.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.util.List;

public class LastPageBean {



    public int code;
    public String msg;
    /**
     * Holds a list of entries rather than a single object, and it stays null until setData is
     * called, so check it before iterating.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * book_id is an int, but count and shelf_count are Strings and need parsing before any
         * arithmetic.
         */
        public int book_id;
        public String book_title;
        public CategoryBean category;
        public AuthorBean author;
        public String bk_abstract;
        public String cover_img;
        public String count;
        public String serial_status;
        public String video;
        public String shelf_count;
        public ChapterBean chapter;

        public ChapterBean getChapter() {
            return this.chapter;
        }

        public void setChapter(ChapterBean chapter) {
            this.chapter = chapter;
        }


        public int getBook_id() {
            return book_id;
        }

        public String getBook_title() {
            return book_title;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public AuthorBean getAuthor() {
            return author;
        }


        public String getBk_abstract() {
            return bk_abstract;
        }

        /**
         * A null field yields "", so callers always get a non-null String; an unset cover, for
         * example, returns "" and makes no AdConfig call. The AdConfig instance is fetched through
         * Companion on every call and never cached here.
         */
        public String getCover_img() {
            String url;
            if(cover_img != null){
                url = AdConfig.Companion.getInstance().getImageUrl(cover_img);
            }else{
                url = "";
            }
           return url;
        }


        public String getCount() {
            return count;
        }


        public String getSerial_status() {
            return serial_status;
        }

        public String getVideo() {
            return video;
        }

        public String getShelf_count() {
            return shelf_count;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public void setBook_title(String book_title) {
            this.book_title = book_title;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }


        public void setBk_abstract(String bk_abstract) {
            this.bk_abstract = bk_abstract;
        }

        /**
         * Stores the raw value; resolution through AdConfig waits until getCover_img is called and
         * is repeated on each call.
         */
        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }


        public void setCount(String count) {
            this.count = count;
        }


        public void setSerial_status(String serial_status) {
            this.serial_status = serial_status;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setShelf_count(String shelf_count) {
            this.shelf_count = shelf_count;
        }

        public static class CategoryBean {

            public String cat_l1_name;

            public String getCat_l1_name() {
                return cat_l1_name;
            }

            public void setCat_l1_name(String cat_l1_name) {
                this.cat_l1_name = cat_l1_name;
            }
        }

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
         * The outer DataBean field that holds this object is also named chapter:
         * DataBean.getChapter returns this object, while getChapter here returns the int number.
         */
        public static class ChapterBean {

            public String content;
            public int chapter;

            public String getContent() {
                return content;
            }

            public int getChapter() {
                return chapter;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setChapter(int chapter) {
                this.chapter = chapter;
            }
        }
    }
}
