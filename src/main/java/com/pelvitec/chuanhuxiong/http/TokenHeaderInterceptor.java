/*
 * Adds client and device headers to every outgoing request, plus a token header when a saved login
 * holds a non-empty token. The stored login and oaid are read on each request rather than cached
 * here, so a change to them applies to the next call without rebuilding the client.
 */
package com.pelvitec.chuanhuxiong.http;

import android.os.Build;

import com.pelvitec.chuanhuxiong.MyApplication;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LoginEntity loginEntity = (LoginEntity) SPUtil.getObject(MyApplication.getApplication().getApplicationContext(),"login");
        // oaid defaults to an empty string, so the oaid header is always sent and is empty when
        // nothing is stored.
        String oaid = SPUtil.getString(MyApplication.getApplication().getApplicationContext(),"oaid","");
        // The token header is added only when the stored login, its token entity and a non-empty
        // token are all present. Otherwise the else branch sends the same headers without a token.
        if (loginEntity != null && loginEntity.getTokenEntity() != null && !loginEntity.getTokenEntity().getToken().isEmpty()){
            String token = loginEntity.getTokenEntity().getToken();
            // addHeader appends rather than replaces, so a request that already carries one of
            // these names goes out with both values.
            Request request2 = request.newBuilder()
                    .addHeader("token", token)
                    .addHeader("appVersion", "1.6.2")
                    .addHeader("modelType", "1")
                    .addHeader("deviceModel", Build.BRAND + " "+Build.MODEL)
                    .addHeader("systemVersion", Build.VERSION.RELEASE)
                    .addHeader("Content-Type","application/json")
                    .addHeader("language","zh")
                    .addHeader("oaid",oaid)
                    .build();
            return chain.proceed(request2);
        }else {
            Request request2 = request.newBuilder()
                    .addHeader("appVersion", "1.6.2")
                    .addHeader("modelType", "1")
                    .addHeader("deviceModel", Build.BRAND + " "+Build.MODEL)
                    .addHeader("systemVersion", Build.VERSION.RELEASE)
                    .addHeader("Content-Type","application/json")
                    .addHeader("language","zh")
                    .addHeader("oaid",oaid)
                    .build();
            return chain.proceed(request2);
        }
    }
}
