package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification one-key sign-in SDK (not served): a privacy link of the sign-in
 * page.
 */
public class PrivacyBean {
    public PrivacyBean(String name, String url, String separator) {
    }
}
