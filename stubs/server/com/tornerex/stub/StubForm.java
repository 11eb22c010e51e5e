/*
 * Stand-in support code (not part of the app): reads the fields of a request to the signage stub
 * server. A multipart/form-data body (what Retrofit's @Multipart calls send) is split on its
 * boundary into parts, each with its name, optional file name, content type and bytes; an
 * application/x-www-form-urlencoded body (OkHttp's FormBody, used by the Telegram calls) and the
 * URL's query string are read as name=value pairs. A field sent twice keeps the last value.
 */
package com.tornerex.stub;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StubForm {

    /** One field of the request. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final Map<String, Part> parts = new LinkedHashMap<>();

    /** The field's text, or null when the request has no field of that name. */
    public String get(String name) {
        Part p = parts.get(name);
        return p == null ? null : p.text();
    }

    public Part part(String name) {
        return parts.get(name);
    }

    public boolean has(String name) {
        return parts.containsKey(name);
    }

    /** Every field as name to text, in the order sent. */
    public Map<String, String> texts() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Part p : parts.values()) out.put(p.name, p.text());
        return out;
    }

    public List<String> names() {
        return Collections.unmodifiableList(new ArrayList<>(parts.keySet()));
    }

    private void put(Part p) {
        parts.remove(p.name);
        parts.put(p.name, p);
    }

    /** Reads the query string, then the body by its content type (body fields win). */
    public static StubForm read(String rawQuery, String contentType, byte[] body) {
        StubForm form = new StubForm();
        if (rawQuery != null && !rawQuery.isEmpty()) form.readUrlEncoded(rawQuery);
        if (contentType == null || body == null || body.length == 0) return form;
        String lower = contentType.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            String boundary = param(contentType, "boundary");
            if (boundary == null) throw new IllegalArgumentException("multipart body without boundary");
            form.readMultipart(body, boundary);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            form.readUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return form;
    }

    private void readUrlEncoded(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            put(new Part(name, null, "text/plain", value.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /**
     * RFC 7578: "--boundary" CRLF headers CRLF CRLF bytes CRLF "--boundary" ... "--boundary--".
     * Each part's bytes run up to the CRLF before the next delimiter.
     */
    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        if (at < 0) throw new IllegalArgumentException("multipart boundary not found in body");
        while (true) {
            int afterDelim = at + delimiter.length;
            // "--" right after the delimiter closes the body.
            if (afterDelim + 1 < body.length && body[afterDelim] == '-' && body[afterDelim + 1] == '-') return;
            int headersStart = skipCrlf(body, afterDelim);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) throw new IllegalArgumentException("multipart part without header end");
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            byte[] nextDelim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int dataEnd = indexOf(body, nextDelim, dataStart);
            if (dataEnd < 0) throw new IllegalArgumentException("multipart part not closed by the boundary");
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);

            String name = null;
            String fileName = null;
            String type = "text/plain";
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    name = param(value, "name");
                    fileName = param(value, "filename");
                } else if (key.equals("content-type")) {
                    type = value;
                }
            }
            if (name != null) put(new Part(name, fileName, type, data));
            at = dataEnd + 2;
        }
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A header parameter such as boundary=... or name="..." (quotes removed). */
    static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq < 0) continue;
            if (!t.substring(0, eq).trim().equalsIgnoreCase(key)) continue;
            String v = t.substring(eq + 1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v;
        }
        return null;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
