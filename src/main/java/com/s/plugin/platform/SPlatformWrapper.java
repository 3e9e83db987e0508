/*
 * Binds the TYRSDK channel SDK to the platform plugin base. It starts the SDK on the UI thread and
 * maps the SDK's numeric callback codes to the base class's success and failure notifications. It
 * also builds the SDK's pay and role-report objects from the roleInfo and payInfo state held by
 * the base. doLogin starts init first when the SDK is not yet initialized. Every lifecycle hook
 * except the permission result forwards to the SDK before calling super. Role data is reported as
 * create-role or join-server from setRoleInfo, and as an upgrade from onRoleLevelUpgrade.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.s.plugin.platform.base.BasePlatformWrapper;
import com.s.plugin.platform.data.Order;
import com.s.plugin.platform.data.PlatformErrors;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 公司接入方式
 */
public final class SPlatformWrapper extends BasePlatformWrapper {

    private static final String PLATFORM_SDK_VERSION = "1.0.0";

    @Override
    public String getPlatformName() {
        return "tyymb";
    }

    @Override
    public String getPlatformSDKVersion() {
        return PLATFORM_SDK_VERSION;
    }

	@Override
	protected void initSdk() {
		// 防止重复初始化
		if (!initStarted) {
			// Set before posting the Runnable, so a second call that arrives before init finishes
			// already sees it and does nothing.
			initStarted = true;

			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TYRSDK.getInstance().TYRInit(getActivity(), new TYRSDKListener() {
						@Override
						public void onInitChange(int code, String msg) {
							// Code 0 reports init failure with the SDK's message and 1 reports
							// success; any other code is ignored and nothing reaches the base.
							switch (code) {
								case 0:
									onInitFailed(PlatformErrors.initFailure(msg));
									break;
								case 1:
									onInitSuccess();
									break;
								default:
									break;
							}
						}

						@Override
						public void onLoginChange(int code, final TYRLoginBean tyrLoginBean) {
							// Login results are posted back to the UI thread before they reach the
							// base callbacks.
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {

									// Code 2 forwards the SDK's session id and token under the
									// keys uid and token; 3 reports a generic login failure; other
									// codes are dropped.
									switch (code) {
										case 2://登录成功
											Map<String,String> params = new HashMap<>();
											params.put("uid", tyrLoginBean.getsID());
											params.put("token", tyrLoginBean.getToken());
											onLoginSuccess(params);
											break;

										case 3:
											onLoginFailed(PlatformErrors.loginFailure());
											break;
										default:
											break;
									}
								}
							});
						}

						@Override
						public void onPayResult(int code, TYRPayBean tyrPayBean) {
							// Code 4 is success; 5 carries the SDK's own message, 6 a generic
							// failure and 7 a fixed unknown-error text. Unlike login, these run on
							// whatever thread the SDK calls back on.
							switch (code) {
								case 4:
									onPaySuccess();
									break;
								case 5:
									onPayFailed(PlatformErrors.payFailure(tyrPayBean.getMsg()));
									break;
								case 6:
									onPayFailed(PlatformErrors.payFailure());
									break;
								case 7:
									onPayFailed(PlatformErrors.payFailure("未知错误"));
									break;
								default:
									break;
							}
						}


                        @Override
                        public void onLogout() {
                            // The base is told about the logout first, and only then is a new
                            // login started through doLogin.
                            notifyLogout();//注销
                            doLogin();
                        }


                        @Override
                        public void onSwitchAccount(TYRLoginBean data) {

                        }
                    });
                }
			});
		}
	}

	/**
	 * loginRequested is set on both paths. Before initialization, initSdk is triggered instead of
	 * TYRSDK.login.
	 */
	@Override
	public void doLogin() {
		super.doLogin();
		loginRequested = true;
		if (!initialized) {
			initSdk();
		} else {
			TYRSDK.getInstance().login();
		}
	}

	/**
	 * Only asks the SDK to log out; no login is started from here.
	 */
	@Override
	public void doAccountSwitch() {
		super.doAccountSwitch();
		TYRSDK.getInstance().setLogout();

	}

	/**
	 * roleInfo must be non-null, since its fields are read directly. Values joined with an empty
	 * string are converted to text; for example, a roleLevel of 12 becomes "12".
	 */
	@Override
	protected void doPayWithOrder(Order order) {
		TYRPayGameParams params = new TYRPayGameParams();

		params.setRoleid(roleInfo.roleId); //角色ID
		params.setCporder_sn(order.orderId);//游戏cp自定义订单号
		params.setAmount(payInfo.amount);//计费点金额
		params.setProduct_name(payInfo.productName);//商品名称
		params.setBuyNum(payInfo.buyCount);//购买数量。
		params.setCoinNum(""+payInfo.coinNum);
		params.setProduct_id(payInfo.productId);
		params.setProduct_des(payInfo.productDescription);
		params.setRoleLevel(""+roleInfo.roleLevel);
		params.setRolename(roleInfo.roleName);
		params.setServerId(roleInfo.serverId);//区服id
		params.setServerName(roleInfo.serverName);//区服名字
		params.setVip(""+roleInfo.vipLevel);//角色VIP等级

		TYRSDK.getInstance().pay(params);
	}

	@Override
	public void doExit() {
		super.doExit();

		// The SDK decides which callback fires; channel exit and game exit map to separate base
		// notifications.
		TYRSDK.getInstance().onKeyDown(getActivity(), new ITYRBackCallBack() {
			@Override
			public void onChannelExcit() {
				notifyChannelExit();
			}

			@Override
			public void onGameExcit() {
                notifyGameExit();
			}
		});
	}

	/**
	 * super reads the info into roleInfo. isNewRole chooses between a create-role report and a
	 * join-server report.
	 */
	@Override
	public void setRoleInfo(Map<String, String> info) {
		super.setRoleInfo(info);
        if (roleInfo.isNewRole) {
			reportRoleInfo(UserUploadType.CREATE_ROLE);
		} else {
			reportRoleInfo(UserUploadType.JOIN_SERVER);
		}
	}

	@Override
	public void onRoleLevelUpgrade(int newLevel) {
		super.onRoleLevelUpgrade(newLevel);
		reportRoleInfo(UserUploadType.UPGRADE);
	}
	/**
	 * Every setter sits inside the try. If any read of roleInfo throws, for example when roleInfo
	 * is null, the catch fills empty strings with the same fixed party and attach texts and the
	 * same type, so the report is still sent.
	 */
	private void reportRoleInfo(UserUploadType infotype) {
		TYRUploadInfo uploadInfo = new TYRUploadInfo();
		try {
			uploadInfo.setRoleid(roleInfo.roleId);
			uploadInfo.setRolename(roleInfo.roleName);
			uploadInfo.setRolelevel(""+roleInfo.roleLevel);
			uploadInfo.setZoneid(roleInfo.serverId);
			uploadInfo.setZonename(roleInfo.serverName);
			uploadInfo.setBalance(""+roleInfo.balance);
			uploadInfo.setVip(""+roleInfo.vipLevel);
			uploadInfo.setPartyname("无帮派");
			uploadInfo.setAttach("原始数据");
			uploadInfo.setType(infotype);
		} catch (Exception e1) {
			uploadInfo.setRoleid("");
			uploadInfo.setRolename("");
			uploadInfo.setRolelevel("");
			uploadInfo.setZoneid("");
			uploadInfo.setZonename("");
			uploadInfo.setBalance("");
			uploadInfo.setVip("");
			uploadInfo.setPartyname("无帮派");
			uploadInfo.setAttach("原始数据");
			uploadInfo.setType(infotype);
		}
		TYRSDK.getInstance().reportedRoleInfo(uploadInfo);
	}
    @Override
    protected void onPlatformReady() {
        // Signals readiness to the base through notifyState with the code 2.
        notifyState(2);
    }
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }

	@Override
	protected void onResume() {
		// The SDK is called first and super second. The same order holds in every forwarding hook
		// below except onRequestPermissionsResult.
		TYRSDK.getInstance().onResume(getActivity());
		super.onResume();
	}

	@Override
	protected void onPause() {
		TYRSDK.getInstance().onPause(getActivity());
		super.onPause();
	}

	@Override
	protected void onStop() {
		TYRSDK.getInstance().onStop(getActivity());
		super.onStop();
	}

	@Override
	protected void onStart() {
		TYRSDK.getInstance().onStart(getActivity());
		super.onStart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, getActivity());
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		TYRSDK.getInstance().onNewIntent(newIntent, getActivity());
		super.onNewIntent(newIntent);
	}

	@Override
	public void onDestroy() {
		TYRSDK.getInstance().onDestroy(getActivity());
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		TYRSDK.getInstance().onRestart(getActivity());
		super.onRestart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		TYRSDK.getInstance().onConfigurationChanged(newConfig, getActivity());
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// super is not called here, so the base log line for permission results is not written.
		TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, getActivity());
	}

    /**
     * Click handler for an exit dialog: it dismisses the dialog, notifies the base of a logout,
     * then shows a short toast. Being a static nested class, it keeps the wrapper in an explicit
     * field.
     */
    static final class ExitDialogListener implements DialogInterface.OnClickListener {

        final SPlatformWrapper wrapper;

        ExitDialogListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            this.wrapper.notifyLogout();
            Toast.makeText(this.wrapper.getActivity(), "请显示游戏退出对话框", Toast.LENGTH_SHORT).show();
        }
    }
}
