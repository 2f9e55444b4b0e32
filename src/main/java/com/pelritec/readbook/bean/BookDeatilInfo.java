/*
 * Holds one book-detail response: a code and msg wrapping a DataBean with the book's own fields
 * plus nested author, category, chapter, rank, tag and recommendation objects. Every field is
 * public and also has a plain getter and setter, so the object can be filled either way. Only a
 * few getters do more than return a value. getCover_img on DataBean and RecBean passes a non-null
 * path to AdConfig.Companion.getInstance().getImageUrl and returns "" for null. DataBean.getVideo
 * turns a leading-slash path into an absolute URL and writes it back to the field. Code that reads
 * the public fields directly sees the stored values with none of this handling.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.util.List;

/**
 * The envelope types code as a String, so a numeric status must be compared as text here, while
 * BookMallInfo types the same name as int.
 */
public class BookDeatilInfo {

    public String code;
    /**
     * Nothing in this class fills data; it stays null until set, so callers must check it before
     * reaching into the book fields.
     */
    public DataBean data;
    public String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Book payload: ids, book_type and shelf_rec_id are ints and default to 0 when never set,
     * while count, serial_status and shelf are kept as strings with no parsing or validation.
     */
    public static class DataBean {

        public int book_id;
        public String book_title;
        public String cover_img;
        public String count;
        public String serial_status;
        public String video;
        public String recommend;
        public String bk_abstract;
        public String book_content;
        public String cp_notice;
        public int book_type;
        public AuthorBean author;
        public CategoryBean category;
        public ChapterBean chapter;
        public RankBean rank;
        public String shelf;
        public int shelf_rec_id;
        /**
         * Both lists are stored and returned by reference, with no copying in the setters or
         * getters, so changes made through either side show up in this object; either may be null.
         */
        public List<TagsBean> tags;
        public List<RecBean> rec;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_title() {
            return book_title;
        }

        /**
         * Resolution runs on every call, so a cover set later through setCover_img is resolved on
         * the next read. A null cover gives "" rather than null, so callers always get a non-null
         * string.
         */
        public String getCover_img() {
            return cover_img!=null?AdConfig.Companion.getInstance().getImageUrl(cover_img):"";
        }

        public String getCount() {
            return count;
        }

        public String getSerial_status() {
            return serial_status;
        }

