/*
 * Turns push-notification payloads and direct calls into app screen launches using explicit
 * Intents. handlePush reads a JSON string from the Bundle, takes the integer under pushTypeKey and
 * dispatches to one of the open methods, which read further fields from the same JSON object.
 * Every launch goes through the application Context captured in the constructor, and
 * Companion.getInstance hands out one shared instance. The open methods catch and log their own
 * exceptions, except openWebPage, whose failures reach its caller.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelritec.readbook.view.activity.BookDetailActivity;
import com.pelritec.readbook.view.activity.FriendActivity;
import com.pelritec.readbook.view.activity.MainActivity;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import com.pelritec.readbook.view.activity.ReadBookPdfActivity;
import com.pelritec.readbook.view.activity.TiXianJiLuActivity;
import com.pelritec.readbook.view.activity.WebViewActivity;

import org.json.JSONObject;

import app.util.AppLogger;
import app.util.SharedPrefs;

public final class ReaderNavigator {
  
    /**
     * JSON key whose integer value selects the destination in handlePush; the constructor sets it
     * to "page".
     */
    public  String pushTypeKey;
    public  Context context;
    public static ReaderNavigator instance;
    public static final Companion companion=new Companion();

    public ReaderNavigator(Context context) {
        // This is not an Activity Context, so every launch below adds FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when startActivity is called from a non-Activity Context.
        this.context=context.getApplicationContext();
        pushTypeKey="page";
    }

    public final void openBookDetail(int bookId) {
       try{
           Intent intent=new Intent(context, BookDetailActivity.class);
           intent.putExtra("book_id",bookId);
           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
           context.startActivity(intent);
       }catch (Exception e){
           AppLogger.INSTANCE.logError(e);
       }
    }

    public final void handlePush(Bundle bundle) {
       try{
           // A missing key gives null, and TextUtils.isEmpty treats null and "" alike, so either
           // case skips routing without an error.
           String extras=bundle.getString("cn.jpush.android.EXTRA");
           if(!TextUtils.isEmpty(extras)){
               JSONObject jsonObject=new JSONObject(extras);
               // isNull is true when the key is absent and when it holds JSON null, so such
               // payloads are ignored. A non-numeric value makes optInt return 0, which falls to
               // the default branch and opens nothing.
               if(!jsonObject.isNull(pushTypeKey)){
                   int type=jsonObject.optInt(pushTypeKey,0);
                   switch (type){
                       case 1:
                           int bookId=jsonObject.optInt("book_id",0);
                           openBookDetail(bookId);
                           break;
                       case 2:
                           openReadBook(jsonObject);
                           break;
                       case 3:
                           openMainPage(0);
                           break;
                       // Values 4, 8 and 9 share one destination, the main screen at pager index
                       // 2.
                       case 4:
                       case 8:
                       case 9:
                           openMainPage(2);
                           break;
                       case 5:
                           openWebPage("web/rotate.html");
                           break;
                       case 6:
                           // "type" is a separate field from the routing key. When it is absent it
                           // defaults to 1, which openWithdrawRecord maps to "point".
                           int from=jsonObject.optInt("type",1);
                           openWithdrawRecord(from);
                           break;
                       case 7:
                           openFriends();
                           break;
                       case 10:
                           openBookOrShelf(jsonObject);
                           break;
                       default:break;
                   }
               }
           }
       }catch (Exception e){
           AppLogger.INSTANCE.logError(e);
       }
    }

    public final void openBookOrShelf(JSONObject jsonObject) {
        try{
            int bookId=jsonObject.optInt("book_id",0);
            int bookType=jsonObject.optInt("book_type",1);
            // shelf defaults to true, so a payload without it opens main page index 0 rather than
            // the book detail.
            boolean isShelf=jsonObject.optBoolean("shelf",true);
            if(isShelf){
                openMainPage(0);
            }else{
                openBookDetail(bookId);
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logError(e);
        }
    }

    public final void openWebPage(String path) {
        Intent intent=new Intent(context, WebViewActivity.class);
        // The path is appended directly to a fixed base that already ends in a slash, so callers
        // pass it without a leading slash.
        String url="https://api.bookapp.example/"+path;
        intent.putExtra("web_url",url);
        SharedPrefs prefs=SharedPrefs.INSTANCE;
        String cookie=prefs.getString(context,"share_phpssid","");
        intent.putExtra("cookie",cookie);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // There is no try block here, so an exception from startActivity propagates. When the call
        // comes from handlePush, that method's catch logs it.
        context.startActivity(intent);
    }

    public final void openFriends() {
         try{
             Intent intent=new Intent(context, FriendActivity.class);
             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
             context.startActivity(intent);
         }catch (Exception e){
             AppLogger.INSTANCE.logError(e);
         }
    }

    public final void openWithdrawRecord(int from) {
        try{
            Intent intent=new Intent(context, TiXianJiLuActivity.class);
            // Only 1 maps to "point"; any other value, such as 0 or 2, maps to "cash".
            intent.putExtra("tag_tixian_from",from==1?"point":"cash");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }catch (Exception e){
            AppLogger.INSTANCE.logError(e);
        }
    }

    public final void openReadBook(JSONObject jsonObject) {
     try{
         int bookId=jsonObject.optInt("book_id",0);
         int bookType=jsonObject.optInt("book_type",1);
         // book_type defaults to 1, so payloads without it open the text reader. Any other value
         // opens the PDF reader with only the id and a fixed source tag.
         if(bookType==1){
             String cover=jsonObject.optString("cover_img","");
             // Relative covers are made absolute, so "/covers/7.jpg" becomes the fixed base
             // followed by "/covers/7.jpg". Absolute URLs and "" pass through unchanged.
             String covUrl=(cover!=null&& cover.startsWith("/"))?("https://api.bookapp.example/"+cover):cover;
             String title=jsonObject.optString("title","");
             String author=jsonObject.optString("author_name","");
             Intent intent=new Intent(context, ReadBookActivity.class);
             intent.putExtra("tag_book_id",bookId);
             intent.putExtra("tag_book_img",covUrl);
             intent.putExtra("tag_book_name",title);
             intent.putExtra("tag_book_author",author);
             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
             context.startActivity(intent);
         }else{
             Intent intent=new Intent(context, ReadBookPdfActivity.class);
             intent.putExtra("tag_book_id",bookId);
             intent.putExtra("tag_readbook_from","notifi");
             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
             context.startActivity(intent);
         }
     }catch (Exception e){
         AppLogger.INSTANCE.logError(e);
     }
    }

    public final void openMainPage(int pagerIndex) {
        try{
            Intent intent=new Intent(context, MainActivity.class);
            intent.putExtra("pager_index",pagerIndex);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }catch (Exception e){
            AppLogger.INSTANCE.logError(e);
        }
    }


    public static  final class Companion{
        public Companion(){}

        /**
         * Double-checked locking under the class lock creates the shared instance once. The
         * context is used only on that first call; later calls return the existing instance
         * whatever context they pass.
         */
        public final ReaderNavigator getInstance(Context context) {
            if(ReaderNavigator.getInstance()==null) {
                synchronized (ReaderNavigator.class) {
                    if(ReaderNavigator.getInstance()==null) {
                        ReaderNavigator.setInstance(new ReaderNavigator(context));
                    }
                }
            }
            return  ReaderNavigator.getInstance();
        }
    }

    public static final ReaderNavigator getInstance() {
        return instance;
    }

    public static final void setInstance(ReaderNavigator reader1) {
        instance = reader1;
    }
}
