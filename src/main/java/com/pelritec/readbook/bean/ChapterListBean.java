package com.pelritec.readbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One catalogue entry of a book, stored in CHAPTER_LIST_BEAN keyed by its chapter URL. code and
 * msg only carry a load result ("2" failed, "BOOKOFF" taken off) and are not stored.
 */
public class ChapterListBean implements Parcelable, Cloneable {
    public static final Creator<ChapterListBean> CREATOR = new Creator<ChapterListBean>() {
        @Override
        public ChapterListBean createFromParcel(Parcel in) {
            return new ChapterListBean(in);
        }

        @Override
        public ChapterListBean[] newArray(int size) {
            return new ChapterListBean[size];
        }
    };

    public String noteUrl;
    public int durChapterIndex;
    public String durChapterUrl;
    public String durChapterName;
    public Boolean hasCache = false;
    /**
     * "title" marks a volume row, "content" or "" a chapter.
     */
    public String type = "";
    public String volume;
    public String code;
    public String msg;
    public BookContentBean bookContentBean = new BookContentBean();

    public ChapterListBean(String noteUrl, int durChapterIndex, String durChapterUrl, String durChapterName, Boolean hasCache, String type, String volume) {
        this.noteUrl = noteUrl;
        this.durChapterIndex = durChapterIndex;
        this.durChapterUrl = durChapterUrl;
        this.durChapterName = durChapterName;
        this.hasCache = hasCache;
        this.type = type;
        this.volume = volume;
    }

    public ChapterListBean() {
    }

    /**
     * Reads in the order writeToParcel writes; the chapter content is not parcelled.
     */
    public ChapterListBean(Parcel in) {
        noteUrl = in.readString();
        durChapterIndex = in.readInt();
        durChapterUrl = in.readString();
        durChapterName = in.readString();
        byte tmpHasCache = in.readByte();
        hasCache = tmpHasCache == 0 ? null : tmpHasCache == 1;
        type = in.readString();
        volume = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noteUrl);
        dest.writeInt(durChapterIndex);
        dest.writeString(durChapterUrl);
        dest.writeString(durChapterName);
        dest.writeByte((byte) (hasCache == null ? 0 : hasCache ? 1 : 2));
        dest.writeString(type);
        dest.writeString(volume);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The copy gets its own content bean, so filling one chapter's content leaves the other
     * chapters' alone.
     */
    @Override
    public ChapterListBean clone() {
        ChapterListBean bean = null;
        try {
            bean = (ChapterListBean) super.clone();
            bean.bookContentBean = bookContentBean == null ? new BookContentBean() : bookContentBean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }

    public String getDurChapterUrl() {
        return durChapterUrl;
    }

    public void setDurChapterUrl(String durChapterUrl) {
        this.durChapterUrl = durChapterUrl;
    }

    public String getDurChapterName() {
        return durChapterName;
    }

    public void setDurChapterName(String durChapterName) {
        this.durChapterName = durChapterName;
    }

    public Boolean getHasCache() {
        return hasCache;
    }

    public void setHasCache(Boolean hasCache) {
        this.hasCache = hasCache;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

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

    public BookContentBean getBookContentBean() {
        return bookContentBean;
    }

    public void setBookContentBean(BookContentBean bookContentBean) {
        this.bookContentBean = bookContentBean;
    }
}
