/*
 * Chapter-content response: a status code and message around the book id, title, shelf value and
 * one chapter. The chapter includes its number, title, text and the numbers of the previous and
 * next chapters. Its code is a String, unlike the int codes of the other response beans.
 */
package com.pelritec.readbook.bean;

public class BookContentServerBean {

    /**
     * A String, so compare it with equals. Comparing it to a number needs parsing first.
     */
    public String code;
    public String msg;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public int book_id;
        public String book_title;
        /**
         * Kept as a raw string; no parsing is done here.
         */
        public String shelf;
        public ChapterBean chapter;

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

        public String getShelf() {
            return shelf;
        }

        public void setShelf(String shelf) {
            this.shelf = shelf;
        }

        public ChapterBean getChapter() {
            return chapter;
        }

        public void setChapter(ChapterBean chapter) {
            this.chapter = chapter;
        }

        /**
         * Describes one chapter together with the numbers of its neighbours.
         */
        public static class ChapterBean {

            /**
             * The chapter number, an int. It defaults to 0 when absent.
             */
            public int chapter;
            public String chapter_title;
            public String content;
            /**
             * pre_chapter and next_chapter are ints, so a missing neighbour reads as 0 and cannot
             * be told apart from an explicit 0.
             */
            public int pre_chapter;
            public int next_chapter;

            public int getChapter() {
                return chapter;
            }

            public void setChapter(int chapter) {
                this.chapter = chapter;
            }

            public String getChapter_title() {
                return chapter_title;
            }

            public void setChapter_title(String chapter_title) {
                this.chapter_title = chapter_title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getPre_chapter() {
                return pre_chapter;
            }

            public void setPre_chapter(int pre_chapter) {
                this.pre_chapter = pre_chapter;
            }

            public int getNext_chapter() {
                return next_chapter;
            }

            public void setNext_chapter(int next_chapter) {
                this.next_chapter = next_chapter;
            }
        }
    }
}
