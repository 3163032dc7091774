/*
 * Application subclass that serves as its own ViewModelStoreOwner, so a UserViewModel created here
 * lives as long as the process. onCreate publishes the instance, creates the store, initializes
 * MMKV, AutoSize and RichAuth, then fetches the UserViewModel through appViewModelProvider. The
 * companion fields are lateinit, so reading them before onCreate has run throws.
 */
package com.cytedex.standardquery

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.rich.oauth.callback.InitCallback
import com.rich.oauth.core.RichAuth
import com.tencent.mmkv.MMKV
import com.cytedex.standardquery.base.UserViewModel
import me.jessyan.autosize.AutoSizeConfig

class MyApplication: Application(), ViewModelStoreOwner {
    companion object{
        /**
         * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var  instance: MyApplication
        lateinit var appViewModelInstance: UserViewModel
    }


    /**
     * Order matters. The store is set first because the UserViewModel lookup below reads
     * viewModelStore, a lateinit that throws if unset.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        mAppViewModelStore = ViewModelStore()

        MMKV.initialize(this)

        configureAutoSize()
        initRichAuth()


        appViewModelInstance = appViewModelProvider.get(UserViewModel::class.java)
    }

    private fun configureAutoSize() {
            AutoSizeConfig.getInstance().apply {
                isCustomFragment = true
                isExcludeFontScale = true
                isLog = false
            }
        }

        private fun initRichAuth() {
            // Both callbacks only log. A failed init does not stop onCreate.
            class InitCallbackImpl : InitCallback {
                override fun onInitSuccess() {
                    Log.e("test", " 一健登录：onInitSuccess")
                }

                override fun onInitFailure(s: String?) {
                    Log.e("test", "一健登录：onInitFailure : $s")
                }
            }

            RichAuth.getInstance().init(
                    this,
                    "YOUR_APP_ID",  //appId
                    InitCallbackImpl()
            )
        }

    private var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * A new provider is built on each read. It wraps the same store, so get() for one class keeps
     * returning the same stored instance.
     */
    val appViewModelProvider: ViewModelProvider
        get() = ViewModelProvider(this, defaultViewModelProviderFactory)

    private val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // The factory is created on first use and cached, so later reads reuse it.
            if (viewModelFactory == null) {
                viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            }
            return viewModelFactory!!
        }
    private lateinit var mAppViewModelStore: ViewModelStore

    override val viewModelStore: ViewModelStore
        get() {
            return mAppViewModelStore
        }

}
