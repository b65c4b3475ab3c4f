/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. RetrofitClient.createService
 * turns it into a working proxy whose calls resolve against AppConfig.BASE_URL and run through one
 * shared OkHttpClient. Every method is a POST whose path names a server script and action, mostly
 * under api_new.php, with a few under api_cabv4.php and index.php. Request data travels as the
 * @Body, and Gson converts each reply into a ResultBean, typed with a payload class where one is
 * expected. Each method returns an RxJava Observable, so nothing is sent until it is subscribed
 * to, for instance with ProgressDialogSubscriber.
 */
package com.example.fullenergy.http;

import com.example.fullenergy.bean.AliPayBean;
import com.example.fullenergy.bean.BuyBikeBean;
import com.example.fullenergy.bean.BuyResponse;
import com.example.fullenergy.bean.CabinetInfo;
import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.bean.CenterMsgResponse;
import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.bean.ExchageBean;
import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.LoginWxBean;
import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.RemindBean;
import com.example.fullenergy.bean.RenZhengBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SubletBean;
import com.example.fullenergy.bean.SuggestionBean;
import com.example.fullenergy.bean.SysTimeBean;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.bean.WeChatPayBean;
import com.example.fullenergy.bean.WxInfoBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The signing interceptor only rewrites form-encoded bodies. The timestamp, token and signature
 * fields therefore reach the server only when a caller passes a FormBody as the RequestBody. A
 * JSON body, the MultipartBody of submitSubCardInfo and the body-less getTimestamp go out without
 * them. Methods typed with a raw ResultBean give the caller no typed payload. List-typed ones such
 * as getCardList or getMyOrders expect the payload to be a JSON array, which Gson maps element by
 * element.
 */
public interface ApiService {

    /**
     * 检测app是否有新版本
     * @param json
     * @return
     */
    @POST("api_new.php/home/and_version")
    Observable<ResultBean<VersionBean>> checkVersion(
            @Body RequestBody json
    );

    /**
     * 修改昵称
     * @param json
     * @return
     */
    @POST("api_new.php/member/updateTname")
    Observable<ResultBean> updateNickname(
            @Body RequestBody json
    );

    /**
     * 修改手机号
     * @param json
     * @return
     */
    @POST("api_new.php/member/updatePhone")
    Observable<ResultBean> updatePhone(
            @Body RequestBody json
    );

    /**
     * 修改头像
     * @param json
     * @return
     */
    @POST("api_new.php/member/set_avater_and")
    Observable<ResultBean> updateAvatar(
            @Body RequestBody json
    );

    /**
     * 实名认证
     * @param json
     * @return
     */
    @POST("api_new.php/member/checkIdCard")
    Observable<ResultBean<RenZhengBean>> checkIdCard(
            @Body RequestBody json
    );

    /**
     * 修改性别
     * @param json
     * @return
     */
    @POST("api_new.php/member/updateSex")
    Observable<ResultBean> updateSex(
            @Body RequestBody json
    );

    /**
     * 查询绑定业务结果
     * @param json
     * @return
     */
    @POST("api_new.php/busBind/checkResult")
    Observable<ResultBean> checkBindResult(
            @Body RequestBody json
    );

    /**
     * 插入app最新版本
     * @param json
     * @return
     */
    @POST("api_new.php/home/insertAndVersion")
    Observable<ResultBean> insertAppVersion(
            @Body RequestBody json
    );

    /**
     * 忘记密码
     * @param json
     * @return
     */
    @POST("api_new.php/member/forgetChangePassword")
    Observable<ResultBean> resetPassword(
            @Body RequestBody json
    );

    /**
     * 获取绑定业务的信息
     * @param json
     * @return
     */
    @POST("api_new.php/busBind/remindBeforeBuy")
    Observable<ResultBean<RemindBean>> getRemindBeforeBuy(
            @Body RequestBody json
    );

    /**
     * 获取消息中心数据
     * @param json
     * @return
     */
    @POST("api_new.php/homePage/messageCenter")
    Observable<ResultBean<List<CenterMsgResponse.DataBean>>> getMessageCenter(
            @Body RequestBody json
    );

    /**
     * 处理取消申请
     * @param json
     * @return
     */
    @POST("api_new.php/homePage/dealCancelApply")
    Observable<ResultBean> dealCancelApply(
            @Body RequestBody json
    );

    /**
     * 推荐柜子列表
     * @param json
     * @return
     */
    @POST("api_new.php/homePage/getRecommendCabLists")
    Observable<ResultBean<RecCabResponse>> getRecommendCabinets(
            @Body RequestBody json
    );

