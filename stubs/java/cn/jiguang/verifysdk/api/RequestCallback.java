package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification one-key sign-in SDK (not served): result of a request.
 */
public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
