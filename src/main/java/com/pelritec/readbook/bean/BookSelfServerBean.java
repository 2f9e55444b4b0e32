/*
 * Holds a bookshelf response from the server as nested Serializable beans: a status code and
 * message, a paged main section (data) that also carries a recData list, a separate paged rec
 * section, and a single top entry. Each book-level bean has the same two derived getters.
 * getBook_content turns a relative path into an absolute one by prefixing a fixed host, and it
 * stores the result back in the field. getCover_img passes the stored path to the AdConfig
 * singleton's getImageUrl and returns an empty string when no path is set. All other members are
 * plain accessors, so the public fields and getters give the same values except for those two.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class also implements Serializable, because Java serialization needs each
 * non-transient field's runtime type to be serializable. A list field also needs a serializable
 * List implementation for the whole tree to be written in one go.
 */
public class BookSelfServerBean implements Serializable  {
    /**
     * Each class in this tree has its own fixed serialVersionUID, with the values 1 to 13.
     * Changing one makes previously serialized copies of that class fail to load with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Stored exactly as parsed; nothing here checks it, so callers decide which codes count as
     * success.
     */
    public int code;
    public String msg;
    /**
     * Main paged section; its DataBean entries carry chapter and update-time fields that the rec
     * and top entries lack.
     */
    public DataBeanX data;
    /**
     * Second paged section with its own counters, independent of those in data.
     */
    public RecBean rec;

    public RecBean getRec() {
        return rec;
    }

    public void setRec(RecBean rec) {
        this.rec = rec;
    }

    /**
     * A single book rather than a list; it stays null when nothing assigns it, and getTop then
     * returns null.
     */
    public TopBean top;

    public TopBean getTop() {
        return top;
    }

    public void setTop(TopBean top) {
        this.top = top;
    }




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


    public static class RecBean implements Serializable {
        public static final long serialVersionUID = 10L;

