/*
 * Holds a book-mall response: a code and msg with a list of DataBean sections. Each section
 * carries a list of RanksBean rank groups and a list of BooksBean books, and each rank group holds
 * its own BooksBeanX list. Every class implements Serializable and fixes its own serialVersionUID,
 * so the whole tree can be written with Java serialization. Most getters just return the stored
 * value. getCover_img on both book types resolves non-null paths through
 * AdConfig.Companion.getInstance().getImageUrl and returns "" for null. BooksBean.getVideo turns a
 * leading-slash path into an absolute URL and stores it back.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.io.Serializable;
import java.util.List;

public class BookMallInfo implements Serializable {
    /**
     * Java serialization checks this value on read, so changing it makes objects written under the
     * old value fail with InvalidClassException.
     */
    public static final long serialVersionUID = 3L;

    /**
     * Typed int here, so an unset code reads 0 instead of null.
     */
    public int code;
    public String msg;
    /**
     * Null until set. The list is stored by reference with no copy, so a list passed to setData
     * stays shared with the caller.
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

    /**
     * One mall section. mall_type is a string and sort and style are ints, but nothing in these
     * classes interprets or orders by them.
     */
    public static class DataBean implements Serializable {
        public static final long serialVersionUID = 4L;

        public int mall_id;
        public String mall_name;
        public String mall_type;
        public int sort;
        public int style;
        /**
         * A section may carry ranks, books, both or neither, and either list stays null if it was
         * never set.
         */
        public List<RanksBean> ranks;
        public List<BooksBean> books;

        public int getMall_id() {
            return mall_id;
        }

        public String getMall_name() {
            return mall_name;
        }

        public String getMall_type() {
            return mall_type;
        }

        public int getSort() {
            return sort;
        }

        public int getStyle() {
            return style;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public void setMall_id(int mall_id) {
            this.mall_id = mall_id;
        }

        public void setMall_name(String mall_name) {
            this.mall_name = mall_name;
        }

        public void setMall_type(String mall_type) {
            this.mall_type = mall_type;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setRanks(List<RanksBean> ranks) {
            this.ranks = ranks;
        }

        public void setBooks(List<BooksBean> books) {
            this.books = books;
        }

        /**
         * Rank group with its own books list of BooksBeanX, a type distinct from the section-level
         * BooksBean.
         */
        public static class RanksBean implements Serializable {
            public static final long serialVersionUID = 8L;

            public int rank_id;
            public String rank_name;
            public int rank_cat_id;
            public List<BooksBeanX> books;

            public int getRank_id() {
                return rank_id;
            }

            public String getRank_name() {
                return rank_name;
            }

            public int getRank_cat_id() {
                return rank_cat_id;
            }

            public List<BooksBeanX> getBooks() {
                return books;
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

            public void setBooks(List<BooksBeanX> books) {
                this.books = books;
            }

            /**
             * Book entry inside a rank group. It matches BooksBean except for the added heatrate
             * string and a getVideo that does no rewriting.
             */
            public static class BooksBeanX implements Serializable {
                public static final long serialVersionUID = 9L;

                public int book_id;
                public String book_title;
                public String cover_img;
                public String count;
                public String score;
                public String video;
                public String bk_abstract;
                public AuthorBeanX author;
                public CategoryBeanX category;
                public String heatrate;

                public int getBook_id() {
                    return book_id;
                }

                public String getBook_title() {
                    return book_title;
                }

                /**
                 * Null-safe cover resolution identical to BooksBean.getCover_img and recomputed on
                 * each call.
                 */
                public String getCover_img() {
                    return cover_img!=null?AdConfig.Companion.getInstance().getImageUrl(cover_img):"";
                }

                public String getCount() {
                    return count;
                }

                public String getScore() {
                    return score;
                }

                /**
                 * Returns video exactly as stored. A value like "/v/a.mp4" comes back still
                 * relative here, whereas BooksBean.getVideo would make it absolute.
                 */
                public String getVideo() {
                    return video;
                }

                public String getBk_abstract() {
                    return bk_abstract;
                }

                public AuthorBeanX getAuthor() {
                    return author;
                }

                public CategoryBeanX getCategory() {
                    return category;
                }

                public String getHeatrate() {
                    return heatrate;
                }

                public void setHeatrate(String heatrate) {
                    this.heatrate = heatrate;
                }

                public void setBook_id(int book_id) {
                    this.book_id = book_id;
                }

                public void setBook_title(String book_title) {
                    this.book_title = book_title;
                }

                public void setCover_img(String cover_img) {
                    this.cover_img = cover_img;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public void setBk_abstract(String bk_abstract) {
                    this.bk_abstract = bk_abstract;
                }

                public void setAuthor(AuthorBeanX author) {
                    this.author = author;
                }

                public void setCategory(CategoryBeanX category) {
                    this.category = category;
                }

                /**
                 * AuthorBeanX and CategoryBeanX have the same shape as the BooksBean nested types
                 * but are separate classes with their own UIDs, so neither can be assigned or cast
                 * to the other.
                 */
                public static class AuthorBeanX implements Serializable {
                    public static final long serialVersionUID = 10L;

                    public String author_name;

                    public String getAuthor_name() {
                        return author_name;
                    }

                    public void setAuthor_name(String author_name) {
                        this.author_name = author_name;
                    }
                }

                public static class CategoryBeanX implements Serializable {
                    public static final long serialVersionUID = 11L;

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

        /**
         * Section-level book entry, the only class in this file whose getter rewrites video.
         */
        public static class BooksBean implements Serializable {
            public static final long serialVersionUID = 5L;

            public int book_id;
            public String book_title;
            public String cover_img;
            public String count;
            public String score;
            public String video;
            public String bk_abstract;
            public AuthorBean author;
            public CategoryBean category;

            public int getBook_id() {
                return book_id;
            }

            public String getBook_title() {
                return book_title;
            }

            /**
             * A null cover yields "", so list adapters reading this getter never receive null for
             * the image path.
             */
            public String getCover_img() {
                return cover_img!=null?AdConfig.Companion.getInstance().getImageUrl(cover_img):"";
            }

            public String getCount() {
                return count;
            }

            public String getScore() {
                return score;
            }

            /**
             * Since BooksBean is Serializable and the rewrite is stored in the field, an object
             * serialized after any getVideo call carries the absolute URL rather than the original
             * relative path.
             */
            public String getVideo() {
                // Relative video paths are resolved against the API host
                if (video != null) {
                    if (video.startsWith("/")) {
                        // The base already ends in "/", so the value's own leading slash is
                        // dropped when appended.
                        video = "https://api.novel-reader.example/" + video.substring(1);
                    }
                }
                return video;
            }

            public String getBk_abstract() {
                return bk_abstract;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public CategoryBean getCategory() {
                return category;
            }


            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public void setBook_title(String book_title) {
                this.book_title = book_title;
            }

            /**
             * Stores the raw path; only getCover_img applies resolution.
             */
            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setScore(String score) {
                this.score = score;
            }

            /**
             * A relative value set here is rewritten on the next getVideo call, not at the time it
             * is set.
             */
            public void setVideo(String video) {
                this.video = video;
            }

            public void setBk_abstract(String bk_abstract) {
                this.bk_abstract = bk_abstract;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            /**
             * Same fields as AuthorBeanX but with serialVersionUID 6L. Keeping each UID fixed lets
             * data serialized earlier still deserialize.
             */
            public static class AuthorBean implements Serializable {
                public static final long serialVersionUID = 6L;

                public String author_name;

                public String getAuthor_name() {
                    return author_name;
                }

                public void setAuthor_name(String author_name) {
                    this.author_name = author_name;
                }
            }

            /**
             * Single-string category wrapper with its own UID 7L, kept distinct from CategoryBeanX
             * for the same serialization reason.
             */
            public static class CategoryBean implements Serializable {
                public static final long serialVersionUID = 7L;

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
