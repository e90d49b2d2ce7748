/*
 * Shared base of form items. It keeps the field name, a bare file name and the charset used to
 * turn text into bytes; subclasses supply the MIME type and the content.
 */
package com.lorvelia.api.network;

import java.io.File;
import java.io.UnsupportedEncodingException;

public abstract class TBaseFormItem implements TFormItem {

    private static final String DEFAULT_CHARSET = "utf-8";

    private String name;
    private String fileName;
    private String charset;

    /**
     * A null charset falls back to utf-8.
     */
    public TBaseFormItem(String name, String fileName, String chatset) {
        this.name = name;
        this.fileName = getFileName(fileName);
        this.charset = (chatset == null ? DEFAULT_CHARSET : chatset);
    }

    public TBaseFormItem(String name, String fileName) {
        this(name, fileName, null);
    }

    public TBaseFormItem(String name) {
        this(name, null);
    }

    protected byte[] getStringByte(String str) throws UnsupportedEncodingException {
        return str.getBytes(charset);
    }

    /**
     * Keeps only the last path segment, and only when the path names an existing regular file. A
     * null, blank, missing or directory path gives null; e.g. /sdcard/a/b.png gives b.png.
     */
    private String getFileName(String filename) {
        String result = null;
        if (filename == null || filename.trim().equals("")) {
            return result;
        }
        File file = new File(filename);
        if (file.isFile()) {
            result = file.getName();
        }
        return result;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFileName() {
        return fileName;
    }
}
