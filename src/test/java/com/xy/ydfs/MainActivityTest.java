/*
 * Boots MainActivity under Robolectric for each test and idles the main looper so the init and
 * guest login finish and the page URL is loaded. The tests then play the page's calls through its
 * "gameSDK" interface, channel answers through TYRSDK, taps, key presses and lifecycle steps. They
 * check the log lines under tag "SDKDemo", the last loaded URL, and what TYRSDK recorded. Both
 * singletons are reset first so that each test starts with new plugins and a new channel SDK.
 */
package com.xy.ydfs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.s.core.plugin.Plugin;
import com.s.core.plugin.PluginManager;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.core.TYRSDK;
import com.xy.ydfs.permission.OnPermission;
import com.xy.ydfs.permission.Permission;
import com.xy.ydfs.permission.XXPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's flows, each through MainActivity as the app joins it, with the channel's stand-in in
 * stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every value is a string; RoleInfo and PayInfo parse the numbers and the boolean from it.
     */
    static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"3\",\"serverId\":\"s1\","
            + "\"serverName\":\"one\",\"balance\":\"50\",\"vipLevel\":\"2\",\"isNewRole\":\"true\"}";
    static final String PAY = "{\"orderId\":\"o1\",\"amount\":\"6\",\"productName\":\"gems\",\"buyCount\":\"1\","
            + "\"coinNum\":\"60\",\"productId\":\"p1\",\"productDescription\":\"60 gems\"}";

    private ActivityController<MainActivity> controller;
    private WebView webView;
    private gameSDK page;

    @Before
    public void start() {
        ReflectionHelpers.setStaticField(PluginManager.class, "instance", null);
        ReflectionHelpers.setStaticField(TYRSDK.class, "instance", null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the queued init and login answers before the view and its interface are read.
        shadowOf(Looper.getMainLooper()).idle();
        webView = controller.get().findViewById(ResourceUtil.getId(controller.get(), "x5WebView"));
        page = (gameSDK) shadowOf(webView).getJavascriptInterface("gameSDK");
    }

    private String url() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag("SDKDemo");
    }

    private String lastLog() {
        return logs().get(logs().size() - 1).msg;
    }

    @Test
    public void startInitsAndLogsInToTheGameUrl() {
        // The first log is the init-success callback, whose result is null.
        assertEquals("msg:初始化成功回调\t result:null", logs().get(0).msg);
        // After the guest login, the page URL carries the uid, the token and a numeric v.
        assertTrue(url(), url().matches("https://web\\.example/game\\.html\\?uid=guest-[-0-9a-f]+&token=[-0-9a-f]+&v=\\d+"));
        // The uid and token contain URL-reserved characters, and reading them back unchanged shows
        // they were encoded into the reloaded URL.
        TYRSDK.getInstance().listener.onLoginChange(2, new TYRLoginBean("a&b=c", "t+/ ?#"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a&b=c", Uri.parse(url()).getQueryParameter("uid"));
        assertEquals("t+/ ?#", Uri.parse(url()).getQueryParameter("token"));
    }

    @Test
    public void tapLogsInOnlyWhileNobodyIs() {
        String before = url();
        // A login failure logs code 4. The first tap then logs in again and reloads; a second tap
        // while logged in adds no log line.
        TYRSDK.getInstance().listener.onLoginChange(3, null);
        assertEquals("msg:登录失败回调\t result:{msg=登录失败}", lastLog());
        webView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, url());
        int count = logs().size();
        webView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, logs().size());
    }

    @Test
    public void roleInfoIsReportedAsCreateOrJoin() {
        // isNewRole true is reported as CREATE_ROLE and false as JOIN_SERVER. serverId maps to
        // zoneid and vipLevel to vip.
        page.setRoleInfo(ROLE);
        assertEquals("{roleid=r1, rolename=hero, rolelevel=3, zoneid=s1, zonename=one, balance=50, vip=2, "
                + "partyname=无帮派, attach=原始数据, type=CREATE_ROLE}", TYRSDK.getInstance().roleInfo.toString());
        page.setRoleInfo(ROLE.replace("true", "false"));
        assertTrue(TYRSDK.getInstance().roleInfo.toString().endsWith("type=JOIN_SERVER}"));
    }

    @Test
    public void levelUpgradeIsReportedWithTheNewLevel() {
        page.setRoleInfo(ROLE);
        // Only the level and the type change; the other fields come from the role that was set
        // before.
        page.onRoleLevelUpgrade(4);
        assertEquals("{roleid=r1, rolename=hero, rolelevel=4, zoneid=s1, zonename=one, balance=50, vip=2, "
                + "partyname=无帮派, attach=原始数据, type=UPGRADE}", TYRSDK.getInstance().roleInfo.toString());
    }

    @Test
    public void payGoesToTheChannelAndItsAnswerToTheGame() {
        page.setRoleInfo(ROLE);
        // The channel's pay map joins the pay fields (orderId becomes cporder_sn) with the role.
        // The channel's default answer fails with its own message; setPayAnswer(4) makes the next
        // pay succeed.
        page.pay(PAY);
        assertEquals("{roleid=r1, cporder_sn=o1, amount=6, product_name=gems, buyNum=1, coinNum=60, product_id=p1, "
                + "product_des=60 gems, roleLevel=3, rolename=hero, serverId=s1, serverName=one, vip=2}",
                TYRSDK.getInstance().payParams.toString());
        assertEquals("msg:支付失败回调\t result:{msg=unpaid: no billing here}", lastLog());
        TYRSDK.getInstance().setPayAnswer(4);
        page.pay(PAY);
        assertEquals("msg:支付成功回调\t result:null", lastLog());
    }

    private AlertDialog back() {
        // A back key-down opens the exit dialog, which is then read as the latest one shown.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void backShowsTheExitDialogThatCancelsOrFinishes() {
        AlertDialog dialog = back();
        assertEquals("确认退出游戏吗？", shadowOf(dialog).getMessage());
        // The negative button closes the dialog without finishing the activity, while the positive
        // button of a new dialog does finish it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(controller.get().isFinishing());
        back().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void channelLogoutTellsTheGameAndLogsInAgain() {
        String before = url();
        // A channel logout logs code 5 at once. After idling, a new login reloads the page with
        // the same uid but a different token.
        TYRSDK.getInstance().setLogout();
        assertEquals("msg:账号注销成功回调\t result:null", lastLog());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, url());
        assertTrue(url().startsWith(before.substring(0, before.indexOf("&token="))));
    }

    @Test
    public void lifecycleReachesEveryPlugin() {
        final StringBuilder calls = new StringBuilder();
        // A plugin added after start still receives pause, stop and destroy, in that order.
        PluginManager.getInstance().addPlugin(new Plugin() {
            @Override
            protected void onPause() {
                calls.append("pause ");
            }

            @Override
            protected void onStop() {
                calls.append("stop ");
            }

            @Override
            protected void onDestroy() {
                calls.append("destroy");
            }
        });
        controller.pause().stop().destroy();
        assertEquals("pause stop destroy", calls.toString());
    }

    @Test
    public void permissionRequestChecksTheManifestAndAnswersGrantedAtOnce() {
        try {
            // CAMERA is not in the manifest, so request throws before the null callback is
            // touched.
            XXPermissions.with(controller.get()).permission(new String[] {Manifest.permission.CAMERA}).request(null);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith(Manifest.permission.CAMERA));
        }
        // With both storage permissions granted, request answers synchronously with 2 names and
        // all set to true.
        shadowOf(controller.get().getApplication()).grantPermissions(Permission.Group.STORAGE);
        final StringBuilder answer = new StringBuilder();
        XXPermissions.with(controller.get()).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                answer.append(granted.size()).append(all);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                answer.append("denied");
            }
        });
        assertEquals("2true", answer.toString());
    }
}
