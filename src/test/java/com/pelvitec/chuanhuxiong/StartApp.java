/*
 * Each pass of the loop waits for the current activity to start another, builds that one and
 * prints its visible text, until the screen reached is MainActivity. The first alert must be
 * agreed to before the loop, or no next screen would be started. print and printTexts walk the
 * view tree depth first and skip any subtree whose root is not VISIBLE.
 */
package com.pelvitec.chuanhuxiong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvitec.chuanhuxiong.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host, as the README says: the API stand-in, then the launcher activity
 * under Robolectric, following the screens a first-time user agrees through, printing each.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + server.baseUrl());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print("WelcomeActivity + AgreementDialog", latestAlert().getWindow().getDecorView());
        latestAlert().findViewById(R.id.tv_agree).performClick();
        while (!(screen instanceof MainActivity)) {
            Activity current = screen;
            // Polls the looper in one-second steps until the screen has queued its next start. The
            // peek leaves the intent in place for the read below.
            waitFor(() -> {
                idleFor(1000);
                return shadowOf(current).peekNextStartedActivity() != null;
            });
            // getNextStartedActivity consumes the intent, and the next activity class is loaded
            // from its component name.
            String next = shadowOf(current).getNextStartedActivity().getComponent().getClassName();
            screen = Robolectric.buildActivity(Class.forName(next).asSubclass(Activity.class)).setup().get();
            print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    /**
     * Depth first: an invisible view hides its whole subtree. Only TextViews with non-empty text
     * are printed, indented two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
