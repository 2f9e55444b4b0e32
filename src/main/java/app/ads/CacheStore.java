/*
 * Gives the app one in-memory key-value store: getInstance creates it lazily, and put, get and
 * remove work on a static HashMap. The map is created in the constructor, so building a new
 * CacheStore replaces the shared map and drops every entry.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class CacheStore {

  public static Map<String, Object> cacheMap;

  public static CacheStore sInstance;

  public static final Companion Companion = new Companion(null);
  public static final Companion companion = Companion;

  public final static class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Double-checked creation; the first call is what allocates cacheMap.
     */
    public final CacheStore getInstance() {
      if (CacheStore.sInstance == null) {
        synchronized (CacheStore.class) {
          if (CacheStore.sInstance == null) {
            CacheStore.setInstance(new CacheStore((DefaultConstructorMarker) null));
          }

          Unit unit = Unit.INSTANCE;
        }
      }

      CacheStore instance = CacheStore.sInstance;
      if (instance == null) {
        Intrinsics.throwNpe();
      }

      return instance;
    }
  }

  public CacheStore() {
    super();
    // Because this reassigns the static field, the map in use is always the one made by the last
    // constructed instance.
    cacheMap = (Map) (new HashMap<String, Object>());
  }

  public CacheStore(DefaultConstructorMarker marker) {
    this();
  }

  public final void remove(String key) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    Map<String, Object> map = cacheMap;
    if (map == null) {
      Intrinsics.throwNpe();
    }

    map.remove(key);
  }

  /**
   * A null key or null data throws before the map is touched; an existing key is overwritten.
   */
  public final void put(String key, Object data) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    Intrinsics.checkParameterIsNotNull(data, "data");
    Map<String, Object> map = cacheMap;
    if (map == null) {
      Intrinsics.throwNpe();
    }

    map.put(key, data);
  }

  /**
   * Returns null for a key that was never put or has been removed; callers cast the result
   * themselves.
   */
  public final Object get(String key) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    Map<String, Object> map = cacheMap;
    if (map == null) {
      Intrinsics.throwNpe();
    }

    return map.get(key);
  }

  public static final CacheStore getInstance() {
    return Companion.getInstance();
  }

  public static final void setInstance(CacheStore instance) {
    sInstance = instance;
  }

}
