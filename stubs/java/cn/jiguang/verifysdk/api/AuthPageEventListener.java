package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification one-key sign-in SDK (not served): sign-in page events.
 */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String content);
}
