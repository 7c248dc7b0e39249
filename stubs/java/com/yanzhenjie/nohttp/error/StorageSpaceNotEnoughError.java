/*
 * Stand-in for NoHttp 1.1.x (not served): a download failed because the storage has too little free space.
 */
package com.yanzhenjie.nohttp.error;

public class StorageSpaceNotEnoughError extends Exception {
    public StorageSpaceNotEnoughError(String message) {
        super(message);
    }
}
