/*
 * Stand-in for the channel's sign-in and billing SDK, which cannot be had here: only what the app
 * calls. See README.md.
 */
package com.tygrm.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps each value under its name, in the order it was set; toString shows them.
 */
public class TYRPayGameParams {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setRoleid(String roleid) { values.put("roleid", roleid); }

    public void setCporder_sn(String cporder_sn) { values.put("cporder_sn", cporder_sn); }

    public void setAmount(String amount) { values.put("amount", amount); }

    public void setProduct_name(String product_name) { values.put("product_name", product_name); }

    public void setBuyNum(int buyNum) { values.put("buyNum", buyNum); }

    public void setCoinNum(String coinNum) { values.put("coinNum", coinNum); }

    public void setProduct_id(String product_id) { values.put("product_id", product_id); }

    public void setProduct_des(String product_des) { values.put("product_des", product_des); }

    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }

    public void setRolename(String rolename) { values.put("rolename", rolename); }

    public void setServerId(String serverId) { values.put("serverId", serverId); }

    public void setServerName(String serverName) { values.put("serverName", serverName); }

    public void setVip(String vip) { values.put("vip", vip); }

    @Override
    public String toString() {
        return values.toString();
    }
}
