package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SPlatformWrapper$5
  implements DialogInterface.OnClickListener
{
  final SPlatformWrapper wrapper;

  SPlatformWrapper$5(SPlatformWrapper paramSPlatformWrapper)
  {
    wrapper = paramSPlatformWrapper;
  }

  /**
   * Dismisses the dialog and notifies logout, then shows a toast asking the game to show its exit
   * dialog.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.wrapper.notifyLogout();
    Toast.makeText(SPlatformWrapper.activityOf(this.wrapper), "请显示游戏退出对话框", Toast.LENGTH_SHORT).show();
  }
}
