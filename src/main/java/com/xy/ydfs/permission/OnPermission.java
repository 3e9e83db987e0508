package com.xy.ydfs.permission;

import java.util.List;

/**
 * <p>desc   : 权限请求结果
 */
public interface OnPermission {

    /**
     * @param all whether every permission asked for is granted
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * @param never whether one of them is denied for good
     */
    void noPermission(List<String> denied, boolean never);
}
