// Stand-in for RongCloud IMKit's io.rong.imkit.model.ProviderTag (SDK not served): names the message
// type a view provider draws.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * Only messageContent is declared; IMKit's ProviderTag also carries display flags such as
     * showPortrait and centerInHorizontal.
     */
    Class<? extends MessageContent> messageContent();
}
