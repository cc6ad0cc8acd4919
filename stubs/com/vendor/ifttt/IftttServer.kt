// Stand-in for the IFTTT backend: an in-process server. It reads the JSON bodies the app posts,
// keeps the phone registration each account has been sent, and answers the brand's IFTTT pages;
// the calls about a registration answer 401 without a signed-in account.
package com.vendor.ifttt

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class IftttServer {
    class Response(val code: Int, val body: String = "")

    /** Each account's registration as it was posted (push handle, platform, app version, brand). */
    val registrations: MutableMap<String, JsonObject> = mutableMapOf()

    fun post(path: String, account: String?, body: String): Response {
        val request = JsonParser.parseString(body).asJsonObject
        val page = "https://ifttt.com/" + request["brand"].asString.lowercase()
        return when {
            path == "settings" -> Response(200, JsonObject().apply {
                addProperty("webPage", page)
                addProperty("readMore", "$page/about")
            }.toString())
            account == null -> Response(401)
            path == "register" -> {
                registrations[account] = request
                Response(200)
            }
            else -> registrations[account]?.let { Response(200, it.toString()) } ?: Response(404)
        }
    }
}
