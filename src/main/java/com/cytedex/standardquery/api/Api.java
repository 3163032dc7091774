/*
 * Retrofit service declaring the backend endpoints as the Java form of Kotlin suspend functions:
 * each method takes a trailing Continuation that receives the decoded reply, and the Object return
 * carries either the result or the coroutine suspension marker. Requests send their payload as a
 * @Body object, except checkVersion, which uses a query parameter, and getType, which sends none.
 * Most replies decode into ApiResponse wrapping a typed payload, while changeCollectRemove,
 * feedBack and getPhoneCode decode straight into CodeBean. The {name} path segment lets one
 * declaration reach several sibling endpoints.
 */
package com.cytedex.standardquery.api;

import com.cytedex.standardquery.data.CodeBean;
import com.cytedex.standardquery.data.CodeGet;
import com.cytedex.standardquery.data.CodeLogin;
import com.cytedex.standardquery.data.Collect;
import com.cytedex.standardquery.data.CollectAdd;
import com.cytedex.standardquery.data.CollectBean;
import com.cytedex.standardquery.data.FeedBack;
import com.cytedex.standardquery.data.Login;
import com.cytedex.standardquery.data.SearchGet;
import com.cytedex.standardquery.data.SearchStander;
import com.cytedex.standardquery.data.StanderBean;
import com.cytedex.standardquery.data.StanderData;
import com.cytedex.standardquery.data.StanderDataGet;
import com.cytedex.standardquery.data.StanderDetail;
import com.cytedex.standardquery.data.StanderDetailData;
import com.cytedex.standardquery.data.StanderItem;
import com.cytedex.standardquery.data.TypeData;
import com.cytedex.standardquery.data.UserBean;
import com.cytedex.standardquery.data.VersionBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * When passed to Retrofit.create, the implementation is generated at run time from these
 * annotations.
 */
public interface Api {
    /**
     * The annotation paths have no leading slash, so they resolve relative to this base, and
     * Retrofit requires a base URL to end in a slash for that.
     */
    String BaseUrl = "https://standard-api.example/api/";

    /**
     * 通知客户端升级与版本
     */
    @GET("download/getInfo")
    
    Object checkVersion(@Query("sysType") String sysType,Continuation<? super ApiResponse<VersionBean>> continuation);

    /**
     * 获取标准列表
     */
    @POST("rest/standard/list")
    Object getStanderData(@Body StanderData data,Continuation<? super ApiResponse<StanderBean>> continuation);

    /**
     * 标准详情
     */
    @POST("rest/standard/detail")
    Object getStanderDetail(@Body StanderDetailData data, Continuation<? super ApiResponse<StanderDetail>> continuation);

    /**
     * 添加收藏或者删除
     */
    @POST("standardFollow/{name}")
    Object changeCollectAdd(@Body Collect data,@Path("name") String name, Continuation<? super ApiResponse<CollectAdd>> continuation);
    /**
     * Shares the path template of changeCollectAdd, so the name argument picks the endpoint; only
     * the reply type differs, decoding as a bare CodeBean.
     */
    @POST("standardFollow/{name}")
    Object changeCollectRemove(@Body Collect data,@Path("name") String name, Continuation<? super CodeBean> continuation);

    /**
     * 搜索
     */
    @POST("rest/search/all")
    Object getSearch(@Body SearchGet data, Continuation<? super ApiResponse<SearchStander>> continuation);

    /**
     * 留言反馈
     */
    @POST("standardFeedBack/submit")

    Object feedBack(@Body FeedBack data,Continuation<? super CodeBean> continuation);

    /**
     * 登陆
     */
    @POST("login/tencent")

    Object login(@Body Login data,Continuation<? super ApiResponse<UserBean>> continuation);

    /**
     * 获取收藏信息
     */
    @POST("standardFollow/list")

    Object getCollect(@Body StanderDataGet data,Continuation<? super ApiResponse<CollectBean>> continuation);

    /**
     * 获取标准类型树
     */
    @POST("rest/standardtree/allTree")

    Object getType(Continuation<? super ApiResponse<List<TypeData>>> continuation);

    /**
     * 获取验证码
     */
    @POST("login/sendlogincode")

    Object getPhoneCode(@Body CodeGet data,Continuation<? super CodeBean> continuation);

    /**
     * 登陆获取信息
     */
    @POST("login/code")

    Object loginByCode(@Body CodeLogin data,Continuation<? super ApiResponse<UserBean>> continuation);

    /**
     * 获取详情列表
     */
    @POST("rest/standard/{name}")

    Object getStanderItem(@Body StanderDetailData data,@Path("name") String name, Continuation<? super ApiResponse<StanderItem>> continuation);
}
