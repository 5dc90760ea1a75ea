/*
 * Scenes event that adds an exchange amount, kept as a string rather than a number.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public class ExchangeEventLog extends ScenesEventLog {
    private final String exchange_amount;

    public ExchangeEventLog(String scenes, String exchange_amount) {
        super(scenes);
        this.exchange_amount = exchange_amount;
    }

    public final String getExchange_amount() {
        return exchange_amount;
    }
}
