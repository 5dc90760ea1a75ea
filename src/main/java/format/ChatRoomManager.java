/*
 * Each method takes a buffer to write into, plus the header or request line, and returns a
 * CharArrayBuffer holding the formatted line.
 */
package format;

import org.apache.http.Header;
import org.apache.http.RequestLine;
import org.apache.http.util.CharArrayBuffer;

/** Formats HTTP header and request lines into a character buffer (implemented by LineFormatter). */
public interface ChatRoomManager {

    CharArrayBuffer formatHeader(CharArrayBuffer buffer, Header header);

    CharArrayBuffer formatRequestLine(CharArrayBuffer buffer, RequestLine requestline);
}
