/*
 * Hosts a web-based game in an X5WebView and connects it to a platform SDK. On creation it
 * inflates the layout, finds the web view, initializes SYSDK with a fixed config and registers a
 * callback listener whose result codes drive login, loading the game URL with the login result as
 * query parameters, and exiting. Every lifecycle callback is forwarded to PluginManager after the
 * super call. The back key is routed to the platform exit flow. A separate permission path
 * requests phone-state and storage permissions and either continues to the same setup or shows a
 * blocking dialog that ends the process.
 */
package com.xy.ydfs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.s.core.plugin.PluginManager;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.xy.ydfs.permission.OnPermission;
import com.xy.ydfs.permission.Permission;
import com.xy.ydfs.permission.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity  {
    /**
     * Null until gotoMainActivity runs, so showHome must not be reached before that setup.
     */
    private X5WebView x5WebView;
    /**
     * showHome appends the query string directly, so this base must not already contain a query.
     */
    private String host = "https://web.example/game.html";
    /**
     * Used for SDK callback logs; showHome logs under the class name instead.
     */
    private String TAG = "SDKDemo";


    /**
     * Builds "?k1=v1&k2=v2&v=<seconds>" from the map; keys and values are URL-encoded, and HashMap
     * order is not fixed. An empty map still yields "?v=<seconds>".
     */
    private void showHome(Map<String, String> params) {
        StringBuilder b= new StringBuilder();
        b.append("?");
        for (Map.Entry<String,String> entry : params.entrySet()) {
            // Each pair ends with "&", which the trailing "v=" parameter then follows, so no
            // separator dangles.
            b.append(Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue()) + "&");
        }
        // Example: map {"a":"1"} at 1234567 ms gives "?a=1&v=1234", the seconds value varying the
        // URL on each load.
        String query=b.toString()+"v="+System.currentTimeMillis()/1000;
        x5WebView.loadUrl(host+query);
        Log.e(getLocalClassName(),host+query);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gotoMainActivity();
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        String[] permissions = new String[] {
            Manifest.permission.READ_PHONE_STATE
        };

        XXPermissions.with(this)
            .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
            .permission(Permission.Group.STORAGE, permissions)
            .request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    // all is true only when every requested permission was granted; a partial
                    // grant still leads to the dialog.
                    if (all) {
                     gotoMainActivity();
                    } else {
                        showMissingPermissionDialog();
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean never) {
                    showMissingPermissionDialog();
                }
            });
    }

    /**
     * 显示缺失权限提示
     */
    private void showMissingPermissionDialog() {
        StringBuilder builder = new StringBuilder();
        builder.append("游戏需要获取以下权限才能正常进行游戏");
        builder.append("\n1. 读取手机标识码需要电话许可权限");
        builder.append("\n2. 存储读取和写入权限");
        builder.append("\n请前往应用权限系统设置页面开启");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage(builder.toString());
        // Not cancelable, so the button is the only way out of this state.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("我知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // 前往系统设置页面
                        XXPermissions.gotoPermissionSettings(MainActivity.this);
                        finish();
                        System.exit(0);
                    }
                });
        alertDialog.show();
    }

    /**
     * 跳转到游戏界面
     */
    private void gotoMainActivity() {
        // Keeps the screen on and shows over the lock screen; onDestroy clears the same flags.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(ResourceUtil.getLayout(this, "activity_main"));
        x5WebView=findViewById(ResourceUtil.getId(this,"x5WebView"));
        // Tapping the web view starts login only while not logged in, giving a retry path after a
        // failed or skipped login.
        x5WebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SYSDKPlatform.getInstance().isLogined())
                {
                    SYSDKPlatform.getInstance().doLogin();
                }
            }
        });
        Map<String, String> config = new HashMap<>();
        config.put("name", "ydfs");  //游戏名
        config.put("shortName", "ydfs");  //游戏名拼音或首字母
        config.put("direction", "1"); //屏幕方向
        // Debug mode is set before init so it applies to the init call.
        SYSDK.getInstance().setDebug(false);
        SYSDK.getInstance().init(this, config);

        SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
            // Shared across callbacks but reset at the start of each, so codes without a case log
            // a null msg.
            private String msg = null;

            public void onCallBack(int code, Map<String, String> resultMap) {
                msg = null;

                // Codes 11, 12 and any others not listed fall to default and only log.
                switch (code)
                {
                    // Code 1 starts login right away; code 3 passes resultMap to showHome, which
                    // iterates it, so that map must not be null.
                    case 1:
                    SYSDKPlatform.getInstance().doLogin();
                    msg = "\u521D\u59CB\u5316\u6210\u529F\u56DE\u8C03";
                    break;
                    case 2:
                    msg = "\u521D\u59CB\u5316\u5931\u8D25\u56DE\u8C03";
                    break;
                    case 3:
                     showHome(resultMap);
                    msg = "\u767B\u5F55\u6210\u529F\u56DE\u8C03";
                    break;
                    case 4:
                    msg = "\u767B\u5F55\u5931\u8D25\u56DE\u8C03";
                    break;
                    case 5:
                    msg = "\u8D26\u53F7\u6CE8\u9500\u6210\u529F\u56DE\u8C03";
                    break;
                    case 6:
                    msg = "\u5E10\u53F7\u5207\u6362\u5931\u8D25\u56DE\u8C03";
                    break;
                    case 7:
                    msg = "\u652F\u4ED8\u6210\u529F\u56DE\u8C03";
                    break;
                    case 8:
                    msg = "\u652F\u4ED8\u5931\u8D25\u56DE\u8C03";
                    break;
                    case 9:
                    msg = "\u7B2C\u4E09\u65B9\u5E73\u53F0\u9000\u51FA\uFF0C\u8BF7\u76F4\u63A5\u9000\u51FA\u6E38\u620F";
                    // finish then System.exit ends the whole process; the break after it is never
                    // reached.
                    finish();
                    System.exit(0);
                    break;
                    case 10: {
                    msg = "\u6E38\u620F\u81EA\u5DF1\u9000\u51FA\uFF0C\u8BF7\u8C03\u8D77\u81EA\u5DF1\u7684\u9000\u51FA\u6846";
                    // MainActivity.this is needed because inside the anonymous listener "this" is
                    // the listener, not an Activity context.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle("\u63D0\u793A");
                    alertDialog.setMessage("\u786E\u8BA4\u9000\u51FA\u6E38\u620F\u5417\uFF1F");
                    alertDialog.setCancelable(true);
                    alertDialog.setPositiveButton("\u786E\u5B9A",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming only finishes the activity, unlike code 9, which also kills
                        // the process.
                        finish();
                    }
                });
                    alertDialog.setNegativeButton("\u53D6\u6D88",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                    alertDialog.show();
                }
                break;
                    case 13:
                    msg = "\u9632\u6C89\u8C1C\u67E5\u8BE2\u6210\u529F\u56DE\u8C03";
                    break;
                    case 14:
                    msg = "\u9632\u6C89\u8C1C\u67E5\u8BE2\u5931\u8D25\u56DE\u8C03";
                    break;
                default:
                    break;
                }
                // Runs for every code, matched or not, with the map shown as null when absent.
                Log.e(TAG, "msg:" + msg + "\t result:" + (resultMap != null ? resultMap.toString() : null));
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Every lifecycle override calls super first and then notifies PluginManager of the same
        // event.
        PluginManager.getInstance().onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PluginManager.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PluginManager.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PluginManager.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginManager.getInstance().onDestroy();
        // Undoes the window flags added in gotoMainActivity.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PluginManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PluginManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PluginManager.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PluginManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PluginManager.getInstance().onBackPressed();
    }
    /**
     * The back key is consumed and handed to the platform exit flow; returning true skips the
     * default handling, and other keys pass through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            SYSDKPlatform.getInstance().doExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
