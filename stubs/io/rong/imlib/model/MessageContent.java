// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent (SDK not served): base of every
// message body; a body is sent and stored as the bytes of encode().
package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.List;

/**
 * Unlike IMLib's MessageContent, this base carries no attached user info or mention data.
 */
public abstract class MessageContent implements Parcelable {
    private boolean destruct;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public List<String> getSearchableWord() {
        return null;
    }

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }
}
