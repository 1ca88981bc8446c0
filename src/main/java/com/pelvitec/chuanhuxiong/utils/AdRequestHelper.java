/*
 * Posts JSON ad requests to a fixed endpoint through Retrofit and hands the outcome to a
 * CallbackHandler as a success flag plus a string, and offers helpers that pretty-print JSON to
 * Logcat in chunks. A static initializer builds one OkHttpClient with 15-second timeouts, one
 * Retrofit instance and one AdApiService when the class loads, and every sendAdRequest call reuses
 * them. printJson formats the text and then hands it to printLongLog, which splits long output.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class AdRequestHelper {

    private static final String TAG = "AdRequestHelper";

    /**
     * Both fields are final and set only in the static block, so the base URL and converter can
     * change only there.
     */
    private static final Retrofit retrofit;
    private static final AdApiService apiService;

    static {
        // 配置 OkHttpClient，设置连接超时和读取超时时间为15秒
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)  // 设置连接超时时间
                .readTimeout(15, TimeUnit.SECONDS)     // 设置读取超时时间
                .build();

        // 构建 Retrofit 实例，并设置 OkHttpClient
        retrofit = new Retrofit.Builder()
                .baseUrl("https://ad-api.example:8082/")  // 设置基础 URL
                .addConverterFactory(GsonConverterFactory.create())  // 添加 JSON 转换工厂
                .client(client)  // 使用自定义的 OkHttpClient
                .build();

        apiService = retrofit.create(AdApiService.class);
    }


    public static void printJson(String TAG,String json) {
        try {
            // JSON 格式化
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            // Invalid JSON makes the parser throw JsonSyntaxException, which is caught below, so
            // only the error line gets logged.
            JsonElement jsonElement = JsonParser.parseString(json);
            String formattedJson = gson.toJson(jsonElement);

            // 分段打印（避免日志截断）
            printLongLog(TAG,formattedJson);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "JSON 格式错误", e);
        }
    }

    public static void printLongLog(String TAG,String message) {
        // 安卓日志单条长度限制
        int maxLogSize = 3500;
        // Recursively logs 3500-character slices; an 8000-character message logs 3500, then 3500,
        // then 1000 characters. A null message throws NullPointerException here.
        if (message.length() > maxLogSize) {
            Log.e(TAG, message.substring(0, maxLogSize));
            printLongLog(TAG, message.substring(maxLogSize));
        } else {
            Log.e(TAG, message);
        }
    }

    public interface AdApiService {
        @Headers("Content-Type: application/json")
        @POST("newAdApi/ad")
        Call<ResponseBody> postAd(@Body RequestBody body);
    }

    public interface CallbackHandler {
        // 定义接口方法，用于处理结果
        void onResult(boolean isSuccess, String result);
    }

    /**
     * Builds an application/json body from the string as given and enqueues it, so the method
     * returns at once and the result arrives later in onResponse or onFailure.
     */
    public static void sendAdRequest(String json, CallbackHandler callbackHandler) {
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json"));

        apiService.postAd(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // Success needs a 2xx status and a non-null body, which is read once with
                    // string(); any other response reports its code, for example "请求失败，HTTP状态码:
                    // 404".
                    if (response.isSuccessful() && response.body() != null) {
                        String responseBody = response.body().string();
                        // 使用回调返回成功结果
                        callbackHandler.onResult(true, responseBody);
                    } else {
                        // 使用回调返回错误
                        String errorMessage = "请求失败，HTTP状态码: " + response.code();
                        callbackHandler.onResult(false, errorMessage);
                    }
                } catch (Exception e) {
                    // 使用回调返回异常信息
                    String errorMessage = "响应解析异常: " + e.getMessage();
                    // Reached when reading the body throws, and also when the handler's own
                    // success call throws, in which case the handler is called a second time with
                    // false.
                    Log.e(TAG, errorMessage);
                    callbackHandler.onResult(false, errorMessage);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // 使用回调返回网络请求失败的错误信息
                String errorMessage = "网络请求异常: " + t.getMessage();
                // Connection errors, 15-second timeouts and other transport failures land here
                // with the throwable's message.
                Log.e(TAG, errorMessage);
                callbackHandler.onResult(false, errorMessage);
            }
        });
    }
}
