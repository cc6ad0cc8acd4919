package com.ixtatix.godzilla.api

/* Serializes the event to JSON and escapes its double quotes */
class GdzEventJsonMapper(private val repository: EventApiRepository): Function1<GdzEvent, String> {
    override fun invoke(gdzEvent: GdzEvent): String {
        // For example, {"id":1} becomes {\"id\":1}.
        return repository.gson.toJson(gdzEvent).replace("\"", "\\\"")
    }
}
