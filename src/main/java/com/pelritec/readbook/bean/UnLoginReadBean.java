/*
 * Carries one reading record (book and chapter ids, a duration, an end time, points and a date)
 * across Android Parcel boundaries. writeToParcel and the Parcel constructor must read and write
 * the six fields in the same order: two Strings, two longs, an int, then a String. Reordering
 * either side alone shifts every later field.
 */
package com.pelritec.readbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.UnLoginReadBeanCreator;

public class UnLoginReadBean implements Parcelable
{
    /**
     * Android locates unparceling through a public static field named exactly CREATOR. Here it is
     * built from UnLoginReadBeanCreator.
     */
    public static final Creator<UnLoginReadBean> CREATOR = new UnLoginReadBeanCreator();

    public String bookId;
    public String chapterId;
    public long duration;
    public long endtime;
    public int points;
    public String date;

    public UnLoginReadBean()
    {}

    public UnLoginReadBean(String bookId, String chapterId, long duration, long endtime, int points, String date)
    {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.duration = duration;
        this.endtime = endtime;
        this.points = points;
        this.date = date;
    }

    /**
     * The read order must match writeToParcel field for field. Adding a field means inserting it
     * at the same position in both methods.
     */
    public UnLoginReadBean(Parcel in)
    {
        bookId = in.readString();
        chapterId = in.readString();
        duration = in.readLong();
        endtime = in.readLong();
        points = in.readInt();
        date = in.readString();
    }


    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getBookId()
    {
        return bookId;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public String getChapterId()
    {
        return chapterId;
    }

    public void setChapterId(String chapterId)
    {
        this.chapterId = chapterId;
    }

    public long getDuration()
    {
        return duration;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public long getEndtime()
    {
        return endtime;
    }

    public void setEndtime(long endtime)
    {
        this.endtime = endtime;
    }

    public int getPoints()
    {
        return points;
    }

    public void setPoints(int points)
    {
        this.points = points;
    }


    /**
     * A return value of 0 tells Android that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(bookId);
        dest.writeString(chapterId);
        dest.writeLong(duration);
        dest.writeLong(endtime);
        dest.writeInt(points);
        dest.writeString(date);
    }

}
