/*
 * Decides whether reading a chapter earns a reward. For each chapter id it tracks which page
 * indexes were shown, the chapter's page count and the time the chapter was first seen. recordPage
 * fills those maps as pages are shown. tryGrantRedPacket later checks them, and when the first and
 * last pages were seen and enough time has passed, it reports the elapsed seconds to the
 * registered TimeUpdateListener. All tracking state is in static fields shared by every instance,
 * and Companion hands out one shared instance.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listener.TimeUpdateListener;
import app.util.AppLogger;
import app.util.AppUtils;

public final class RedPacketManager {
    public TimeUpdateListener readChapterListener;
    // minimum time spent on a chapter, in milliseconds
    public static  int intervalMs=15000;
    /**
     * Maps a chapter id to the distinct page indexes seen. chapterEndPage holds the latest total
     * page count, and chapterStartTime holds the time of the first record.
     */
    public static  Map<Integer, List<Integer>> chapterPages=new HashMap<>();
    public static  Map<Integer,Integer> chapterEndPage=new HashMap<Integer, Integer>();
    public static  Map<Integer,Long> chapterStartTime=new HashMap<Integer, Long>();
    /**
     * Keyed by the date string from AppUtils.formatDate, with one flag per day.
     */
    public static Map<String, Boolean> readStatusByDate=new HashMap<>();
    public static  boolean enabled;
    /**
     * When true, tryGrantRedPacket returns after the page checks without notifying the listener.
     */
    public static  boolean blocked;

    public static final Companion companion=new Companion();
    public static RedPacketManager instance;

    public RedPacketManager() {
    }

    public final void recordPage(int chapterId, int pageIndex, int totalPages) {
        try{
              // The total is overwritten on every call, so the last count recorded for the chapter
              // is the one that gets checked.
              chapterEndPage.put(chapterId,totalPages);
            List<Integer> pageList;
              if(chapterPages.containsKey(chapterId)){
                  pageList= chapterPages.get(chapterId);
                  if(!pageList.contains(pageIndex)){
                      pageList.add(Integer.valueOf(pageIndex));
                      chapterPages.put(chapterId,pageList);
                  }
              }else{
                  pageList=new ArrayList<>();
                  pageList.add(Integer.valueOf(pageIndex));
                  chapterPages.put(chapterId,pageList);
              }
            // Only the first record sets the start time. Later pages of the same chapter keep it,
            // and only reset removes it.
            if(!chapterStartTime.containsKey(chapterId)){
                chapterStartTime.put(chapterId,System.currentTimeMillis());
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logError(e);
        }
    }

    public final void tryGrantRedPacket(Context context, int chapterId, boolean isClickPreNext) {
        try{
            AdFreeManager manager=AdFreeManager.companion.getInstance(context);
            if(!manager.isLogin()){
                AppLogger.INSTANCE.log("not login,not get read red packet");
                return;
            }
            List<Integer> pages;
            long currentTime=System.currentTimeMillis();
            // A chapter reached through the previous/next buttons only logs here, and its recorded
            // pages and start time are kept.
            if(isClickPreNext){
                AppLogger.INSTANCE.log("clickPreNextButton not satisfy read red");
            }else{
                 if(chapterPages.containsKey(chapterId)){
                     pages= chapterPages.get(chapterId);
                    // The first page counts whether pages are numbered from 0 or 1. Failing this
                    // check drops the page list, so the chapter must be paged through again, but
                    // the start time is kept.
                    if(!pages.contains(1)&&!pages.contains(0)){
                        AppLogger.INSTANCE.log("readingChapter not read first page, not satisfy read red");
                        chapterPages.remove(Integer.valueOf(chapterId));
                        return;
                    }

                    int endPage=-1;
                    if(chapterEndPage.containsKey(chapterId)){
                        endPage=chapterEndPage.get(chapterId);
                    }
                    // The last index must be totalPages - 1, so with 12 pages, index 11 must have
                    // been recorded.
                    if(!pages.contains(endPage-1)){
                         AppLogger.INSTANCE.log("readingChapter not read end page, not satisfy read red "+endPage);
                        chapterPages.remove(Integer.valueOf(chapterId));
                        return;
                    }
                    if(chapterEndPage.containsKey(chapterId)){
                        chapterEndPage.remove(Integer.valueOf(chapterId));
                    }
                    // Passing both checks clears the chapter's page data. A repeated call for the
                    // same chapter, or a chapter with no recorded pages, skips the page checks and
                    // goes straight to the time check.
                    chapterPages.remove(Integer.valueOf(chapterId));
                 }

                 long startTime=0L;
                 if(chapterStartTime.containsKey(chapterId)){
                     startTime=chapterStartTime.get(chapterId);
                 }
                 // readSeconds holds milliseconds. For example, a start of 1,000,000 and a current
                 // time of 1,020,000 give 20000, which meets intervalMs 15000, and the listener
                 // receives 20.
                 long readSeconds=currentTime-startTime;
                 if(startTime==0L||readSeconds<intervalMs||blocked){
                     AppLogger.INSTANCE.log("not satisfy read red interval");
                     return;
                 }

                 if(readChapterListener!=null){
                     TimeUpdateListener listener=readChapterListener;
                     listener.onTimeUpdate(chapterId,readSeconds/1000);
                 }
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logError(e);
        }
    }

    public final void setReadChapterListener(TimeUpdateListener timeUpdateListener) {
        readChapterListener=timeUpdateListener;
    }

    /**
     * Clears only the three chapter maps and the listener; readStatusByDate, enabled and blocked
     * keep their values.
     */
    public final void reset() {
        try{
            chapterPages.clear();
            chapterEndPage.clear();
            chapterStartTime.clear();
            readChapterListener=null;
        }catch (Exception e){
            AppLogger.INSTANCE.logError(e);
        }
    }

    public final void saveTodayStatus(boolean status) {
        AppUtils pair= AppUtils.INSTANCE;
        String today=pair.formatDate(System.currentTimeMillis());
        readStatusByDate.put(today,status);
    }

    public final void setEnabled(boolean enabled) {
        RedPacketManager.enabled=enabled;
    }

    public final boolean isTodaySatisfied() {
        AppUtils pair= AppUtils.INSTANCE;
        String today=pair.formatDate(System.currentTimeMillis());
        if(readStatusByDate.containsKey(today)){
            Boolean status=readStatusByDate.get(today);
            // The Boolean is unboxed on return, and a date with no entry gives false.
            return status;
        }else{
            return false;
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }


    public static final class Companion{
        public final RedPacketManager getInstance() {
            if(RedPacketManager.getInstance()==null){
                synchronized (RedPacketManager.class){
                    if(RedPacketManager.getInstance()==null){
                        RedPacketManager.setInstance(new RedPacketManager());
                    }
                }
            }
            return RedPacketManager.getInstance();
        }

        public final void setBlocked(boolean block) {
            RedPacketManager.setBlocked(block);
        }

        public Companion(){

        }
    }

    public static final RedPacketManager getInstance() {
        return instance;
    }

    public static final void setInstance(RedPacketManager manager1) {
        instance = manager1;
    }

    public static final void setBlocked(boolean block) {
        blocked = block;
    }
}
