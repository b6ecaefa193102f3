/*
 * Drives MainActivity under Robolectric through launching, key presses and language switching, and
 * checks the labels, toasts, vibration and the frame handed to the infrared service. The start
 * helper builds an activity through setup, so each test works on a resumed, visible activity. Only
 * keySendsItsFrameAt38kHz installs ShadowConsumerIrManager, which reports an emitter and keeps the
 * last transmission for reading back. The language test relies on SharedPreferences written by one
 * activity being read by a later one in the same test.
 */
package com.ralmevan.irdemo;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Casts to TextView, so the id must name a TextView or the cast throws.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherStartsMainActivityWithChineseLabels() {
        // The manifest's launcher entry must resolve to MainActivity, and that same intent then
        // starts the activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralmevan.irdemo");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("退出", text(activity, R.id.tv1));
        assertEquals("总数", text(activity, R.id.tv9));
        assertEquals("English", text(activity, R.id.la_tv));
    }

    @Test
    public void withoutEmitterKeysSendNothing() {
        MainActivity activity = start();
        // With no shadow installed, startup is expected to toast that infrared is unsupported.
        assertEquals("本机不支持红外！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_1).performClick();
        // A key press then only toasts the init failure, and the vibrator stays off.
        assertEquals("红外线初始化失败，请重新打开程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    @Config(shadows = ShadowConsumerIrManager.class)
    public void keySendsItsFrameAt38kHz() {
        MainActivity activity = start();
        // Shadow.extract gives the shadow instance behind the real service, so its recorded fields
        // can be read.
        ShadowConsumerIrManager ir = Shadow.extract(activity.getSystemService(Context.CONSUMER_IR_SERVICE));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        ShadowVibrator shadowVibrator = shadowOf(vibrator);

        int[] ids = {R.id.esc_ib, R.id.btn_1};
        String[] codes = {"38", "08"};
        for (int i = 0; i < ids.length; i++) {
            // Cancelling first means isVibrating reflects only this iteration's click, not the
            // previous one.
            vibrator.cancel();
            activity.findViewById(ids[i]).performClick();
            assertTrue(shadowVibrator.isVibrating());
            assertEquals(100, shadowVibrator.getMilliseconds());
            // For example, the second pass clicks btn_1 and expects code "08" sent at 38000 Hz
            // with the same pattern PatternUtil builds.
            assertEquals(38000, ir.frequency);
            assertArrayEquals(PatternUtil.pattern(codes[i]), ir.pattern);
        }
        // Because an emitter is reported, no toast may have appeared at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void languageSwitchIsKeptAcrossRestart() {
        // The click switches to English and is expected to store "en" under key "la" in
        // preferences file "la".
        start().findViewById(R.id.la_tv).performClick();
        assertEquals("en", RuntimeEnvironment.getApplication()
                .getSharedPreferences("la", Context.MODE_PRIVATE).getString("la", null));

        // A fresh activity must read the stored choice and show English labels, with la_tv
        // offering Chinese.
        MainActivity restarted = start();
        assertEquals("ESC", text(restarted, R.id.tv1));
        assertEquals("Total", text(restarted, R.id.tv9));
        assertEquals("中文", text(restarted, R.id.la_tv));

        // A second click switches back to Chinese on the same activity.
        restarted.findViewById(R.id.la_tv).performClick();
        assertEquals("退出", text(restarted, R.id.tv1));
        assertEquals("English", text(restarted, R.id.la_tv));
    }
}
