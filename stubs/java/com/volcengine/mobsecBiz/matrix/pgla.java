package com.volcengine.mobsecBiz.matrix;

/**
 * Stand-in for the string-hiding security SDK (not served): it decodes nothing and answers null.
 */
public class pgla {
    public static Object a(int i, int j, long l, String s, Object o) {
        return null;
    }
}
