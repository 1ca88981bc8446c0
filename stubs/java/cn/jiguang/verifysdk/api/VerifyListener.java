package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification one-key sign-in SDK (not served): the sign-in result, code 6000
 * with a login token on success.
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator, String operatorReturn);
}
