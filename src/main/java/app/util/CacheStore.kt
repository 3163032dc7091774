/*
 * Provides one shared instance that keeps its values in two MMKV stores. The "cache" store holds
 * free-form strings keyed by type. The "app" store holds the token, the user as JSON, the userId,
 * a type timestamp, and the login and first-install flags. No store reference is kept in a field;
 * each method looks up its store by ID on every call. setUser keeps isLogin in step with the
 * stored user, and clearAll wipes "app" and then writes isFirstInstall back.
 */
package app.util

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.cytedex.standardquery.data.UserBean

class CacheStore private constructor() {
    /**
     * 删除指定类型的缓存
     * @param type String
     */
    fun removeCache(type: String) {
        MMKV.mmkvWithID("cache")?.removeValueForKey(type)
    }

    /**
     * 根据类型获取内容数据
     * @param type String
     * @return String
     */
    fun getCache(type: String): String {
        // A key that is not set decodes to the "" default.
        return MMKV.mmkvWithID("cache")?.decodeString(type, "").toString()
    }

    /**
     * 根据类型存储内容数据
     * @param type String
     * @param content String
     */
    fun putCache(type: String, content: String) {
        MMKV.mmkvWithID("cache")?.encode(type, content)
    }

    fun getToken(): String {
        return MMKV.mmkvWithID("app")?.decodeString("tokenValue", "").toString()
    }

    fun setToken(value: String?) {
        MMKV.mmkvWithID("app")?.encode("tokenValue", value)
    }

    fun getUser(): UserBean? {
        val userJson = MMKV.mmkvWithID("app")?.decodeString("user", "")
        // An empty or absent JSON value means no user is stored, so null is returned without
        // parsing.
        return if (TextUtils.isEmpty(userJson)) null else Gson().fromJson(userJson, UserBean::class.java)
    }

    fun setUser(user: UserBean?) {
        // Clearing writes "", which getUser reads back as null. The login flag is updated in the
        // same call.
        isLogin = if (user == null) {
            MMKV.mmkvWithID("app")?.encode("user", "")
            false
        } else {
            MMKV.mmkvWithID("app")?.encode("user", Gson().toJson(user))
            true
        }
    }

    fun getUserId(): String {
        return MMKV.mmkvWithID("app")?.decodeString("userId", "").toString()
    }

    fun setUserId(userId: String) {
        MMKV.mmkvWithID("app")?.encode("userId", userId)
    }

    fun getTypeTime(): Long {
        // Returns 0 when the key is unset or the store is unavailable.
        return MMKV.mmkvWithID("app")?.decodeLong("typeTime", 0) ?: 0
    }

    fun setTypeTime(value: Long) {
        MMKV.mmkvWithID("app")?.encode("typeTime", value)
    }

    fun clearAll() {
        MMKV.mmkvWithID("app")?.clearAll()
        // clearAll also removes the first-install flag, which would then read as true again.
        // Writing false right after the wipe keeps it false.
        isFirstInstall = false
    }

    var isFirstInstall: Boolean
        get() {
            // The getter and setter share the "fistInstall" key. The value reads as true until
            // something writes it.
            return MMKV.mmkvWithID("app")?.decodeBool("fistInstall", true) ?: true
        }
        set(value) {
            MMKV.mmkvWithID("app")?.encode("fistInstall", value)
        }
    var isLogin: Boolean
        get() {
            return MMKV.mmkvWithID("app")?.decodeBool("login", false) ?: true
        }
        set(value) {
            MMKV.mmkvWithID("app")?.encode("login", value)
        }
    companion object {
        /**
         * The instance is created under a lock on the first getInstance call, and every later call
         * returns that same instance.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CacheStore() }
        fun getInstance(): CacheStore {
            return instance.value
        }
    }
}
