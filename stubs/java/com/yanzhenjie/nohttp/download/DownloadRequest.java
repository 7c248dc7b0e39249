/*
 * Stand-in for NoHttp 1.1.x (not served): a file to fetch into a folder under a name. With
 * isRange, a part left by an earlier try is resumed; with isDeleteOld, a file of the same name is
 * replaced, else it is taken as already done.
 */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;

public class DownloadRequest extends BasicRequest {
    private final File folder;
    private final String fileName;
    private final boolean isRange;
    private final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        super(url, method);
        this.folder = new File(fileFolder);
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    File getFile() {
        return new File(folder, fileName);
    }

    File getPartFile() {
        return new File(folder, fileName + ".nohttp");
    }

    boolean isRange() {
        return isRange;
    }

    boolean isDeleteOld() {
        return isDeleteOld;
    }
}
