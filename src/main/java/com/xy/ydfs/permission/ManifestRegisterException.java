/*
 * Unchecked exception whose message names the permission missing from the manifest, or says none
 * are registered when null.
 */
package com.xy.ydfs.permission;

/**
 * <p>desc   : 清单文件注册异常
 */
class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String permission) {
        super(permission == null ?
                "No permissions are registered in the manifest file" :
                permission + ": Permissions are not registered in the manifest file");
    }
}
