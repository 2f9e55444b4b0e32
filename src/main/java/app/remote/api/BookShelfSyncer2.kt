/*
 * Sends the book IDs of the local bookshelf to the server as one pipe-joined string and emits the
 * returned status. When the status code is 1, it stamps each synced entry with the cached user's
 * account ID, saves it, and sets a refresh flag in CacheStore. The request runs synchronously on
 * the subscribing thread.
 */
package app.remote.api

import app.ads.CacheStore
import app.db.BookShelfStore
import app.readbook.repo.api.ShelfApi
import app.util.AppLogger
import com.pelritec.readbook.bean.ServerStatus
import com.pelritec.readbook.bean.UserInfoBean
import io.reactivex.ObservableEmitter

class BookShelfSyncer2(private val client: BookShelfRemoteRepository) : io.reactivex.ObservableOnSubscribe<ServerStatus> {
    override fun subscribe(emitter: ObservableEmitter<ServerStatus>) {
        try {
            val bookShelfs = BookShelfStore.getInstance(client.getContext()).loadBookShelves()
            // With a null or empty shelf, no request is made and nothing is emitted.
            if (bookShelfs != null && bookShelfs.size != 0) {
                val sBuilder = StringBuilder()
                bookShelfs.indices.forEach { i ->
                    val bsb = bookShelfs[i]
                    val tags = bsb.getTag()
                    // Entries tagged "loc_ting_book" are left out of the ID string here and are
                    // not restamped below.
                    if (!tags.contentEquals("loc_ting_book")) {
                        sBuilder.append(bsb.getBookId())
                        // The separator goes after every index but the last, so the IDs a, b and c
                        // become "a|b|c".
                        if (i != bookShelfs.size - 1) {
                            sBuilder.append("|")
                        }
                    }
                }
                val orderApi = client.retrofitFor( "https://api.novel-app.example/").create(ShelfApi::class.java)
                val call = orderApi.postShelfBatch(sBuilder.toString()).execute()

                if (call != null && call.isSuccessful) {
                    // The status is emitted for any successful HTTP response, whatever its code.
                    emitter.onNext(call.body()!!)
                    if (call.body()!!.getCode() == 1) {
                        // 1 就是同步成功

                        val userBeanObj = CacheStore.getInstance().get("userInfoKey")
                        // If no user is cached under "userInfoKey", entries keep their user ID,
                        // but the refresh flag is still set.
                        if (userBeanObj != null) {
                            val userInfoBean = userBeanObj as UserInfoBean
                            bookShelfs.indices.forEach { i ->
                                val bsb = bookShelfs[i]
                                val tags = bsb.getTag()
                                if (!tags.contentEquals("loc_ting_book")) {
                                    bsb.setUserId(userInfoBean.accountID)
                                    BookShelfStore.getInstance(client.getContext()).saveBookShelf(bsb)
                                }
                            }
                        }
                        CacheStore.getInstance().put("needRefreshSelf", true)
                    }
                }
            }
        } catch (e: Exception) {
            // Every exception, including network failures, logs only this fixed message and emits
            // nothing.
            AppLogger.logDebug("Net thread interrupted")
        }

    }
}
