/* Stand-in for the NoHttp library: a file sent as one part of a multipart request. */
package com.yolanda.nohttp;

import java.io.File;

public class FileBinary {

    /**
     * A path that names no readable file (the app passes new File("") for "no picture") is sent
     * as an empty part, like a form's file field left empty.
     */
    final File file;

    public FileBinary(File file) {
        this.file = file;
    }
}
