/*
 * Shares an item to a WeChat chat as a mini-program card through the WeChat Open SDK. The steps
 * run in order: register the app, check that WeChat is installed, build the mini-program object
 * and message, turn the given View into a bordered thumbnail, then send the request.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cytedex.standardquery.R
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils

/** 生成微信业务 transaction，有 type 前缀时拼接，否则使用当前毫秒时间戳。 */
private fun makeUniqueId(type: String?): String =
    type?.plus(System.currentTimeMillis()) ?: System.currentTimeMillis().toString()


/** 把指定条目以小程序卡片形式分享到微信会话，缩略图取自传入的 View。 */
fun shareMiniProgram(id: String, title: String, context: Context, view: View) {
    val api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID", false)
    // Registration must come before sendReq so that WeChat accepts requests under this app ID.
    api.registerApp("WECHAT_APP_ID")
    if (!api.isWXAppInstalled) {
        ToastUtils.showShort("请先安装微信客户端")
        return
    }
    val miniProgramObj = WXMiniProgramObject()
    // webpageUrl is the page WeChat opens when the client cannot open mini programs.
    miniProgramObj.webpageUrl = "https://app.example/index.html"
    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE //正式版:0，测试版:1，体验版:2
    miniProgramObj.userName = "MINI_PROGRAM_ID"     //小程序原始id

    // The item id goes to the detail page as a query parameter.
    miniProgramObj.path = "/pages/favorite/detail/detail?id=$id"            //小程序页面路径
    val msg = WXMediaMessage(miniProgramObj)
    msg.title = "邀请你查看｜$title"                    // 小程序消息title
    msg.description = "邀请你查看｜$title"               // 小程序消息desc
    // The view is drawn to a bitmap, then given a 1dp border in bg_line color with 5dp rounded
    // corners.
    val bitmap: Bitmap? = ImageUtils.addCornerBorder(
        ImageUtils.view2Bitmap(view),
        SizeUtils.dp2px(1f).toFloat(),
        context.resources.getColor(R.color.bg_line),
        SizeUtils.dp2px(5f).toFloat()
    )
    // The bordered bitmap is turned into bytes by BitmapCompressor before it is attached as the
    // card thumbnail.
    msg.thumbData = BitmapCompressor.bitmapToByteArray(bitmap,true)

    val req = SendMessageToWX.Req()
    // This gives "miniProgram" followed by the current millisecond timestamp, so separate share
    // requests get different transaction IDs.
    req.transaction = makeUniqueId("miniProgram")
    req.message = msg
    req.scene = SendMessageToWX.Req.WXSceneSession  //目前支持会话
    // The result of sendReq is not checked here.
    api.sendReq(req)
}
