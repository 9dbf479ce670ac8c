/* Stand-in for the NoHttp library: the error raised when the downloaded file could not be written. */
package com.yolanda.nohttp.error;

public class StorageReadWriteError extends Exception {

    public StorageReadWriteError(String message) {
        super(message);
    }
}
