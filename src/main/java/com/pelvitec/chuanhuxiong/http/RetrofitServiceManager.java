/*
 * Builds, once per process, the OkHttp client and Retrofit instance behind every service proxy,
 * and hands out proxies through create. The client gets timeouts, retries on connection failure,
 * the header interceptor, a network interceptor and body-level logging. Retrofit adds Gson
 * conversion and RxJava 3 call adapters so service methods can return Observables.
 */
package com.pelvitec.chuanhuxiong.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unicstar.oknet.okhttp.OkDomain;

public class RetrofitServiceManager {
    private final static String BASE_URL = "https://api.example/chx-api2/";
    private final static String DEBUG_PATH = "https://api.example/chx-api2/";
    /**
     * Timeouts are applied in seconds below: 10 to connect, 10 between reads and 30 for writes.
     */
    private final static int DEFAULT_CONNECT_TIME = 10;
    private final static int DEFAULT_READ_TIME = 10;
    private final static int DEFAULT_WRITE_TIME = 30;
    private final Retrofit retrofit;
    private final OkHttpClient okHttpClient;
    
    private RetrofitServiceManager(){
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkDomain receives the builder before any other setting is applied, along with the same
        // base URL that Retrofit uses.
        OkDomain.useOkDomain(builder,getBaseUrl());
        // BODY level logs full headers and bodies of both requests and responses.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep the auth token out of the request logs
        loggingInterceptor.redactHeader("token");
        // Application interceptors run in the order they are added, so TokenHeaderInterceptor adds
        // its headers before the logging interceptor sees the request. NetInterceptor is a network
        // interceptor and runs after both, once a connection has been chosen.
        okHttpClient = builder.retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIME,TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME,TimeUnit.SECONDS)
                .addInterceptor(new TokenHeaderInterceptor())
                .addNetworkInterceptor(new NetInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * The holder class loads only when getInstance is first called. Construction is therefore
     * lazy, and JVM class initialisation makes it run exactly once, even across threads.
     */
    private static class SingletonHolder{
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }
    public static RetrofitServiceManager getInstance(){
        return RetrofitServiceManager.SingletonHolder.INSTANCE;
    }
    /**
     * Each call returns a new proxy for the given interface, but every proxy shares this single
     * client and its connection pool.
     */
    public  <T> T create(Class<T> reqServer){
        return retrofit.create(reqServer);
    }

    private String getBaseUrl(){
        return BASE_URL;
    }
}
