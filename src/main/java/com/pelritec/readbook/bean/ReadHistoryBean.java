package com.pelritec.readbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ReadHistoryBeanCreator;

/**
 * One book in the reading history, stored in READ_HISTORY_BEAN keyed by noteUrl (the book id as
 * text), so a book has one history row. bookType 2 is a PDF book; readTime is set for entries
 * taken from the server. The book info and shelf entry are attached, not stored.
 */
public class ReadHistoryBean implements Parcelable, Comparable<ReadHistoryBean> {
    public static final Creator<ReadHistoryBean> CREATOR = new ReadHistoryBeanCreator();

    public String noteUrl = "";
    public String bookName;
    public String author;
    public String coverImg;
    public String chapterName;
    public int durChapter;
    public int durChapterPage;
    public long finalDate;
    public String tag = "";
    public int bookType;
    public String readTime;
    public BookInfoBean bookInfoBean = new BookInfoBean();
    public BookShelfBean bookShelfBean;

    public ReadHistoryBean(String noteUrl, String bookName, String author, String coverImg, String chapterName, int durChapter, int durChapterPage, long finalDate, String tag, int bookType, String readTime) {
        this.noteUrl = noteUrl;
        this.bookName = bookName;
        this.author = author;
        this.coverImg = coverImg;
        this.chapterName = chapterName;
        this.durChapter = durChapter;
        this.durChapterPage = durChapterPage;
        this.finalDate = finalDate;
        this.tag = tag;
        this.bookType = bookType;
        this.readTime = readTime;
    }

    public ReadHistoryBean() {
    }

    /**
     * Starts the history of a shelf book from its shelf entry.
     */
    public ReadHistoryBean(BookShelfBean bookShelfBean) {
        this.noteUrl = bookShelfBean.getNoteUrl();
        this.bookName = bookShelfBean.getBookTitle();
        this.author = bookShelfBean.getBookAuthor();
        this.coverImg = bookShelfBean.getCoverImg();
        this.chapterName = bookShelfBean.getDurChapterName();
        this.durChapter = bookShelfBean.getDurChapter();
        this.durChapterPage = bookShelfBean.getDurChapterPage();
        this.finalDate = bookShelfBean.getFinalDate();
        this.tag = bookShelfBean.getTag();
        this.bookInfoBean = bookShelfBean.getBookInfoBean();
        this.bookShelfBean = bookShelfBean;
    }

    /**
     * Builds a history entry from the server's history; the caller sets finalDate from readtime.
     * For a PDF book (type 2) book_content is the file's URL.
     */
    public ReadHistoryBean(ReadHistoryServerBean.DataBean dataBean) {
        this.noteUrl = String.valueOf(dataBean.getBook_id());
        this.bookName = dataBean.getBook_title();
        this.author = dataBean.getAuthor_name();
        this.coverImg = dataBean.getCover_img();
        this.chapterName = dataBean.getBook_content();
        this.bookType = dataBean.getBook_type();
        this.readTime = dataBean.getReadtime();
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public ReadHistoryBean(Parcel in) {
        noteUrl = in.readString();
        bookName = in.readString();
        author = in.readString();
        coverImg = in.readString();
        chapterName = in.readString();
        durChapter = in.readInt();
        durChapterPage = in.readInt();
        finalDate = in.readLong();
        tag = in.readString();
        bookType = in.readInt();
        readTime = in.readString();
        bookInfoBean = in.readParcelable(BookInfoBean.class.getClassLoader());
        bookShelfBean = in.readParcelable(BookShelfBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noteUrl);
        dest.writeString(bookName);
        dest.writeString(author);
        dest.writeString(coverImg);
        dest.writeString(chapterName);
        dest.writeInt(durChapter);
        dest.writeInt(durChapterPage);
        dest.writeLong(finalDate);
        dest.writeString(tag);
        dest.writeInt(bookType);
        dest.writeString(readTime);
        dest.writeParcelable(bookInfoBean, flags);
        dest.writeParcelable(bookShelfBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // newest first
    @Override
    public int compareTo(ReadHistoryBean o) {
        if (this.finalDate > o.finalDate) {
            return -1;
        } else if (this.finalDate < o.finalDate) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getDurChapter() {
        return durChapter;
    }

    public void setDurChapter(int durChapter) {
        this.durChapter = durChapter;
    }

    public int getDurChapterPage() {
        return durChapterPage;
    }

    public void setDurChapterPage(int durChapterPage) {
        this.durChapterPage = durChapterPage;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public BookInfoBean getBookInfoBean() {
        return bookInfoBean;
    }

    public void setBookInfoBean(BookInfoBean bookInfoBean) {
        this.bookInfoBean = bookInfoBean;
    }

    public BookShelfBean getBookShelfBean() {
        return bookShelfBean;
    }

    public void setBookShelfBean(BookShelfBean bookShelfBean) {
        this.bookShelfBean = bookShelfBean;
    }
}
