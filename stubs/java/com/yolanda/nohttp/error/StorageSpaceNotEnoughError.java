/* Stand-in for the NoHttp library: the error raised when the folder has too little free space for the download. */
package com.yolanda.nohttp.error;

public class StorageSpaceNotEnoughError extends Exception {

    public StorageSpaceNotEnoughError(String message) {
        super(message);
    }
}