    /**
     * 退出登录
     * @param json
     * @return
     */
    @POST("api_new.php/member/logout")
    Observable<ResultBean> logout(
            @Body RequestBody json
    );

    /**
     * 获取意见反馈类型
     * @param json
     * @return
     */
    @POST("api_new.php/member/suggestionTypeLists")
    Observable<ResultBean<List<SuggestionBean>>> getSuggestionTypes(
            @Body RequestBody json
    );

    /**
     * 提交意见反馈
     * @param json
     * @return
     */
    @POST("api_new.php/member/feedSuggestion")
    Observable<ResultBean> submitSuggestion(
            @Body RequestBody json
    );

    /**
     * 手机号验证码登录
     * @param json
     * @return
     */
    @POST("api_new.php/login/checkMobileCode")
    Observable<ResultBean<LoginBean>> checkMobileCode(
            @Body RequestBody json
    );

    /**
     * 设置密码
     * @param json
     * @return
     */
    @POST("api_new.php/login/setLoginPwd")
    Observable<ResultBean<LoginBean>> setLoginPwd(
            @Body RequestBody json
    );

    /**
     * 获取微信登录token
     * @param json
     * @return
     */
    @POST("api_new.php/login/getWxToken")
    Observable<ResultBean<LoginWxBean>> getWxToken(
            @Body RequestBody json
    );

    /**
     * 查询微信登录结果
     * @param json
     * @return
     */
    @POST("api_new.php/login/getWxLoginResult")
    Observable<ResultBean<LoginBean>> getWxLoginResult(
            @Body RequestBody json
    );

    /**
     * 校验微信登录手机号验证码
     * @param json
     * @return
     */
    @POST("api_new.php/login/checkMobileCode_Wx")
    Observable<ResultBean<LoginBean>> checkWxMobileCode(
            @Body RequestBody json
    );

    /**
     * 绑定微信
     * @param json
     * @return
     */
    @POST("api_new.php/member/bindWeChatAccount")
    Observable<ResultBean> bindWeChatAccount(
            @Body RequestBody json
    );

    /**
     * 解绑微信
     * @param json
     * @return
     */
    @POST("api_new.php/member/unbindWeChat")
    Observable<ResultBean> unbindWeChat(
            @Body RequestBody json
    );

    /**
     * 查询微信的绑定信息
     * @param json
     * @return
     */
    @POST("api_new.php/member/weChatAccountInfo")
    Observable<ResultBean<WxInfoBean>> getWeChatAccountInfo(
            @Body RequestBody json
    );

    /**
     * 上传离线充电信息
     * @param json
     * @return
     */
    @POST("api_cabv4.php/Charg/uploadOffInfo")
    Observable<ResultBean> uploadOfflineInfo(
            @Body RequestBody json
    );

    /**
     * 离线登录
     * @param json
     * @return
     */
    @POST("index.php/Login/loginOffline")
    Observable<ResultBean<CheckOfflineBean>> loginOffline(
            @Body RequestBody json
    );

    /**
     * 获取系统当前时间
     * @return
     */
    @POST("api_new.php/home/getTimestamp")
    Observable<ResultBean<SysTimeBean>> getTimestamp();

    /**
     * 提交卡信息
     * @param files
     * @return
     */
    @POST("api_new.php/member/subCardInfo")
    Observable<ResultBean> submitSubCardInfo(
            @Body MultipartBody files
    );

    /**
     * 登录
     * @param requestBody
     * @return
     */
    @POST("api_new.php/login/login")
    Observable<ResultBean<LoginBean>> login(
            @Body RequestBody requestBody);

    /**
     * 扫描转租码
     * @param requestBody
     * @return
     */
    @POST("api_new.php/busBind/scanSubletCode")
    Observable<ResultBean> scanSubletCode(
            @Body RequestBody requestBody);

    /**
     * 查询转租信息
     * @param requestBody
     * @return
     */
    @POST("api_new.php/busBind/subletInfo")
    Observable<ResultBean<SubletBean>> getSubletInfo(
            @Body RequestBody requestBody);

    /**
     * 查询转租结果
     * @param requestBody
     * @return
     */
    @POST("api_new.php/busBind/checkSubletResult")
    Observable<ResultBean> checkSubletResult(
            @Body RequestBody requestBody);

