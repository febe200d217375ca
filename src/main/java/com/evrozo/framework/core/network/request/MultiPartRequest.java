/*
 * Builds a multipart/form-data POST body from text fields and files collected before the request
 * is queued, and hands the server's reply to the listener as a string. addMultipartParam and
 * addFile fill two insertion-ordered maps. getBody later writes every text part, then every
 * readable file, then the closing boundary. Volley calls parseNetworkResponse and then
 * deliverResponse with the reply.
 */
package com.evrozo.framework.core.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单请求: a POST whose body is multipart/form-data, of text fields and files, answered by a string
 */
public class MultiPartRequest extends Request<String> {

    private static final String BOUNDARY = "----FreehandFormBoundary";
    private final Response.Listener<String> listener;
    /**
     * Name to {content type, value}; LinkedHashMap keeps the parts in the order added, and adding
     * a name again replaces its earlier part.
     */
    private final Map<String, String[]> params = new LinkedHashMap<String, String[]>();
    /**
     * Name to file path; the file is read only when getBody runs, so it must still exist then.
     */
    private final Map<String, String> files = new LinkedHashMap<String, String>();

    public MultiPartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public void addMultipartParam(String name, String contentType, String value) {
        params.put(name, new String[]{contentType, value});
    }

    public void addFile(String name, String filePath) {
        files.put(name, filePath);
    }

    @Override
    public String getBodyContentType() {
        // The boundary here must match the one getBody writes between parts.
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String[]> param : params.entrySet()) {
                // Each text part is a boundary line, a disposition with the field name, its own
                // content type with a UTF-8 charset, a blank line, then the value; a null value is
                // sent as empty.
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\nContent-Type: " + param.getValue()[0] + "; charset=UTF-8\r\n\r\n"
                        + (param.getValue()[1] == null ? "" : param.getValue()[1]) + "\r\n");
            }
            for (Map.Entry<String, String> file : files.entrySet()) {
                // A null path, or one that is not a regular file, is skipped silently, so the body
                // has no part for that name.
                if (file.getValue() == null || !new File(file.getValue()).isFile()) {
                    continue;
                }
                File f = new File(file.getValue());
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(f);
                try {
                    byte[] buffer = new byte[4096];
                    // Copies in 4096-byte chunks; read returns -1 at end of file, which ends the
                    // loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                // Ends the file's bytes so the next boundary starts on its own line.
                write(out, "\r\n");
            }
            // Closing delimiter; with no parts at all, the body is just this line.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so a file read failure is reported through
            // it.
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
