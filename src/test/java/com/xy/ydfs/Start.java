/*
 * Starts MainActivity under Robolectric, prints the loaded URL, then reads the file given by
 * -Dinput line by line. Each line names a page call, a tap, the back key or a dialog button. After
 * each line the main looper is idled, and the open dialog and whether the activity is finishing
 * are printed.
 */
package com.xy.ydfs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts MainActivity as Android would, with Robolectric as the host, then plays the
 * lines of the file named by -Dinput as the page and the player would, printing what each led to.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Routes Android log lines to standard output so they appear between the printed commands.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(ResourceUtil.getId(activity, "x5WebView"));
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
        gameSDK page = (gameSDK) shadowOf(webView).getJavascriptInterface("gameSDK");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("input")))) {
            System.out.println("> " + line);
            // Splits at the first space only, so "pay" followed by a JSON object keeps all of the
            // JSON, spaces included, in words[1]. Commands that take an argument need it after
            // that space.
            String[] words = line.split(" ", 2);
            // Read before the command, so ok and cancel need a dialog opened by an earlier line,
            // such as back.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            switch (words[0]) {
                case "setRoleInfo":
                    page.setRoleInfo(words[1]);
                    break;
                case "onRoleLevelUpgrade":
                    // The level must be a plain decimal integer.
                    page.onRoleLevelUpgrade(Integer.parseInt(words[1]));
                    break;
                case "pay":
                    page.pay(words[1]);
                    break;
                case "tap":
                    webView.performClick();
                    break;
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    break;
                case "ok":
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    break;
                case "cancel":
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                    break;
                default:
                    System.out.println("unknown line");
            }
            // Runs queued work, such as login reloads and dialog dismissals, before the state is
            // printed.
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Printed only while the latest dialog is still showing, so a cancelled dialog is not
            // reported again.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getMessage());
            }
            // Becomes true once ok has been pressed on the exit dialog.
            System.out.println("finishing: " + activity.isFinishing());
        }
    }
}
