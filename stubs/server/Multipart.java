// Stand-in for the app's unavailable REST backend: reads multipart bodies as the app's OkHttp client writes them.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

final class Multipart {

    static final class Part {
        String name;
        String contentType;
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** The parts of a multipart body by name; empty when the content type has no boundary. */
    static Map<String, Part> parse(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = param(contentType, "boundary");
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int lineEnd = indexOf(body, new byte[] {'\n'}, start);
            int next = indexOf(body, delimiter, start);
            if (lineEnd < 0 || next < 0) {
                break;
            }
            int end = next;
            if (end > lineEnd + 1 && body[end - 1] == '\n') {
                end--;
            }
            if (end > lineEnd + 1 && body[end - 1] == '\r') {
                end--;
            }
            Part part = part(Arrays.copyOfRange(body, lineEnd + 1, end));
            parts.put(part.name, part);
            at = next;
        }
        return parts;
    }

    /**
     * The file a part carries. The app wraps each file in a multipart body of its own, so the bytes
     * come from the first inner part; a plain non-empty part is taken as the file itself.
     */
    static Part file(Part part) {
        if (part == null) {
            return null;
        }
        if (part.contentType != null && part.contentType.toLowerCase().startsWith("multipart/")) {
            for (Part inner : parse(part.body, part.contentType).values()) {
                if (inner.body.length > 0) {
                    return inner;
                }
            }
            return null;
        }
        return part.body.length > 0 ? part : null;
    }

    private static Part part(byte[] section) {
        int headerEnd = indexOf(section, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        int bodyStart = headerEnd + 4;
        if (headerEnd < 0) {
            headerEnd = indexOf(section, "\n\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            bodyStart = headerEnd + 2;
        }
        if (headerEnd < 0) {
            headerEnd = section.length;
            bodyStart = section.length;
        }
        Part part = new Part();
        part.name = "";
        String headers = new String(section, 0, headerEnd, StandardCharsets.UTF_8);
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                String name = param(value, "name");
                part.name = name == null ? "" : name;
            } else if (key.equals("content-type")) {
                part.contentType = value;
            }
        }
        part.body = Arrays.copyOfRange(section, bodyStart, section.length);
        return part;
    }

    /** A parameter of a header value such as {@code form-data; name="file"}, unquoted. */
    static String param(String headerValue, String name) {
        if (headerValue == null) {
            return null;
        }
        for (String piece : headerValue.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
