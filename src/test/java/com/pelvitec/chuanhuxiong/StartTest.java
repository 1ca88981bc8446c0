/*
 * Checks the first-run agreement on WelcomeActivity. Agreeing stores is_agree true, starts
 * AdsActivity and finishes. Declining, once is_agree is reset, stores false and starts
 * No_MainActivity.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvitec.chuanhuxiong.activity.AdsActivity;
import com.pelvitec.chuanhuxiong.activity.No_MainActivity;
import com.pelvitec.chuanhuxiong.activity.WelcomeActivity;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestCase {

    @Test
    public void firstRunAgreeGoesToSplashAndDeclineToBasicMode() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        latestAlert().findViewById(R.id.tv_agree).performClick();
        assertTrue(SPUtil.getBoolean(welcome, "is_agree", false));
        assertEquals(AdsActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Clears the stored agreement, so the dialog shows again.
        SPUtil.putBoolean(welcome, "is_agree", false);
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        latestAlert().findViewById(R.id.tv_cancel).performClick();
        assertFalse(SPUtil.getBoolean(again, "is_agree", true));
        assertEquals(No_MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
