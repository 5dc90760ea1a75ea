/*
 * Enum of the call event kinds, each holding a lowercase string code that getType returns; the
 * enclosing class has no other members.
 */
package app.call.state;

import org.jetbrains.annotations.NotNull;

public final class CallEvents {
    public enum CallEventType {
        PICKUP("pickup"),
        HANGUP("hangup"),
        ON_HANGUP("on_hangup"),
        TIME_OUT("time_out");

        @NotNull
        private final String type;

        CallEventType(String type) {
            this.type = type;
        }

        @NotNull
        public final String getType() {
            return type;
        }
    }
}
