/*
 * Exposes one UserViewModel, read lazily from MyApplication on the first getBase call and returned
 * unchanged on every later call.
 */
package app.base

import com.cytedex.standardquery.MyApplication
import com.cytedex.standardquery.base.UserViewModel

private val baseLazy =  lazy { MyApplication.appViewModelInstance }
fun getBase(): UserViewModel {
    return baseLazy.value
}
