/*
 * Implements HttpCore's ContentLengthStrategy. determineLength decides a message body's length
 * from its Transfer-Encoding and Content-Length headers. It returns -2 for chunked, a non-negative
 * byte count, or -1 for identity or an unknown length. The class also offers a shared instance,
 * two Android attribute-id arrays and a helper that turns a URL into an MD5-hex file name with a
 * short extension. A last check tells whether the logged-in user's type is 2.
 */
package app.account.util;

import android.text.TextUtils;

import org.apache.http.util.Args;
import com.pelrito.meet.biz.account.AccountInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.account.AccountManager;
import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpMessage;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.ProtocolException;
import org.apache.http.entity.ContentLengthStrategy;

public final class ContentLengthResolver implements ContentLengthStrategy {
    /**
     * Holds no state, so this one instance can serve every caller.
     */
    public static final ContentLengthResolver INSTANCE = new ContentLengthResolver();
    public static final int[] ATTRS_NAME_ID_TAG = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] ATTRS_NAME_TAG = {android.R.attr.name, android.R.attr.tag};

    @Override
    public long determineLength(HttpMessage message) throws ProtocolException {
        Args.notNull(message, "HTTP message");
        Header transferEncodingHeader = message.getFirstHeader("Transfer-Encoding");
        // When both headers are present, Transfer-Encoding takes precedence over Content-Length.
        if (transferEncodingHeader != null) {
            try {
                HeaderElement[] values = transferEncodingHeader.getElements();
                int len = values.length;
                // Compares the whole raw header value, so "identity" combined with other codings
                // does not match here.
                if ("identity".equalsIgnoreCase(transferEncodingHeader.getValue())) {
                    return -1;
                }
                // Only the last coding decides: "gzip, chunked" gives -2, while "chunked, gzip"
                // falls through to -1.
                if (len > 0 && "chunked".equalsIgnoreCase(values[len - 1].getName())) {
                    return -2;
                }
                return -1;
            } catch (ParseException e) {
                throw new ProtocolException("Invalid Transfer-Encoding header value: " + transferEncodingHeader, e);
            }
        }
        if (message.getFirstHeader("Content-Length") != null) {
            long contentlen = -1;
            Header[] headers = message.getHeaders("Content-Length");
            // Scans from the last Content-Length header backwards and keeps the first one that
            // parses. For example, headers "42" then "abc" yield 42, and "abc" then "42" also
            // yield 42.
            for (int i = headers.length - 1; i >= 0; --i) {
                NameValuePair header = headers[i];
                try {
                    contentlen = Long.parseLong(header.getValue());
                    break;
                } catch (NumberFormatException ignore) {
                }
            }
            // A negative parsed value, or no header that parses, gives -1.
            return contentlen >= 0 ? contentlen : -1;
        } else {
            return -1;
        }
    }

    /**
     * The hash covers the full url, query included, while the extension comes from the url with
     * the query removed. A null url skips the extension step and then throws NullPointerException
     * at url.getBytes().
     */
    public static String hashFileName(String url) {
        String hashcode = "";
        String hz = "";
        if (!TextUtils.isEmpty(url)) {
            String noParameterUrl = url;
            if (url.contains("?"))
                noParameterUrl = url.split("\\?")[0];
            int lastPointIndex = noParameterUrl.lastIndexOf('.');
            int lastLineIndex = noParameterUrl.lastIndexOf('/');
            int hzLength = 4;
            // The dot must come after the last slash and leave at most four characters after it.
            // For example, ".../a.mp4?x=1" gives "mp4", and ".../a.jpeg5" gives no extension.
            if (lastPointIndex != -1 && lastPointIndex > lastLineIndex && lastPointIndex + 2 + hzLength > noParameterUrl.length()) {
                hz = noParameterUrl.substring(lastPointIndex + 1, noParameterUrl.length());
            }
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII urls can hash differently
            // on different platforms.
            byte[] result = digest.digest(url.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (byte b : result) {
                // %02x prints each byte as two lowercase hex digits, negative bytes included, so
                // MD5's 16 bytes become 32 characters.
                buffer.append(String.format("%02x", b));
            }
            hashcode = buffer.toString();
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalStateException(exception);
        }
        if (!TextUtils.isEmpty(hz)) {
            hashcode = hashcode + "." + hz;
        }
        return hashcode;
    }

    /** 是否是类型2账号 */
    public static final boolean isTypeTwoAccount() {
        AccountInfo accountInfo = AccountManager.accountInfo;
        if (accountInfo != null) {
            // A missing account, missing user info or null type all count as 0, so only an
            // explicit type 2 returns true.
            Integer type = accountInfo.getUserInfo() != null ? accountInfo.getUserInfo().getUserType() : null;
            int value = 0;
            if (type != null) {
                value = type.intValue();
            }
            if (value == 2) return true;
        }
        return false;
    }
}