    /**
     * 获取图形验证码
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/login/displayImgCode")
    Observable<ResultBean<String>> getImgCode(
            @Body RequestBody requestBody);

    /**
     * 获取验证码
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/login/get_yzm")
    Observable<ResultBean<ImgYzmBean>> getVerifyCode(
            @Body RequestBody requestBody);

    /**
     * 发验证码
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/login/sendCode")
    Observable<ResultBean> sendCode(
            @Body RequestBody requestBody);

    /**
     * 注册
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/login/register")
    Observable<ResultBean> register(
            @Body RequestBody requestBody);

    /**
     * 校验验证码（忘记密码）
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/login/checkPassCode")
    Observable<ResultBean> checkPassCode(
            @Body RequestBody requestBody);

    /**
     * 忘记密码后重新设置密码
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/login/forgetPassword")
    Observable<ResultBean> forgetPassword(
            @Body RequestBody requestBody);

    /**
     * 首页接口（查询用户信息和柜子）
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/homePage/index")
    Observable<ResultBean<UserAndCabinetResponse>> getHomeIndex(
            @Body RequestBody requestBody);

    /**
     * 柜子基本信息
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/homePage/cabinet_info")
    Observable<ResultBean<CabinetInfo>> getCabinetInfo(
            @Body RequestBody requestBody);

    /**
     * 登录（index.php）
     *
     * @param requestBody
     * @return
     */
    @POST("index.php/Login/login")
    Observable<ResultBean> loginLegacy(
            @Body RequestBody requestBody);


    /**
     * 获取账号管理中心数据
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/member/myCenter")
    Observable<ResultBean<UserInfoBean>> getMyCenter(
            @Body RequestBody requestBody);


    /**
     * 获取我的卡包数据
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/card/card_list")
    Observable<ResultBean<List<CardPackResponse.ListsBean>>> getCardList(
            @Body RequestBody requestBody);


    /**
     * 绑定卡
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/card/bind")
    Observable<ResultBean> bindCard(
            @Body RequestBody requestBody);


    /**
     * 商品列表
     *
     * @param requestBody
     * @return
     */
    @POST("api_new.php/shop/shopLists")
    Observable<ResultBean<List<CardInfoBean>>> getShopList(
            @Body RequestBody requestBody);

    /**
     * 商品详情
     * @param requestBody
     * @return
     */
    @POST("api_new.php/shop/goodsInfo")
    Observable<ResultBean<CardInfoBean>> getGoodsInfo(
            @Body RequestBody requestBody);

    /**
     * 获取支付结果
     * @param requestBody
     * @return
     */
    @POST("api_new.php/shop/getPayResult")
    Observable<ResultBean> getPayResult(
            @Body RequestBody requestBody);

    /**
     * 购买商品（支付宝）
     * @param requestBody
     * @return
     */
    @POST("api_new.php/shop/go_pay")
    Observable<ResultBean<AliPayBean>> goPay(
            @Body RequestBody requestBody);


    /**
     * 购买商品（微信）
     * @param requestBody
     * @return
     */
    @POST("api_new.php/shop/go_pay_wx")
    Observable<ResultBean<WeChatPayBean>> goWxPay(
            @Body RequestBody requestBody);


    /**
     * 获取我的订单数据
     * @param requestBody
     * @return
     */
    @POST("api_new.php/member/my_order")
    Observable<ResultBean<List<BuyResponse.DataBean>>> getMyOrders(
            @Body RequestBody requestBody);

    /**
     * 获取我的更换电池数据
     * @param requestBody
     * @return
     */
    @POST("api_new.php/member/my_replace")
    Observable<ResultBean<List<ExchageBean>>> getMyExchanges(
            @Body RequestBody requestBody);


    /**
     * 绑定电池
     * @param requestBody
     * @return
     */
    @POST("api_new.php/member/bindBat")
    Observable<ResultBean> bindBat(
            @Body RequestBody requestBody);

    /**
     * 申请解绑
     * @param requestBody
     * @return
     */
    @POST("api_new.php/member/apply_untie")
    Observable<ResultBean> applyUntie(
            @Body RequestBody requestBody);

    /**
     * 绑定业务
     * @param requestBody
     * @return
     */
    @POST("api_new.php/busBind/bindBusiness")
    Observable<ResultBean> bindBusiness(
            @Body RequestBody requestBody);



    /**
     * 查询绑定业务订单
     * @param requestBody
     * @return
     */
    @POST("api_new.php/busBind/checkOrder")
    Observable<ResultBean<BuyBikeBean>> checkOrder(
            @Body RequestBody requestBody);

    /**
     * 修改密码
     * @param requestBody
     * @return
     */
    @POST("api_new.php/member/updateChangePassword")
    Observable<ResultBean> updatePassword(
            @Body RequestBody requestBody);

    /**
     * 修改登录密码
     * @param requestBody
     * @return
     */
    @POST("api_new.php/member/updateLoginPassword")
    Observable<ResultBean> updateLoginPassword(
            @Body RequestBody requestBody);
}