        /**
         * The rewrite is stored into the field, not only returned. After the first call on
         * "/v/a.mp4", video holds the absolute form. Later calls then find no leading slash and
         * return it unchanged instead of adding the base again. Null and already-absolute values
         * pass through untouched.
         */
        public String getVideo() {
            // Relative video paths are resolved against the API host
            if (video != null) {
                if (video.startsWith("/")) {
                    // The base already ends in "/", so the value's own leading slash is dropped
                    // when appended.
                    video = "https://api.novel-reader.example/" + video.substring(1);
                }
            }
            return video;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getBk_abstract() {
            return bk_abstract;
        }

        public String getBook_content() {
            return book_content;
        }

        public String getCp_notice() {
            return cp_notice;
        }

        public int getBook_type() {
            return book_type;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public ChapterBean getChapter() {
            return chapter;
        }

        public RankBean getRank() {
            return rank;
        }

        public String getShelf() {
            return shelf;
        }

        public int getShelf_rec_id() {
            return shelf_rec_id;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<RecBean> getRec() {
            return rec;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public void setBook_title(String book_title) {
            this.book_title = book_title;
        }

        /**
         * Stores the raw path as given; resolution to a display URL happens only inside
         * getCover_img.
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

        /**
         * A leading-slash value stored here stays relative in the field until the next getVideo
         * call rewrites it.
         */
        public void setVideo(String video) {
            this.video = video;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setBk_abstract(String bk_abstract) {
            this.bk_abstract = bk_abstract;
        }

        public void setBook_content(String book_content) {
            this.book_content = book_content;
        }

        public void setCp_notice(String cp_notice) {
            this.cp_notice = cp_notice;
        }

        public void setBook_type(int book_type) {
            this.book_type = book_type;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public void setChapter(ChapterBean chapter) {
            this.chapter = chapter;
        }

        public void setRank(RankBean rank) {
            this.rank = rank;
        }

        public void setShelf(String shelf) {
            this.shelf = shelf;
        }

        public void setShelf_rec_id(int shelf_rec_id) {
            this.shelf_rec_id = shelf_rec_id;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public void setRec(List<RecBean> rec) {
            this.rec = rec;
        }

        /**
         * AuthorBean and CategoryBean each wrap a single string, so a missing author or category
         * shows up as a null bean, not as an empty name.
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

            public String cat_l2_name;

            public String getCat_l2_name() {
                return cat_l2_name;
            }

            public void setCat_l2_name(String cat_l2_name) {
                this.cat_l2_name = cat_l2_name;
            }
        }

        /**
         * Chapter ids are ints and read 0 when unset, and chapter_add_time is kept as an unparsed
         * string, so any date handling happens outside this class.
         */
        public static class ChapterBean {

            public int last_chapter_id;
            public int new_chapter_id;
            public String new_chapter_title;
            public String chapter_add_time;

            public int getLast_chapter_id() {
                return last_chapter_id;
            }

            public int getNew_chapter_id() {
                return new_chapter_id;
            }

            public String getNew_chapter_title() {
                return new_chapter_title;
            }

            public String getChapter_add_time() {
                return chapter_add_time;
            }

            public void setLast_chapter_id(int last_chapter_id) {
                this.last_chapter_id = last_chapter_id;
            }

            public void setNew_chapter_id(int new_chapter_id) {
                this.new_chapter_id = new_chapter_id;
            }

            public void setNew_chapter_title(String new_chapter_title) {
                this.new_chapter_title = new_chapter_title;
            }

            public void setChapter_add_time(String chapter_add_time) {
                this.chapter_add_time = chapter_add_time;
            }
        }

        /**
         * Rank data as delivered: three int fields that default to 0 and a rank_name string, with
         * no ordering applied here despite rank_sort.
         */
        public static class RankBean {

            public int rank_id;
            public String rank_name;
            public int rank_cat_id;
            public int rank_sort;

            public int getRank_id() {
                return rank_id;
            }

            public String getRank_name() {
                return rank_name;
            }

            public int getRank_cat_id() {
                return rank_cat_id;
            }

            public int getRank_sort() {
                return rank_sort;
            }

            public void setRank_id(int rank_id) {
                this.rank_id = rank_id;
            }

            public void setRank_name(String rank_name) {
                this.rank_name = rank_name;
            }

            public void setRank_cat_id(int rank_cat_id) {
                this.rank_cat_id = rank_cat_id;
            }

            public void setRank_sort(int rank_sort) {
                this.rank_sort = rank_sort;
            }
        }

        /**
         * Tag entry. createtime, updatetime, related_id and status are plain strings and the
         * remaining fields ints, all stored without conversion or checks.
         */
        public static class TagsBean {

            public int id;
            public String createtime;
            public String updatetime;
            public String name;
            public String related_id;
            public int type_id;
            public String status;
            public int cat_id;
            public int operator;
            public int sort;

            public int getId() {
                return id;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getName() {
                return name;
            }

            public String getRelated_id() {
                return related_id;
            }

            public int getType_id() {
                return type_id;
            }

            public String getStatus() {
                return status;
            }

            public int getCat_id() {
                return cat_id;
            }

            public int getOperator() {
                return operator;
            }

            public int getSort() {
                return sort;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRelated_id(String related_id) {
                this.related_id = related_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public void setOperator(int operator) {
                this.operator = operator;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Recommended-book entry with only id, title and cover. It uses the same null-to-"" cover
         * handling as DataBean but has no video field.
         */
        public static class RecBean {

            public int book_id;
            public String book_title;
            public String cover_img;

            public int getBook_id() {
                return book_id;
            }

            public String getBook_title() {
                return book_title;
            }

            public String getCover_img() {
                // Same resolution as DataBean.getCover_img, and it is also recomputed on each call
                // from the raw field.
                return cover_img!=null?AdConfig.Companion.getInstance().getImageUrl(cover_img):"";
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public void setBook_title(String book_title) {
                this.book_title = book_title;
            }

            /**
             * Keeps the raw path; readers of the public cover_img field bypass the resolution in
             * getCover_img.
             */
            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }
        }
    }
}
