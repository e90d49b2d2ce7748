/*
 * Volley request that sends a list of form items as a multipart/form-data body instead of
 * key-value params. getBodyContentType announces BOUNDARY, and getBody writes each item as one
 * part: delimiter, headers, blank line, content bytes and CRLF. The closing delimiter follows the
 * last part.
 */
package com.lorvelia.api.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class TMultiFormRequest<T> extends TFormRequest<T> {

    public TMultiFormRequest(String url, List<TFormItem> formItems,final TFormResponse<T> response, Type type) {
        super(url, null, response, type);
        this.formItems = formItems;
    }

    private List<TFormItem> formItems;

    /**
     * Delimiter line written before each part; a multipart delimiter is two dashes followed by the
     * boundary declared in the Content-Type header.
     */
    private static final String ENTRY_BOUNDARY = "-----------------------------7d931c5d043e";

    /**
     * Closing delimiter: the part delimiter plus two dashes and CRLF, written once after the last
     * part.
     */
    private static final String END_BOUNDARY = ENTRY_BOUNDARY + "--\r\n";

    private static final String BOUNDARY = "---------------------------7d931c5d043e";


    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {

        // With no items there is no body, so the request goes out without content.
        if (formItems == null || formItems.isEmpty()) return null;

        int itemsSize = formItems.size();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            for (int i = 0; i < itemsSize; i++) {

                TFormItem item = formItems.get(i);

                StringBuilder itemStr = new StringBuilder();

                itemStr.append(ENTRY_BOUNDARY).append("\r\n");

                // Builds the part header: name a with file f.png gives
                // form-data;name="a";filename="f.png". Without a file name, the quote after the
                // name is closed at the next step.
                itemStr.append("Content-Disposition: form-data;name=\"").append(item.getName());
                if (item.getFileName() != null) {//has the file name
                    itemStr.append("\";filename=\"" + item.getFileName());
                }
                itemStr.append("\"\r\n");
                itemStr.append("Content-Type:").append(item.getMimeType()).append("\r\n\r\n");

                //append header bytes
                bos.write(itemStr.toString().getBytes(getParamsEncoding()));
                //append content bytes
                bos.write(item.getContent());
                //append "\r\n"
                bos.write("\r\n".getBytes(getParamsEncoding()));

            }

            //append end boundary
            bos.write(END_BOUNDARY.getBytes(getParamsEncoding()));
        } catch (IOException e) {
            // The failure is only printed, and getBody then returns whatever was written before
            // it.
            e.printStackTrace();
        }
        System.out.println(new String(bos.toByteArray()));
        return bos.toByteArray();
    }
}
