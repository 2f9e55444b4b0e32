/*
 * Takes a broadcast that carries reading data in optional extras and starts a background server
 * save for each extra that is present. onReceive checks the action against historyAction and then
 * calls five handlers in a fixed order. Each handler looks for its own extra key and builds a
 * repository with the receiving context. It then subscribes the request on the io scheduler and
 * observes the result on the main thread with a shared consumer instance. One delivery can carry
 * several extras, so one broadcast may start several requests. Each handler has its own try/catch,
 * so a bad extra only skips that handler's request.
 */
package com.pelritec.readbook.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.view.consumer.IntegerEmptyConsumer as BookContentSaveConsumer
import app.view.consumer.IntegerIgnoringConsumer as BookShelfUpdateConsumer
import app.view.consumer.IntegerNoOpConsumer as ReadHistorySaveConsumer
import app.view.consumer.ServerStatusConsumer
import app.view.consumer.IntegerSilentConsumer as UnLoginReadSaveConsumer
import app.remote.api.BookRepository
import app.remote.api.BookShelfRemoteRepository
import app.remote.api.ReadHistoryRepository
import app.util.AppLogger
import com.pelritec.readbook.bean.BookContentBean
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.bean.ReadHistoryBean
import com.pelritec.readbook.bean.UnLoginReadBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReadReceiver : BroadcastReceiver() {

    /**
     * Asks the server to run setBookCollect for the id stored under "key_rm_book".
     */
    fun removeBook(context: Context,intent: Intent) {
        try{
            if(intent.hasExtra("key_rm_book")){
                val bookId = intent.getIntExtra("key_rm_book",0)
                // A zero or negative id sends nothing. An extra stored as another type reads as
                // the default 0, so it is skipped here as well.
                if(bookId>0){
                    val shelfRemoteRepository = BookShelfRemoteRepository(context)
                    shelfRemoteRepository.setBookCollect(bookId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ServerStatusConsumer.INSTANCE)
                }
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }


    fun saveBookContent(context: Context,intent: Intent) {
        try{
            if(intent.hasExtra("key_book_content")){
                // The cast throws if the extra is null or not a BookContentBean. The catch below
                // logs it and sends no request.
                val content = intent.getSerializableExtra("key_book_content") as BookContentBean
                val shelfRemoteRepository = BookShelfRemoteRepository(context)
                shelfRemoteRepository.saveBookContent(content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BookContentSaveConsumer.INSTANCE)
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    fun saveBookShelf(context: Context,intent: Intent) {
        try{
            // Without "key_book" there is nothing to update, so the handler returns before it
            // builds a repository.
            if(!intent.hasExtra("key_book")){
                return
            }
            val bookShelf = intent.getParcelableExtra<BookShelfBean>("key_book")
            val shelfRemoteRepository = BookShelfRemoteRepository(context)
            // The !! throws when the extra is present but reads as null. The exception is logged
            // and no update is sent.
            shelfRemoteRepository.updateBook(bookShelf!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookShelfUpdateConsumer.INSTANCE)
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }


    fun saveReadHistory(context: Context,intent: Intent){
        try{
            if(intent.hasExtra("key_history_book")){
                // The extra is read without a null check and passed straight to saveHistory.
                val history = intent.getParcelableExtra<ReadHistoryBean>("key_history_book")
                val readRepository = ReadHistoryRepository(context)
                readRepository.saveHistory(history)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ReadHistorySaveConsumer.INSTANCE)
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    fun saveUnLoginRead(context: Context,intent: Intent){
        try{
            if(intent.hasExtra("key_unlogin_data")){
                // Same pattern as saveReadHistory, but it uses BookRepository and the
                // "key_unlogin_data" key.
                val history = intent.getParcelableExtra<UnLoginReadBean>("key_unlogin_data")
                val bookRepository = BookRepository(context)
                bookRepository.saveUnLoginRead(history)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UnLoginReadSaveConsumer.INSTANCE)
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }



    /**
     * A null or empty action returns at once, and any other action except historyAction is
     * ignored. The handlers below each start their own asynchronous request, so the saves can
     * finish in any order, not the order they are called in.
     */
    override fun onReceive(context: Context,intent: Intent) {
        try{
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            // isEmpty has returned false, so action is non-null at this point.
            if (action!!.contentEquals(historyAction)) {
                //保存全量书架信息到服务器
                saveBookShelf(context,intent)
                //保存阅读历史
                saveReadHistory(context,intent)
                //保存未登录阅读数据
                saveUnLoginRead(context,intent)
                //保存书籍阅读详情
                saveBookContent(context,intent)
                //如果是移除书籍
                removeBook(context, intent)
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }
    }

    companion object {
        /**
         * This is a mutable var, so changing it at runtime changes which action onReceive accepts.
         * getAction exposes it to Java callers as a static.
         */
        var historyAction="com.read.history.action"

        @JvmStatic
        fun getAction(): String = historyAction
    }
}
