/*
 * Loads the current user on subscription. When an ad-free key is set, a user cached in user_.txt
 * is stored and emitted first. If the device is online, the user is then fetched from the server.
 * Code 1 stores, emits and caches that user. Other codes and HTTP errors go to
 * UserRepository.emitFailure, and code -10 also clears saved session values. An exception emits a
 * UserBean with code 0.
 */
package app.remote.api;

import com.pelritec.readbook.bean.UserBean;

import app.ads.AdFreeManager;
import app.ads.CacheStore;
import app.readbook.repo.api.UserApi2;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.FileUtils;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Response;

public final class UserInfoEmitter<T> implements ObservableOnSubscribe<UserBean> {
    public UserInfoEmitter(UserRepository repo){
        this.service = repo;
    }

    @Override
    public final void subscribe(ObservableEmitter<UserBean> emitter) {
        try {

            // Cache read failures are only logged, so the network fetch still runs.
            try {
                if(AdFreeManager.Companion.getInstance(service.getContext()).isAdFreeKeySet()){
                    final Object obj=FileUtils.INSTANCE.loadObject(service.getContext(), "user_.txt");
                    if(obj!=null){
                        final UserBean user=(UserBean)obj;
                        UserRepository.storeUser(service,user);
                        emitter.onNext(user);
                    }
                }
            }catch (Exception e){
                AppLogger.Companion.logException(e);
            }



            // Offline, the subscription ends after the cached user, or with no item when nothing
            // was cached.
            if(!NetworkUtils.isNetworkConnected(service.getContext())){
                return;
            }

            Response<UserBean>
                    fetchBookDetail = UserRepository.buildRetrofit(this.service,"https://api.novel.example/").create(UserApi2.class).fetchUser().execute();

            if (fetchBookDetail != null&&fetchBookDetail.isSuccessful()) {

                final UserBean result = fetchBookDetail.body();

                if(result.getCode()==1){

                    UserRepository.storeUser(service,result);

                    emitter.onNext(result);
                    // The file is written after emitting and is read back on a later subscription
                    // only while the ad-free key is set.
                    FileUtils.INSTANCE.saveObject(service.getContext(), "user_.txt", result);
                }else{
                    UserRepository.emitFailure(this.service,emitter);

                    // Runs after emitFailure; wipes the session value that
                    // UserService.storeCookies saves under share_phpssid, the cached userKey and
                    // the stored encryption key.
                    if(result.getCode()==-10){
                        AppLogger.Companion.logDebug("login fail");
                        SharedPrefs.INSTANCE.putString(service.getContext(),"share_phpssid","");
                        CacheStore.Companion.getInstance().remove("userKey");
                        SharedPrefs.INSTANCE.putString(service.getContext(),
                                AppConfig.Companion.getEncryptionKeyPrefKey(),"");
                    }
                }
            }else{
                UserRepository.emitFailure(this.service,emitter);
            }
        } catch (Exception e){
            // This code 0 item is emitted even when a cached user already went out earlier.
            UserBean error=new UserBean();
            error.setCode(0);
            emitter.onNext(error);
            AppLogger.Companion.logDebug("get User Data error");
        }
    }

    public final UserRepository service;
}
