/*
 * Drives a fresh SPlatformWrapper through the channel SDK's listener and checks the codes that
 * SYSDKPlatform hands to the game, recorded as "code map" strings. Each test resets both
 * singletons, registers the wrapper, sets the game listener and attaches an activity. Idling the
 * main looper delivers the queued channel answers.
 */
package com.s.plugin.platform;

import android.app.Activity;
import android.os.Looper;

import com.s.core.plugin.PluginManager;
import com.sy.framework.platform.SYSDKPlatform;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform's rules and error paths, with the game's callback codes as SYSDKPlatform hands them on.
 */
@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {

    private final List<String> codes = new ArrayList<>();
    private final SPlatformWrapper wrapper = new SPlatformWrapper();

    /** Attached: the channel's init is started, its answer not yet delivered. */
    @Before
    public void attach() {
        // The notification center is not reset, but setListener replaces the previous test's
        // listener on each key, so codes only sees this test's notices.
        ReflectionHelpers.setStaticField(PluginManager.class, "instance", null);
        ReflectionHelpers.setStaticField(TYRSDK.class, "instance", null);
        PluginManager.getInstance().addPlugin(wrapper);
        SYSDKPlatform.getInstance().setListener((code, resultMap) -> codes.add(code + " " + resultMap));
        // attach runs initSdk, and the channel's init answer waits on the main looper.
        PluginManager.getInstance().attachActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void initFailureIsReportedAndInitIsNotStartedAgain() {
        TYRSDKListener channel = TYRSDK.getInstance().listener;
        // An init answer of 0 with a message gives code 2 carrying that message. The same listener
        // object after doLogin shows that init was not started again.
        channel.onInitChange(0, "no network");
        wrapper.doLogin();
        assertSame(channel, TYRSDK.getInstance().listener);
        assertEquals("[2 {msg=no network}]", codes.toString());
    }

    @Test
    public void loginAskedBeforeInitEndedIsDoneOnceInitEnds() {
        // Before the looper idles nothing is reported; afterwards init success (1) comes first and
        // the resumed guest login (3) second.
        wrapper.doLogin();
        assertTrue(codes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, codes.size());
        assertEquals("1 null", codes.get(0));
        assertTrue(codes.get(1), codes.get(1).startsWith("3 {uid=guest-"));
    }

    @Test
    public void loginFailureGivesCode4AndNoUser() {
        shadowOf(Looper.getMainLooper()).idle();
        wrapper.doLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SYSDKPlatform.getInstance().isLogined());
        // A login answer of 3 clears the user and sends code 4 with the default message.
        TYRSDK.getInstance().listener.onLoginChange(3, null);
        assertFalse(SYSDKPlatform.getInstance().isLogined());
        assertEquals("4 {msg=登录失败}", codes.get(codes.size() - 1));
    }

    @Test
    public void levelUpgradeBeforeRoleInfoReportsEmptyFields() {
        // Before any setRoleInfo, the upgrade is still reported, with every role field empty.
        wrapper.onRoleLevelUpgrade(5);
        assertEquals("{roleid=, rolename=, rolelevel=, zoneid=, zonename=, balance=, vip=, partyname=无帮派, "
                + "attach=原始数据, type=UPGRADE}", TYRSDK.getInstance().roleInfo.toString());
    }

    @Test
    public void payAnswersGiveCodes7And8WithTheirMessages() {
        wrapper.setRoleInfo(Collections.singletonMap("roleId", "r1"));
        // Answer 4 gives code 7. Answers 5 to 7 give code 8 with, in turn, the channel's message,
        // the default message and another fixed one.
        for (int answer = 4; answer <= 7; answer++) {
            TYRSDK.getInstance().setPayAnswer(answer);
            wrapper.doPay(Collections.singletonMap("orderId", "o1"));
        }
        assertEquals("[7 null, 8 {msg=unpaid: no billing here}, 8 {msg=支付失败}, 8 {msg=未知错误}]", codes.toString());
    }
}
