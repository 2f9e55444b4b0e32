/*
 * Exposes the friend list as a cold Observable. Each subscription runs FriendOnSubscribe, which
 * fetches through the Retrofit instance returned by retrofitOf.
 */
package app.remote.api;

import android.content.Context;

import app.http.BaseRepository;
import app.reader.feature.repository.contract.FriendContract;

import com.pelritec.readbook.bean.FriendBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class FriendRepo extends BaseRepository implements FriendContract {
      public FriendRepo(Context context) {
         super(context);
      }


      /**
       * Static bridge to the inherited getRetrofit, used by FriendOnSubscribe.
       */
      public static final Retrofit retrofitOf(FriendRepo repo, String path) {
         return repo.getRetrofit(path);
      }

      public Observable<FriendBean> getFriends() {
         // No request is made until subscription, and each subscription fetches again.
         Observable sequence = Observable.create((ObservableOnSubscribe)(new FriendOnSubscribe(this)));
         Intrinsics.checkExpressionValueIsNotNull(sequence, "Observable.create(Observ\u2026\n            }\n        })");
         return sequence;
      }
   }
