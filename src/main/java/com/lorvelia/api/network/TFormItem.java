/*
 * Describes one multipart form part: field name, file name, MIME type and body bytes.
 */
package com.lorvelia.api.network;

public interface TFormItem {

    String getName();

    String getFileName();

    String getMimeType();

    byte[] getContent();

}
