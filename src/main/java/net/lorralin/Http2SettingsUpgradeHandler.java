/*
 * Client side of an HTTP/2 upgrade over HTTP/1.1. setUpgradeHeaders writes the decoder's local
 * settings as 6-byte records into a buffer. It converts that buffer with the URL-safe Base64
 * dialect into a string, which it sets on the request under the settings header. upgradeTo adds
 * the wrapped connection handler to the pipeline right after this context and calls its
 * onClientUpgrade. One handler object is kept under two types: one for its decoder and upgrade
 * callback, one for pipeline insertion.
 */
package net.lorralin;

import base64.Base64Dialect;
import buffer.ByteBuf;
import channel.ChannelHandler;
import channel.ChannelHandlerContext;
import charmap.CharObjectMap;
import http.ClientUpgradeHandler;
import http.HttpRequest;
import transport.ClientConnectionHandler;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

// Upgrade codec that sends the local settings as a base64 header.
public final class Http2SettingsUpgradeHandler implements ClientUpgradeHandler.UpgradeCodec {

    /**
     * Returned to the caller as the names of the headers this codec added; a single shared list
     * that cannot be modified.
     */
    public static final List<CharSequence> settingsHeaderList = Collections.singletonList(Http2Names.SETTINGS_HEADER);

    public final ConnectionHandler connectionHandler;

    public final ChannelHandler connection;

    public Http2SettingsUpgradeHandler(ClientConnectionHandler connectionHandler) {
        // Fails at once on null, before either field is set.
        if (connectionHandler == null) {
            throw new NullPointerException("connectionHandler");
        }
        this.connectionHandler = connectionHandler;
        this.connection = connectionHandler;
    }

    @Override
    public final String protocol() {
        return Http2Names.PROTOCOL;
    }

    @Override
    public final List<CharSequence> setUpgradeHeaders(ChannelHandlerContext ctx, HttpRequest headers) {
        ByteBuf settingsPayload = null;
        ByteBuf encodedSettingsPayload = null;
        String base64Settings;
        try {
            CharObjectMap settings = this.connectionHandler.decoder.localSettings();
            // each setting takes a 2-byte id and a 4-byte value
            int settingsLength = settings.size * 6;
            // Sized exactly for the records; for example, three settings need 18 bytes.
            settingsPayload = ctx.alloc().buffer(settingsLength);
            Iterator iter = settings.entries.iterator();
            while (iter.hasNext()) {
                // The iterator itself is cast and advanced, and key and value are read from its
                // current entry, so the loop depends on entries.iterator() returning an
                // EntryIterator.
                CharObjectMap.EntryIterator entry = (CharObjectMap.EntryIterator)iter;
                entry.advance();
                settingsPayload.writeChar(entry.key());
                // intValue keeps the low 32 bits, so an unsigned value such as 4294967295 becomes
                // -1 yet still writes the bytes FF FF FF FF.
                settingsPayload.writeInt(((Long)entry.value()).intValue());
            }
            Base64Dialect dialect = Base64Dialect.URL_SAFE;
            if (dialect == null) {
                throw new NullPointerException("dialect");
            }
            encodedSettingsPayload = androidx.appcompat.widget.k_2.c(settingsPayload, dialect.breakLinesByDefault, dialect);
            base64Settings = encodedSettingsPayload.toString(io.grpc.netty.shaded.io.netty.util.h_2.a);
        } finally {
            // Runs even when the conversion throws, and the second buffer may then still be null.
            io.grpc.netty.shaded.io.netty.util.r_2.a(settingsPayload);
            io.grpc.netty.shaded.io.netty.util.r_2.a(encodedSettingsPayload);
        }
        // Reached only if the conversion succeeded; an exception leaves the request without the
        // header.
        headers.headers().set(Http2Names.SETTINGS_HEADER, base64Settings);
        return settingsHeaderList;
    }

    @Override
    public final void upgradeTo(ChannelHandlerContext ctx) {
        try {
            // Inserted directly after this handler's own position in the pipeline.
            ctx.pipeline().addAfter(ctx.name(), (String)null, this.connection);
            this.connectionHandler.onClientUpgrade();
        } catch (Http2Exception e) {
            ctx.fireExceptionCaught((Throwable)e);
            ctx.close();
        }
    }
}
