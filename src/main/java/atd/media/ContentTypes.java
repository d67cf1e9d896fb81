/*
 * Maps Content-Type header values to the two media types of the challenge exchange and back. parse
 * reads a header into a ContentTypeInfo, which pairs a ContentType with an optional Charset, and
 * toHeaderValue writes one back out. withCharset is a shorthand for building the same pair.
 */
package atd.media;

import java.nio.charset.Charset;
import java.util.Locale;

/** The media types of the challenge exchange and the Content-Type header values made of them. */
public final class ContentTypes {
    private ContentTypes() {
    }

    public enum ContentType {
        APPLICATION_JOSE("application/jose"),
        APPLICATION_JSON("application/json");

        private final String mimeType;

        ContentType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }

        public ContentTypeInfo withCharset(Charset charset) {
            return new ContentTypeInfo(this, charset);
        }
    }

    public static final class ContentTypeInfo {
        private final ContentType type;
        private final Charset charset;

        public ContentTypeInfo(ContentType type, Charset charset) {
            this.type = type;
            this.charset = charset;
        }

        public ContentType getType() {
            return type;
        }

        public Charset getCharset() {
            return charset;
        }

        public String toHeaderValue() {
            // Charset.name() gives the canonical name, so a header parsed from "charset=utf-8" is
            // written back as "application/json; charset=UTF-8". Without a charset, only the media
            // type is written.
            return charset != null ? type.getMimeType() + "; charset=" + charset.name() : type.getMimeType();
        }
    }

    /**
     * Reads a Content-Type header value such as "application/json; charset=UTF-8". Returns null for
     * a missing value or another media type; an unknown charset is left out.
     */
    public static ContentTypeInfo parse(String headerValue) {
        if (headerValue == null) {
            return null;
        }
        String[] parts = headerValue.split(";");
        // Media types compare case-insensitively, so "Application/JSON" matches APPLICATION_JSON.
        // Locale.ROOT makes the lowercasing the same in every locale.
        String mimeType = parts[0].trim().toLowerCase(Locale.ROOT);
        for (ContentType type : ContentType.values()) {
            if (type.getMimeType().equals(mimeType)) {
                Charset charset = null;
                // When several charset parameters appear, the last one decides, even if it fails
                // to resolve.
                for (int i = 1; i < parts.length; i++) {
                    String param = parts[i].trim();
                    if (param.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                        // Quotes are stripped, so charset="utf-8" and charset=utf-8 give the same
                        // name.
                        String name = param.substring("charset=".length()).replace("\"", "").trim();
                        try {
                            // Charset.forName throws IllegalArgumentException subclasses for an
                            // unsupported or badly formed name. The media type is still returned,
                            // only without a charset.
                            charset = Charset.forName(name);
                        } catch (IllegalArgumentException e) {
                            charset = null;
                        }
                    }
                }
                return new ContentTypeInfo(type, charset);
            }
        }
        // An unlisted media type, such as text/html, ends here.
        return null;
    }
}
