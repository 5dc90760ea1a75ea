/*
 * Declares a marker interface with no methods.
 */
package com.pelrito.meet.biz.live.logger;

public interface LiveLogMarker {}
