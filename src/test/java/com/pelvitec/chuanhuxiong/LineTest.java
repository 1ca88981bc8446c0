/*
 * Drives the line picker and the mode picker. SpeedLineActivity lists an auto row followed by one
 * row per server line, ticks the line it was given, returns the tapped line as its result, sends
 * some lines through login and then SVIP purchase, and measures latency per row. open() starts the
 * screen with an optional preselected line and waits for the list to fill; the other helpers read
 * a row's tick icon or delay text. SpeedModeActivity returns a mode number in its result intent,
 * either the one it was started with or the one tapped.
 */
package com.pelvitec.chuanhuxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvitec.chuanhuxiong.activity.LoginActivity;
import com.pelvitec.chuanhuxiong.activity.SpeedLineActivity;
import com.pelvitec.chuanhuxiong.activity.SpeedModeActivity;
import com.pelvitec.chuanhuxiong.activity.VipActivity;
import com.pelvitec.chuanhuxiong.entity.SpeedLineEntity;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LineTest extends AppTestCase {

    /**
     * Passes the line as the "line" extra (null means none). Returns once the list has
     * server.lines.size() + 1 rows, the extra one being the auto row at position 0.
     */
    private static SpeedLineActivity open(SpeedLineEntity passed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedLineActivity.class).putExtra("line", passed);
        SpeedLineActivity line = Robolectric.buildActivity(SpeedLineActivity.class, intent).setup().get();
        waitFor(() -> count(line, R.id.recycler_view) == server.lines.size() + 1);
        return line;
    }

    /**
     * Returns the resource id of the selection icon drawn on the given row.
     */
    private static int tick(Activity activity, int position) {
        return drawable((ImageView) row(activity, R.id.recycler_view, position).findViewById(R.id.iv_line_selected));
    }

    @Test
    public void linesListUnderAutoRowAndPickingOneReturnsIt() {
        SpeedLineEntity japan = new SpeedLineEntity();
        // Only the country is copied, so the screen must match the preselected line by country
        // alone.
        japan.setCountry(server.lines.get(1).country);
        SpeedLineActivity line = open(japan);
        assertEquals("自动选择最优路线", ((TextView) row(line, R.id.recycler_view, 0).findViewById(R.id.tv_speed_line)).getText().toString());
        assertEquals(R.drawable.ic_unselected, tick(line, 0));
        assertEquals(R.drawable.ic_selected, tick(line, 2));

        row(line, R.id.recycler_view, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(line).getResultCode());
        SpeedLineEntity chosen = (SpeedLineEntity) shadowOf(line).getResultIntent().getSerializableExtra("line");
        assertEquals(server.lines.get(0).country, chosen.getCountry());
        assertEquals(server.lines.get(0).config, SPUtil.getString(line, "config_new", null));
        assertTrue(line.isFinishing());
    }

    @Test
    public void svipLineNeedsLoginThenSvip() throws Exception {
        SpeedLineActivity anonymous = open(null);
        row(anonymous, R.id.recycler_view, 3).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(anonymous).getComponent().getClassName());

        // Drops the LoginTypeUtils singleton, so state left by the anonymous tap does not carry
        // into the signed-in run.
        reset(LoginTypeUtils.class, "mInstance");
        signIn("13900000051");
        SpeedLineActivity line = open(null);
        idleFor(500);
        row(line, R.id.recycler_view, 3).performClick();
        // Signed in but without SVIP, the tap raises an alert. Its agree opens VipActivity with
        // packageType 1 and closes the line list.
        latestAlert().findViewById(R.id.tv_agree).performClick();
        Intent vip = nextStarted(line);
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(1, vip.getIntExtra("packageType", 0));
        assertTrue(line.isFinishing());
    }

    @Test
    public void latencyTestShowsEachLinesFigure() {
        SpeedLineActivity line = open(null);
        // iv_right starts the latency test. The wait polls in one-second steps until the last row
        // shows a figure.
        line.findViewById(R.id.iv_right).performClick();
        waitFor(() -> {
            idleFor(1000);
            return rowDelay(line, server.lines.size()) != null;
        });
        // The auto row measures the fastest line; each line's row its own (plus up to 9 ms).
        for (int i = 0; i <= server.lines.size(); i++) {
            int latency = server.lines.get(Math.max(i - 1, 0)).latency;
            int shown = Integer.parseInt(rowDelay(line, i).replace("ms", ""));
            assertTrue(shown + " on row " + i, shown >= latency && shown < latency + 10);
        }

        // The line list was lost to an outage: the figures that come back have no rows to fill.
        ActivityController<SpeedLineActivity> empty = Robolectric.buildActivity(SpeedLineActivity.class);
        duringOutage("api/sproutelink/getList", () -> {
            empty.setup();
            runFor(500);
        });
        empty.get().findViewById(R.id.iv_right).performClick();
        runFor(1000);
        assertEquals(0, count(empty.get(), R.id.recycler_view));
    }

    /**
     * Returns the delay text, or null while the view is hidden; null means the row has no figure
     * yet.
     */
    private static String rowDelay(SpeedLineActivity line, int position) {
        TextView delay = row(line, R.id.recycler_view, position).findViewById(R.id.tv_delay_time);
        return delay.getVisibility() == android.view.View.VISIBLE ? delay.getText().toString() : null;
    }

    @Test
    public void modeReturnsStartingModeUntouchedOrTheTappedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedModeActivity.class).putExtra("mode", 2);
        SpeedModeActivity untouched = Robolectric.buildActivity(SpeedModeActivity.class, intent).setup().get();
        // Finishing without a tap must still set a result carrying the starting mode, here 2.
        untouched.finish();
        assertEquals(2, shadowOf(untouched).getResultIntent().getIntExtra("mode", 0));
        SpeedModeActivity tapped = Robolectric.buildActivity(SpeedModeActivity.class, intent).setup().get();
        // The intelligence option is mode 1. Tapping it sets the result and finishes the screen at
        // once.
        tapped.findViewById(R.id.lay_mode_intelligence).performClick();
        assertEquals(1, shadowOf(tapped).getResultIntent().getIntExtra("mode", 0));
        assertTrue(tapped.isFinishing());
    }
}
