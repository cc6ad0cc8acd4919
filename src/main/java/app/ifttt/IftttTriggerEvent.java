/*
 * Generic trigger payload holding a caller-supplied trigger id, list of IftttMessage subtypes and
 * message id, plus fixed version "2" and brand.
 */
package app.ifttt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IftttTriggerEvent<T extends IftttMessage> {
    @SerializedName("triggerId")
    public final int triggerId;

    @SerializedName("message")
    public final List<T> message;

    @SerializedName("messageId")
    public final String messageId;

    @SerializedName("version")
    public final String version = "2";

    @SerializedName("brand")
    public final String brand = "Acmetone";

    public IftttTriggerEvent(int triggerId, List<? extends T> message, String messageId) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        this.triggerId = triggerId;
        // The cast only narrows the wildcard type; the caller's list is stored as passed.
        this.message = (List<T>) message;
        this.messageId = messageId;
    }
}
