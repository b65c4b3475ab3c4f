/*
 * Builds Retrofit services for ApiService calls on one shared OkHttpClient, created when the class
 * loads. Each request passes three application interceptors in the order they were added.
 * ParamSignInterceptor adds the timestamp, token and signature to form bodies, and
 * CookieInterceptor hands the request on and stores cookies from the reply. HeaderInterceptor,
 * closest to the network, replaces the Cookie header with the stored cookies. Token, clock offset
 * and cookies are read from PrefUtils, so each request uses whatever was last saved there.
 */
package com.example.fullenergy.http;

import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.SignUtils;

import java.io.IOException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RetrofitClient {
    /**
     * Created once in the static initializer and reused by every service, so all calls share its
     * connection pool, timeouts and interceptors.
     */
    private static OkHttpClient okHttpClient;

    static {
        initClient();
    }

    /**
     * 通过预留的接口创建服务类
     *
     * @param service
     * @param <T>
     * @return
     */
    public static <T> T createService(Class<T> service) {
        // 基于Retrofit类创建，Builder中的变量baseUrl为必填
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // A new Retrofit instance is built on each call, but every one wraps the same
        // okHttpClient.
        return retrofit.create(service);
    }



    /**
     * Called only from the static block, which class initialization runs once; the double null
     * check leaves an existing client untouched.
     */
    private static void initClient() {
        if (null == okHttpClient) {
            synchronized (RetrofitClient.class) {
                if (null == okHttpClient) {
                    // A connect may take up to 30 seconds, and each read or write up to 20. On
                    // expiry a SocketTimeoutException is raised, which ProgressDialogSubscriber
                    // reports as a timeout.
                    okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new ParamSignInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(new CookieInterceptor())
                            .addInterceptor(new HeaderInterceptor())
                            .build();
                }
            }
        }
    }

    /**
     * 设置公共参数的Interceptor
     */
    public static class ParamSignInterceptor implements Interceptor {
        /**
         * Only FormBody requests are signed; any other body, or none, passes through with its
         * content unchanged.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            RequestBody oldBody = request.body();

            RequestBody newBody;

            if (oldBody instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                // 1、封装新的参数
                FormBody formBody = (FormBody) oldBody;

                // 原生参数
                TreeMap<String, String> treeMap = new TreeMap<>();
                // The TreeMap sorts fields by name, which gives SignUtils a fixed order to sign. A
                // name that appears twice keeps only its last value in the map.
                for (int i = 0; i < formBody.size(); i++) {
                    treeMap.put(formBody.name(i), formBody.value(i));
                }

                // 2、签名（自己的业务逻辑方法）
                long timestamp = System.currentTimeMillis() - PrefUtils.getLong("CheckTime", 0L);
                // The timestamp is device time minus the stored CheckTime offset in milliseconds.
                // For example, a device clock of 100,000 and a CheckTime of 3,000 give 97,000;
                // with no stored offset the raw device time is used. Timestamp and token go into
                // the map before signing, so the signature covers them.
                treeMap.put("timestamp", "" + timestamp);
                treeMap.put("token", PrefUtils.getString("Token"));
                String sign = SignUtils.signParams(treeMap);

                // Original fields are copied in their sent order, and the extra fields are
                // appended after them.
                for (int i = 0; i < formBody.size(); i++) {
                    builder.add(formBody.name(i), formBody.value(i));
                }

                // Reuses the same timestamp value that was signed, so the sent field matches the
                // signed one.
                builder.add("timestamp", "" + timestamp);
                builder.add("token", PrefUtils.getString("Token"));

                // The signature and platform fields are added after signing, so they are not part
                // of the signed data.
                builder.add("keys[data_sign]", sign);
                builder.add("keys[plat]", "PLAT_KEY_PLACEHOLDER");

                newBody = builder.build();
            } else {
                // Non-form bodies, such as JSON or a multipart upload, are sent without timestamp,
                // token or signature.
                newBody = oldBody;
            }

            // 3、新的请求（没有请求体时沿用原请求）
            Request newRequest = newBody != null
                    ? request.newBuilder().post(newBody).build()
                    : request;
            // 4、执行请求
            return chain.proceed(newRequest);
        }
    }

    /*
    *  发送请求时将保存在SharedPreferences的cookie发送出去
    * */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Removing first leaves exactly one Cookie header, holding the string
            // CookieInterceptor last saved.
            Request request = chain.request().newBuilder().removeHeader("Cookie")
                    .addHeader("Cookie", PrefUtils.getCookies())
                    .build();
            return chain.proceed(request);
        }
    }

    /*
    *  请求以后得到的消息，将cookie另外加以保存
    * */
    private static class CookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Proceeds first, so the stored cookies are updated from the reply before it is
            // returned to the caller.
            Response originalResponse = chain.proceed(chain.request());
            //这里获取请求返回的cookie
            if (!originalResponse.headers("set-cookie").isEmpty()) {
                // Observable.from with no scheduler emits synchronously, so the buffer is complete
                // before toString is read below.
                final StringBuffer cookieBuffer = new StringBuffer();
                Observable.from(originalResponse.headers("set-cookie"))
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                // Keeps only the name=value part before the first ';' and drops
                                // attributes such as path. For example, 'a=1; path=/' and 'b=2;
                                // HttpOnly' join to 'a=1;b=2;'.
                                String[] cookieArray = s.split(";");
                                return cookieArray[0];
                            }
                        })
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                cookieBuffer.append(s).append(";");
                            }
                        });

                String cookies = cookieBuffer.toString();
                // 只保存包含 api_mobile 的 cookie
                if (cookies.contains("api_mobile")) {
                    PrefUtils.setCookies(cookieBuffer.toString());
                }
            }
            return originalResponse;
        }
    }

}
