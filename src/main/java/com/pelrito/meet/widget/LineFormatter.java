/*
 * Writes HTTP protocol versions, headers and request lines as text into CharArrayBuffer objects,
 * and also holds a fixed table of rounded-image style attribute ids. formatRequestLine writes the
 * method and URI, then calls formatProtocolVersion for the trailing version. formatHeader either
 * returns a pre-formatted header's own buffer or rebuilds "name: value" into a reused or new
 * buffer. The static initializer constructs an Initializer before the shared INSTANCE is created.
 */
package com.pelrito.meet.widget;

import org.apache.http.util.Args;
import com.lorsavio.meet.R;

import bootstrap.Initializer;

import format.ChatRoomManager;

import org.apache.http.FormattedHeader;
import org.apache.http.Header;
import org.apache.http.ProtocolVersion;
import org.apache.http.RequestLine;

import org.apache.http.util.CharArrayBuffer;

public final class LineFormatter implements ChatRoomManager {

    /**
     * When passed to obtainStyledAttributes, TypedArray indices follow this order, so scaleType is
     * index 0 and riv_tile_mode_y is index 12.
     */
    public static final int[] RIV_ATTRIBUTES = {
        android.R.attr.scaleType,
        R.attr.riv_border_color,
        R.attr.riv_border_width,
        R.attr.riv_corner_radius,
        R.attr.riv_corner_radius_bottom_left,
        R.attr.riv_corner_radius_bottom_right,
        R.attr.riv_corner_radius_top_left,
        R.attr.riv_corner_radius_top_right,
        R.attr.riv_mutate_background,
        R.attr.riv_oval,
        R.attr.riv_tile_mode,
        R.attr.riv_tile_mode_x,
        R.attr.riv_tile_mode_y
    };

    public static final LineFormatter INSTANCE;
    public static boolean initialized;

    static {
        // Initializer is constructed before INSTANCE is assigned, so it always runs first when
        // this class is initialized.
        new Initializer();
        INSTANCE = new LineFormatter();
    }

    public static void formatProtocolVersion(CharArrayBuffer buf, ProtocolVersion version) {
        Args.notNull(version, "Protocol version");
        // Room for the protocol name plus '/', '.' and one digit each for major and minor, e.g.
        // "HTTP" reserves 8 for "HTTP/1.1"; longer numbers just grow the buffer on append.
        int len = version.getProtocol().length() + 4;
        buf.ensureCapacity(len);
        buf.append(version.getProtocol());
        buf.append('/');
        buf.append(Integer.toString(version.getMajor()));
        buf.append('.');
        buf.append(Integer.toString(version.getMinor()));
    }

    public CharArrayBuffer formatHeader(CharArrayBuffer buffer, Header header) {
        Args.notNull(header, "Header");
        // A FormattedHeader already carries its text, so its own buffer is returned and the passed
        // buffer is neither cleared nor written.
        if(header instanceof FormattedHeader) {
            buffer = ((FormattedHeader)header).getBuffer();
        } else {
            // A given buffer is cleared and reused; null gets a fresh 64-char buffer.
            if(buffer != null) {
                buffer.clear();
            } else {
                buffer = new CharArrayBuffer(64);
            }

            String name = header.getName();
            String value = header.getValue();
            // Room for the name, the ": " separator and the value when there is one.
            int len = name.length() + 2;
            if(value != null) {
                len += value.length();
            }

            buffer.ensureCapacity(len);
            buffer.append(name);
            buffer.append(": ");
            if(value != null) {
                int i = buffer.length();
                // Reserves room again from the current length i before the value is copied one
                // char at a time.
                buffer.ensureCapacity(value.length() + i);

                for(int i1 = 0; i1 < value.length(); ++i1) {
                    char ch = value.charAt(i1);
                    // CR, LF, form feed and vertical tab each become a space so the value stays on
                    // one line, e.g. "a\r\nb" is written as "a  b".
                    if(ch == 13 || ch == 10 || ch == 12 || ch == 11) {
                        ch = 32;
                    }

                    buffer.append(ch);
                }
            }
        }

        return buffer;
    }

    public CharArrayBuffer formatRequestLine(CharArrayBuffer buffer, RequestLine requestline) {
        Args.notNull(requestline, "Request line");
        if(buffer != null) {
            buffer.clear();
        } else {
            buffer = new CharArrayBuffer(64);
        }

        String method = requestline.getMethod();
        String uri = requestline.getUri();
        // Output looks like "GET /path HTTP/1.1": one char for each space, plus 4 for '/', '.' and
        // single-digit major and minor.
        int len = method.length() + 1 + uri.length() + 1 + requestline.getProtocolVersion().getProtocol().length() + 4;
        buffer.ensureCapacity(len);
        buffer.append(method);
        buffer.append(' ');
        buffer.append(uri);
        buffer.append(' ');
        formatProtocolVersion(buffer, requestline.getProtocolVersion());
        return buffer;
    }

}
