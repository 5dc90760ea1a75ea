/*
 * Holds the HPACK static header table as a 1-based list of 61 name/value entries, plus a name
 * index built from it. findNameIndex returns the index stored for a name, or -1. findFullIndex
 * starts from that index and scans forward for an entry whose name and value both match.
 */
package net.lorralin;

import io.grpc.netty.shaded.io.netty.util.AsciiString;

import java.util.Arrays;
import java.util.List;

public final class HpackStaticTable {

    /**
     * The entry at list position i-1 has HPACK index i; entries built by newNameEntry carry an
     * empty value.
     */
    public static final List<HeaderField> STATIC_TABLE = Arrays.asList(newNameEntry(":authority"), newEntry(":method", "GET"), newEntry(":method", "POST"), newEntry(":path", "/"), newEntry(":path", "/index.html"), newEntry(":scheme", "http"), newEntry(":scheme", "https"), newEntry(":status", "200"), newEntry(":status", "204"), newEntry(":status", "206"), newEntry(":status", "304"), newEntry(":status", "400"), newEntry(":status", "404"), newEntry(":status", "500"), newNameEntry("accept-charset"), newEntry("accept-encoding", "gzip, deflate"), newNameEntry("accept-language"), newNameEntry("accept-ranges"), newNameEntry("accept"), newNameEntry("access-control-allow-origin"), newNameEntry("age"), newNameEntry("allow"), newNameEntry("authorization"), newNameEntry("cache-control"), newNameEntry("content-disposition"), newNameEntry("content-encoding"), newNameEntry("content-language"), newNameEntry("content-length"), newNameEntry("content-location"), newNameEntry("content-range"), newNameEntry("content-type"), newNameEntry("cookie"), newNameEntry("date"), newNameEntry("etag"), newNameEntry("expect"), newNameEntry("expires"), newNameEntry("from"), newNameEntry("host"), newNameEntry("if-match"), newNameEntry("if-modified-since"), newNameEntry("if-none-match"), newNameEntry("if-range"), newNameEntry("if-unmodified-since"), newNameEntry("last-modified"), newNameEntry("link"), newNameEntry("location"), newNameEntry("max-forwards"), newNameEntry("proxy-authenticate"), newNameEntry("proxy-authorization"), newNameEntry("range"), newNameEntry("referer"), newNameEntry("refresh"), newNameEntry("retry-after"), newNameEntry("server"), newNameEntry("set-cookie"), newNameEntry("strict-transport-security"), newNameEntry("transfer-encoding"), newNameEntry("user-agent"), newNameEntry("vary"), newNameEntry("via"), newNameEntry("www-authenticate"));

    /**
     * Maps header names to 1-based indexes; filled by the static block below.
     */
    public static final HeaderNameIndex<Integer> NAME_TO_INDEX;

    /**
     * 61, the largest valid index; findFullIndex scans up to and including it.
     */
    public static final int STATIC_TABLE_LENGTH;

    static {
        int length = STATIC_TABLE.size();
        NAME_TO_INDEX = new HeaderNameIndex<>(length, 0);
        // Adds names from the last entry down to the first, each with its 1-based index. For
        // example, the repeated name :status is added with 14, 13 and so on, and 8 last.
        while (length > 0) {
            int index = length - 1;
            NAME_TO_INDEX.add(STATIC_TABLE.get(index).name, length);
            length = index;
        }
        STATIC_TABLE_LENGTH = STATIC_TABLE.size();
    }

    public static int findFullIndex(CharSequence name, CharSequence value) {
        int nameIndex = findNameIndex(name);
        if (nameIndex == -1) {
            return -1;
        }
        // Index i maps to list position i-1, so the loop runs through STATIC_TABLE_LENGTH
        // inclusive. For :status with name index 8 and value 404, the scan checks 8 to 13 and
        // returns 13. A value with no entry scans on to 61 and gives -1.
        for (int i = nameIndex; i <= STATIC_TABLE_LENGTH; i++) {
            HeaderField entry = STATIC_TABLE.get(i - 1);
            if (AsciiString.d(name, entry.name) && AsciiString.d(value, entry.value)) {
                return i;
            }
        }
        return -1;
    }

    public static HeaderField newNameEntry(String str) {
        AsciiString name = new AsciiString(str);
        // keep the original string so it is not rebuilt later
        name.string = str;
        return new HeaderField(name, AsciiString.EMPTY_STRING);
    }

    public static HeaderField newEntry(String str, String str2) {
        AsciiString name = new AsciiString(str);
        // Same string caching as newNameEntry, applied to both name and value.
        name.string = str;
        AsciiString value = new AsciiString(str2);
        value.string = str2;
        return new HeaderField(name, value);
    }

    public static int findNameIndex(CharSequence name) {
        // A name not in the table gives null from the index, returned as -1.
        Integer index = NAME_TO_INDEX.get(name);
        return index != null ? index : -1;
    }
}