        /**
         * These paging counters mirror those in DataBeanX. per_page is kept as a String while the
         * other three are ints, so parse it before using it in arithmetic.
         */
        public int current_page;
        public int last_page;
        public String per_page;
        public int total;
        public List<DataBeanXX> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public String getPer_page() {
            return per_page;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBeanXX> getData() {
            return data;
        }

        public void setData(List<DataBeanXX> data) {
            this.data = data;
        }

        public static class DataBeanXX implements Serializable {
            public static final long serialVersionUID = 11L;

            /**
             * Starts at 1 unless a setter or deserializer assigns another value; without the
             * initializer an int field would start at 0.
             */
            public int book_type = 1;
            public int book_id;
            public String book_title;
            public String book_content;
            public String cover_img;
            public String tag;
            public String bk_abstract;
            /**
             * Nested objects stay null when absent, and getAuthor and getCategory return them as
             * they are, so check for null before reading author_name or cat_l2_name.
             */
            public AuthorBeanXXX author;
            public CategoryBean category;
            public String serial_status;
            public String score;
            public String count;

            /**
             * This getter changes the field. If the stored value does not start with "http", it is
             * prefixed with the fixed host and written back. A path such as "books/7/content"
             * becomes host + "books/7/content" on the first call, and later calls return that
             * stored value unchanged because it now starts with "http". The field must be non-null
             * first, since startsWith on null throws NullPointerException.
             */
            public String getBook_content() {
                // relative paths are resolved against the API host
                if (!book_content.startsWith("http")) {
                    book_content = "https://api.novels.example/" + book_content;
                }
                return book_content;
            }

            public void setBook_content(String book_content) {
                this.book_content = book_content;
            }

            public int getBook_type() {
                return book_type;
            }

            public void setBook_type(int book_type) {
                this.book_type = book_type;
            }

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

            /**
             * Never returns null. A null cover_img yields "", and any other value, even an empty
             * string, goes to the AdConfig singleton's getImageUrl. Unlike getBook_content, the
             * result is not stored, so the field keeps the raw path.
             */
            public String getCover_img() {
                if(cover_img != null) {
                    return AdConfig.Companion.getInstance().getImageUrl(cover_img);
                }
                return "";
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getBk_abstract() {
                return bk_abstract;
            }

            public void setBk_abstract(String bk_abstract) {
                this.bk_abstract = bk_abstract;
            }

            public AuthorBeanXXX getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBeanXXX author) {
                this.author = author;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            public String getSerial_status() {
                return serial_status;
            }

            public void setSerial_status(String serial_status) {
                this.serial_status = serial_status;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            /**
             * Holds only cat_l2_name; no other category field is kept in this bean.
             */
            public static class CategoryBean implements Serializable {
                public static final long serialVersionUID = 13L;

                public String cat_l2_name;

                public String getCat_l2_name() {
                    return cat_l2_name;
                }

                public void setCat_l2_name(String cat_l2_name) {
                    this.cat_l2_name = cat_l2_name;
                }
            }

            /**
             * One of four author holders with the same shape (AuthorBean, AuthorBeanX,
             * AuthorBeanXX, AuthorBeanXXX), each nested under a different book bean. They are
             * distinct types, so moving an author between sections means copying author_name.
             */
            public static class AuthorBeanXXX implements Serializable {
                public static final long serialVersionUID = 12L;

                public String author_name;

                public String getAuthor_name() {
                    return author_name;
                }

                public void setAuthor_name(String author_name) {
                    this.author_name = author_name;
                }
            }
        }
    }

    /**
     * Has the same book fields as the list entries plus rec_msg, but no category, score or count.
     */
    public static class TopBean implements Serializable {

        public static final long serialVersionUID = 8L;

        public int book_id;
        public int book_type = 1;
        public String book_title;
        public String book_content;
        public String cover_img;
        public String tag;
        /**
         * Among this file's book beans, only the top entry has this field.
         */
        public String rec_msg;
        public String bk_abstract;
        public AuthorBeanXX author;
        public String serial_status;

        /**
         * Follows the same resolve-and-store rule as DataBeanXX.getBook_content. After the first
         * call the public field itself holds the absolute URL, so reading the field before and
         * after the call can give different values.
         */
        public String getBook_content() {
            // relative paths are resolved against the API host
            if (!book_content.startsWith("http")) {
                book_content = "https://api.novels.example/" + book_content;
            }
            return book_content;
        }

        public void setBook_content(String book_content) {
            this.book_content = book_content;
        }

        public int getBook_type() {
            return book_type;
        }

        public void setBook_type(int book_type) {
            this.book_type = book_type;
        }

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

        /**
         * Same rule as DataBeanXX.getCover_img: null gives "", and the raw field is left
         * untouched.
         */
        public String getCover_img() {
            if(cover_img != null) {
                return AdConfig.Companion.getInstance().getImageUrl(cover_img);
            }
            return "";
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getRec_msg() {
            return rec_msg;
        }

        public void setRec_msg(String rec_msg) {
            this.rec_msg = rec_msg;
        }

        public String getBk_abstract() {
            return bk_abstract;
        }

        public void setBk_abstract(String bk_abstract) {
            this.bk_abstract = bk_abstract;
        }

        public AuthorBeanXX getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBeanXX author) {
            this.author = author;
        }

        public String getSerial_status() {
            return serial_status;
        }

        public void setSerial_status(String serial_status) {
            this.serial_status = serial_status;
        }

        public static class AuthorBeanXX implements Serializable {
            public static final long serialVersionUID = 9L;

            public String author_name;

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }
        }
    }

    /**
     * current_page, last_page, per_page and total are kept as parsed. Nothing checks that
     * current_page does not exceed last_page or that the list sizes agree with per_page.
     */
    public static class DataBeanX implements Serializable {
        public static final long serialVersionUID = 2L;

        public int current_page;
        public int last_page;
        public String per_page;
        public int total;
        public List<DataBean> data;
        /**
         * A list of RecDataBean, a different type from the DataBeanXX entries in RecBean.data,
         * although both carry the same core book fields.
         */
        public List<RecDataBean> recData;

        public List<RecDataBean> getRecData() {
            return recData;
        }

        public void setRecData(List<RecDataBean> recData) {
            this.recData = recData;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }


        public String getPer_page() {
            return per_page;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }


        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Like DataBeanXX but without category, score and count.
         */
        public static class RecDataBean implements Serializable {
            public static final long serialVersionUID = 6L;

            public int book_type=1;
            public int book_id;
            public String book_title;
            public String book_content;
            public String cover_img;
            public String tag;
            public String bk_abstract;
            public AuthorBeanX author;
            public String serial_status;

            /**
             * Same resolve-and-store rule as DataBeanXX.getBook_content; a null field throws on
             * the startsWith call.
             */
            public String getBook_content() {
                // relative paths are resolved against the API host
                if (!book_content.startsWith("http")) {
                    book_content = "https://api.novels.example/" + book_content;
                }
                return book_content;
            }

            public void setBook_content(String book_content) {
                this.book_content = book_content;
            }

            public int getBook_type() {
                return book_type;
            }

            public void setBook_type(int book_type) {
                this.book_type = book_type;
            }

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

            /**
             * Same rule as DataBeanXX.getCover_img: null gives "", and other values go through
             * getImageUrl without being stored.
             */
            public String getCover_img() {
                if(cover_img != null) {
                    return AdConfig.Companion.getInstance().getImageUrl(cover_img);
                }
                return "";
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getBk_abstract() {
                return bk_abstract;
            }

            public void setBk_abstract(String bk_abstract) {
                this.bk_abstract = bk_abstract;
            }

            public AuthorBeanX getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBeanX author) {
                this.author = author;
            }

            public String getSerial_status() {
                return serial_status;
            }

            public void setSerial_status(String serial_status) {
                this.serial_status = serial_status;
            }

            public static class AuthorBeanX implements Serializable {

                public static final long serialVersionUID = 7L;

                public String author_name;

                public String getAuthor_name() {
                    return author_name;
                }

                public void setAuthor_name(String author_name) {
                    this.author_name = author_name;
                }
            }
        }

        /**
         * Adds last_chapter_time, update_time and chapter to the common book fields. The time
         * values are kept as Strings exactly as received and are never parsed here.
         */
        public static class DataBean  implements Serializable {
            public static final long serialVersionUID = 3L;

            public String last_chapter_time;
            public int book_type=1;
            public int book_id;
            public String book_title;
            public String cover_img;
            public String tag;
            public String bk_abstract;
            public AuthorBean author;
            public String serial_status;
            public String update_time;
            public String book_content;
            /**
             * Stays null when no chapter object is assigned; getChapter returns it without a
             * default.
             */
            public ChapterBean chapter;

            public String getLast_chapter_time() {
                return last_chapter_time;
            }

            public void setLast_chapter_time(String last_chapter_time) {
                this.last_chapter_time = last_chapter_time;
            }

            /**
             * Same resolve-and-store rule as DataBeanXX.getBook_content, so the field is rewritten
             * on the first call.
             */
            public String getBook_content() {
                // relative paths are resolved against the API host
                if (!book_content.startsWith("http")) {
                    book_content = "https://api.novels.example/" + book_content;
                }
                return book_content;
            }

            public void setBook_content(String book_content) {
                this.book_content = book_content;
            }

            public ChapterBean getChapter() {
                return chapter;
            }

            public void setChapter(ChapterBean chapter) {
                this.chapter = chapter;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public int getBook_type() {
                return book_type;
            }

            public void setBook_type(int book_type) {
                this.book_type = book_type;
            }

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

            public String getCover_img() {
                if(cover_img != null) {
                    return AdConfig.Companion.getInstance().getImageUrl(cover_img);
                }
                return "";
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getBk_abstract() {
                return bk_abstract;
            }

            public void setBk_abstract(String bk_abstract) {
                this.bk_abstract = bk_abstract;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public String getSerial_status() {
                return serial_status;
            }

            public void setSerial_status(String serial_status) {
                this.serial_status = serial_status;
            }

            /**
             * Pairs an id and a title for a new chapter and a last chapter. The ids are ints that
             * start at 0, so 0 cannot be told apart from an id that was never set.
             */
            public static class ChapterBean implements Serializable {

                public static final long serialVersionUID = 5L;

                public int new_chapter_id;
                public String new_chapter_title;
                public int last_chapter_id;
                public String last_chapter_title;

                public int getNew_chapter_id() {
                    return new_chapter_id;
                }

                public void setNew_chapter_id(int new_chapter_id) {
                    this.new_chapter_id = new_chapter_id;
                }

                public String getNew_chapter_title() {
                    return new_chapter_title;
                }

                public void setNew_chapter_title(String new_chapter_title) {
                    this.new_chapter_title = new_chapter_title;
                }

                public int getLast_chapter_id() {
                    return last_chapter_id;
                }

                public void setLast_chapter_id(int last_chapter_id) {
                    this.last_chapter_id = last_chapter_id;
                }

                public String getLast_chapter_title() {
                    return last_chapter_title;
                }

                public void setLast_chapter_title(String last_chapter_title) {
                    this.last_chapter_title = last_chapter_title;
                }
            }
            public static class AuthorBean implements Serializable {
                public static final long serialVersionUID = 4L;

                public String author_name;

                public String getAuthor_name() {
                    return author_name;
                }

                public void setAuthor_name(String author_name) {
                    this.author_name = author_name;
                }
            }
        }
    }
}
