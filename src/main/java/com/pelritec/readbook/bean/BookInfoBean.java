package com.pelritec.readbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BookInfoBeanCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's own data, stored in BOOK_INFO_BEAN keyed by noteUrl. The chapter list is not a
 * column: the stores attach it from CHAPTER_LIST_BEAN, and it travels with the parcel.
 */
public class BookInfoBean implements Parcelable {
    public static final Creator<BookInfoBean> CREATOR = new BookInfoBeanCreator();

    public String noteUrl;
    public int bookId;
    public String name;
    public String author;
    public String coverUrl;
    public String tag;
    public long finalRefreshData;
    /**
     * "yes" when the book is on the shelf.
     */
    public String shelf;
    public List<ChapterListBean> chapterlist = new ArrayList<>();

    public BookInfoBean(String noteUrl, int bookId, String name, String author, String coverUrl, String tag, long finalRefreshData, String shelf) {
        this.noteUrl = noteUrl;
        this.bookId = bookId;
        this.name = name;
        this.author = author;
        this.coverUrl = coverUrl;
        this.tag = tag;
        this.finalRefreshData = finalRefreshData;
        this.shelf = shelf;
    }

    public BookInfoBean() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public BookInfoBean(Parcel in) {
        noteUrl = in.readString();
        bookId = in.readInt();
        name = in.readString();
        author = in.readString();
        coverUrl = in.readString();
        tag = in.readString();
        finalRefreshData = in.readLong();
        shelf = in.readString();
        chapterlist = in.createTypedArrayList(ChapterListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noteUrl);
        dest.writeInt(bookId);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(coverUrl);
        dest.writeString(tag);
        dest.writeLong(finalRefreshData);
        dest.writeString(shelf);
        dest.writeTypedList(chapterlist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getFinalRefreshData() {
        return finalRefreshData;
    }

    public void setFinalRefreshData(long finalRefreshData) {
        this.finalRefreshData = finalRefreshData;
    }

    public String getShelf() {
        return shelf;
    }

    public void setShelf(String shelf) {
        this.shelf = shelf;
    }

    public List<ChapterListBean> getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(List<ChapterListBean> chapterlist) {
        this.chapterlist = chapterlist;
    }
}
