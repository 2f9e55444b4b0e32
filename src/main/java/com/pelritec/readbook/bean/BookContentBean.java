/*
 * Chapter-content holder for reading: chapter URL, index and id, raw text, tag, book URL, and a
 * list of lines with a line size. It can be rebuilt from a Parcel or from explicit values. Its
 * clone copies the line list, so clones can change their lines without touching the source.
 */
package com.pelritec.readbook.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookContentBean implements Serializable,Cloneable {

    public static final long serialVersionUID = 2L;

    public String durChapterUrl;
    public int durChapterIndex; //这一张对应的章节
    public String durCapterContent;
    public String tag;
    public String noteUrl;
    public float  lineSize ;
    public int code;
    public List<String> lineContent = new ArrayList<>();
    /**
     * Boxed so it can be null; only the Parcel constructor can make it null.
     */
    public Boolean isRight = true;
    public int chapterId ; //这个章节的id

    /**
     * The writer must have written these fields in exactly this order. noteUrl, code and chapterId
     * are not read here, so they keep their defaults (null or 0).
     */
    public BookContentBean(Parcel in) {
        durChapterUrl = in.readString();
        durChapterIndex = in.readInt();
        durCapterContent = in.readString();
        tag = in.readString();
        byte tmpIsRight = in.readByte();
        // Byte decoding: 0 becomes null, 1 becomes true, and any other value becomes false.
        isRight = tmpIsRight == 0 ? null : tmpIsRight == 1;
        lineContent = in.createStringArrayList();
        lineSize = in.readFloat();

    }


    public BookContentBean() {
    }
    /**
     * Leaves lineContent empty, lineSize at 0 and code at 0.
     */
    public BookContentBean(String bookchapterUrl ,String noteUrl,int durChapterIndex,int chapterId ,String content,String tag) {

        this.durChapterUrl = bookchapterUrl ;
        this.noteUrl = noteUrl ;
        this.durChapterIndex = durChapterIndex ;
        this.chapterId = chapterId ;
        this.durCapterContent = content ;
        this.tag = tag ;
    }


    @Override
    public BookContentBean clone() {
        BookContentBean book = null;
        try {
            // super.clone copies fields shallowly. The line list is then copied, so adding or
            // removing lines on the clone leaves the original unchanged. The copy requires
            // lineContent to be non-null.
            book = (BookContentBean) super.clone();
            book.lineContent = new ArrayList<>(this.lineContent);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return book;
    }


    public String getDurChapterUrl() {
        return durChapterUrl;
    }

    public void setDurChapterUrl(String durChapterUrl) {
        this.durChapterUrl = durChapterUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDurCapterContent() {
        return durCapterContent;
    }

    public void setDurCapterContent(String durCapterContent) {
        this.durCapterContent = durCapterContent;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }


    public float getLineSize() {
        return lineSize;
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }

    /**
     * Returns the live list rather than a copy, and there is no setter. Callers fill it in place.
     */
    public List<String> getLineContent() {
        return lineContent;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }
}
