package app.ifttt;

import b.h.c.q.c;

import h0.k.b.g;

import java.util.List;

/**
 * There is no equals or hashCode, so events compare by identity.
 */
public final class IftttTriggerEvent<T extends IftttMessage> {
    @c("triggerId")
    public final int triggerId;

    @c("message")
    public final List<T> message;

    @c("messageId")
    public final String messageId;

    @c("version")
    public final String version = "2";

    @c("brand")
    public final String brand = "Acmetone";

    public IftttTriggerEvent(int triggerId, List<? extends T> message, String messageId) {
        g.d(message, "message");
        g.d(messageId, "messageId");
        this.triggerId = triggerId;
        // The list is stored as given, not copied, so later changes by the caller show up in the
        // event.
        this.message = (List<T>) message;
        this.messageId = messageId;
    }
}
