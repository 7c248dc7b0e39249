/*
 * Stand-in for NoHttp 1.1.x (not served): a file sent as one part of a multipart request.
 */
package com.yanzhenjie.nohttp;

import java.io.File;
import java.net.URLConnection;

public class FileBinary {
    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getMimeType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }
}
