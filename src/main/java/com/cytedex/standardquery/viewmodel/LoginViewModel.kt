/*
 * Sends a phone verification code and logs in either with a token and carrier or with phone and
 * code. Status and error texts go to message, and the logged-in UserBean goes to user; both are
 * read through the read-only getters.
 */
package com.cytedex.standardquery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Logger
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.CodeGet
import com.cytedex.standardquery.data.CodeLogin
import com.cytedex.standardquery.data.Login
import com.cytedex.standardquery.data.UserBean
import com.cytedex.standardquery.ext.request
import com.cytedex.standardquery.ext.requestLogged

class LoginViewModel : BaseViewModel() {
    private var message = MutableLiveData<String>()

    fun getCode(phone: String) {
        // Any response code other than 200 counts as a failed send, while request errors show the
        // error's own message instead.
        requestLogged(block = { apiService.getPhoneCode(CodeGet(phone)) }, success = {
            message.value = if(it.code==200) "验证码发送成功" else "验证码获取失败"
        }, error = {  message.value = it.errorMessage }, showLoading = true, msg = "正在获取...")
    }

    /**
     * Shared by both login paths, so whichever request succeeds last sets the value observers see.
     */
    private var user = MutableLiveData<UserBean>()

    fun getStartLogin(token:String,carrier:String){
        request(block = {apiService.login(Login(token,carrier))},success = {
            Logger.log("LoginViewModel,startLogin: 48: $it")
            user.value = it
        },error = { message.value = it.errorMessage },true,"正在登录...")
    }

    fun startLogin(phone: String,code:String){
        request(block = {apiService.loginByCode(CodeLogin(code,phone))},success = {
            Logger.log("LoginViewModel,startLogin: 48: $it")
            user.value = it
        },error = { message.value = it.errorMessage },true,"正在登录...")
    }

    fun getMessage(): LiveData<String> {
        return message
    }

    fun getUser(): LiveData<UserBean> {
        return user
    }
}
