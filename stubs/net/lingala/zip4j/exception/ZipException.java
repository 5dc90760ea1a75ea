// Stand-in for zip4j's ZipException (net.lingala.zip4j, not served here).
package net.lingala.zip4j.exception;

import java.io.IOException;

public class ZipException extends IOException {
    public ZipException(String message) {
        super(message);
    }
}
