/*
 * Form item that sends a file's raw bytes as application/octet-stream, reading the whole file into
 * memory when getContent is called.
 */
package com.lorvelia.api.network;

import com.android.volley.AuthFailureError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import lombok.SneakyThrows;

public class TFileItem extends TBaseFormItem {
    /**
     * Full path as passed in; the base class keeps only the bare name for getFileName.
     */
    private String fileName;

    public TFileItem(String name, String fileName) {
        super(name, fileName);
        this.fileName = fileName;
    }

    @Override
    public String getMimeType() {
        return "application/octet-stream";
    }

    @Override
    @SneakyThrows
    public byte[] getContent() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            File file = new File(fileName);
            if (file.isDirectory()) {
                throw new AuthFailureError("fileName不能是文件夹:" + fileName);
            }
            try (FileInputStream fis = new FileInputStream(file);
                 BufferedInputStream bis = new BufferedInputStream(fis)) {
                byte data[] = new byte[1024];
                int b = 0;
                // Copies up to 1024 bytes at a time until read returns -1 at end of file.
                while ((b = bis.read(data)) > 0) {
                    out.write(data, 0, b);
                }
            }
        } catch (FileNotFoundException e) {
            throw new AuthFailureError(e.getMessage(), e);
        } catch (IOException e) {
            throw new AuthFailureError(e.getMessage(), e);
        } catch (OutOfMemoryError e) {
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }

}
