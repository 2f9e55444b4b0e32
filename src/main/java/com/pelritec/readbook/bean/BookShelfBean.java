/*
 * Carries one shelf book between Android components as a Parcelable and orders books newest first
 * by finalDate through compareTo. The Parcel constructor and writeToParcel handle the same
 * nineteen plain fields and then bookInfoBean in one identical sequence. Because a Parcel is read
 * by position, adding or reordering one write without the matching read shifts every later value.
 * code, endChapterName and sort are not written, so an instance rebuilt from a Parcel has code 0,
 * endChapterName "" and sort 0 whatever the source held.
 */
package com.pelritec.readbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.AdConfig;
import app.parcel.BookShelfBeanCreator;

public class BookShelfBean implements Parcelable, Comparable<BookShelfBean> {
    /**
     * Android's Parcelable contract needs a public static CREATOR field; here the factory instance
     * comes from BookShelfBeanCreator.
     */
    public static final Creator<BookShelfBean> CREATOR =new BookShelfBeanCreator();

    public int code;



    public String bookType = "1";

    /**
     * Starts at -1 with the no-arg constructor; the field constructor and the Parcel constructor
     * both overwrite it.
     */
    public int durChapterPage = -1;
    public String durChapterName = "";
    public String endChapterName = "";

    /**
     * Non-null after the no-arg and field constructors. The Parcel constructor replaces it with
     * whatever readParcelable returns, which is null if null was written.
     */
    public BookInfoBean bookInfoBean = new BookInfoBean();
    public String noteUrl;

    /**
     * Assigns the nineteen parcelled fields, taking its arguments in the same order as the Parcel
     * layout. code, endChapterName, sort and bookInfoBean keep their initial values.
     */
    public BookShelfBean(String noteUrl, int bookId, String bookTitle, String bookType, String bookAuthor, int newChapterID, String newChapterTitle, int lastChapterID, String lastChapterTitle, int durChapter, int durChapterPage, long finalDate, String tag, String coverImg, String serialStatus, String aBstract, String rec_msg, String userId, String durChapterName) {
        this.noteUrl = noteUrl;
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.bookType = bookType;
        this.bookAuthor = bookAuthor;
        this.newChapterID = newChapterID;
        this.newChapterTitle = newChapterTitle;
        this.lastChapterID = lastChapterID;
        this.lastChapterTitle = lastChapterTitle;
        this.durChapter = durChapter;
        this.durChapterPage = durChapterPage;
        this.finalDate = finalDate;
        this.tag = tag;
        this.coverImg = coverImg;
        this.serialStatus = serialStatus;
        Abstract = aBstract;
        this.rec_msg = rec_msg;
        this.userId = userId;
        this.durChapterName = durChapterName;
    }

    public int bookId;
    public String bookTitle;
    public String bookAuthor;
    public int newChapterID;
    public String newChapterTitle;
    public int lastChapterID;
    public String lastChapterTitle;
    public int durChapter;
    public long finalDate;
    public String tag;
    public String coverImg;
    public String serialStatus;

    public BookShelfBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. bookInfoBean comes last and
     * uses BookInfoBean's class loader so the nested Parcelable can be created.
     */
    public BookShelfBean(Parcel in) {
        noteUrl = in.readString();
        bookId = in.readInt();
        bookTitle = in.readString();
        bookType = in.readString();
        bookAuthor = in.readString();
        newChapterID = in.readInt();
        newChapterTitle = in.readString();
        lastChapterID = in.readInt();
        lastChapterTitle = in.readString();
        durChapter = in.readInt();
        durChapterPage = in.readInt();
        finalDate = in.readLong();
        tag = in.readString();
        coverImg = in.readString();
        serialStatus = in.readString();
        Abstract = in.readString();
        rec_msg = in.readString();
        userId = in.readString();
        durChapterName = in.readString();
        bookInfoBean = in.readParcelable(BookInfoBean.class.getClassLoader());

    }

    public String Abstract;
    public String rec_msg;

    public String userId;

    /**
     * Shelf order key the shelf presenter sorts by (descending); not stored or parcelled.
     */
    public int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public static final String LOCAL_TAG = "loc_book";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }


    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }


    public int getNewChapterID() {
        return newChapterID;
    }

    public void setNewChapterID(int newChapterID) {
        this.newChapterID = newChapterID;
    }

    public String getNewChapterTitle() {
        return newChapterTitle;
    }

    public void setNewChapterTitle(String newChapterTitle) {
        this.newChapterTitle = newChapterTitle;
    }

    public int getLastChapterID() {
        return lastChapterID;
    }

    public void setLastChapterID(int lastChapterID) {
        this.lastChapterID = lastChapterID;
    }

    public String getLastChapterTitle() {
        return lastChapterTitle;
    }

    public void setLastChapterTitle(String lastChapterTitle) {
        this.lastChapterTitle = lastChapterTitle;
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

    public String getDurChapterName() {
        return durChapterName;
    }

    public void setDurChapterName(String durChapterName) {
        this.durChapterName = durChapterName;
    }

    public String getEndChapterName() {
        return endChapterName;
    }

    public void setEndChapterName(String endChapterName) {
        this.endChapterName = endChapterName;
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

    /**
     * Never returns null: a null coverImg gives "", and otherwise it returns the AdConfig
     * singleton's getImageUrl result. writeToParcel writes the raw field, not this derived value.
     */
    public String getCoverImg() {
        if(coverImg != null) {
            return AdConfig.Companion.getInstance().getImageUrl(coverImg);
        }
        return "";
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getSerialStatus() {
        return serialStatus;
    }

    public void setSerialStatus(String serialStatus) {
        this.serialStatus = serialStatus;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String aBstract) {
        Abstract = aBstract;
    }

    public String getRec_msg() {
        return rec_msg;
    }

    public void setRec_msg(String rec_msg) {
        this.rec_msg = rec_msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BookInfoBean getBookInfoBean() {
        return bookInfoBean;
    }

    public void setBookInfoBean(BookInfoBean bookInfoBean) {
        this.bookInfoBean = bookInfoBean;
    }



    // newest first
    @Override
    public int compareTo(BookShelfBean o) {
        // Sorts by finalDate in descending order. A book with finalDate 200 compared with one at
        // 100 returns -1, so it comes first. Explicit comparisons avoid subtracting longs and
        // narrowing the result to int, which could overflow. Equal dates return 0, so a stable
        // sort such as Collections.sort keeps their existing order.
        if (this.finalDate > o.finalDate) {
            return -1;
        } else if (this.finalDate < o.finalDate) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noteUrl);
        dest.writeInt(bookId);
        dest.writeString(bookTitle);
        dest.writeString(bookType);
        dest.writeString(bookAuthor);
        dest.writeInt(newChapterID);
        dest.writeString(newChapterTitle);
        dest.writeInt(lastChapterID);
        dest.writeString(lastChapterTitle);
        dest.writeInt(durChapter);
        dest.writeInt(durChapterPage);
        dest.writeLong(finalDate);
        dest.writeString(tag);
        dest.writeString(coverImg);
        dest.writeString(serialStatus);
        dest.writeString(Abstract);
        dest.writeString(rec_msg);
        dest.writeString(userId);
        dest.writeString(durChapterName);
        // Written last with the caller's flags, matching the final readParcelable in the Parcel
        // constructor.
        dest.writeParcelable(bookInfoBean, flags);

    }
}
