// Stand-in for the push service: no push network behind it. It hands the app this phone's push
// token and delivers the data messages sent to that token (as the IFTTT backend sends its
// actions) to the app's receiver.
package com.vendor.push

import io.reactivex.Single
import java.util.UUID

class PushService {
    /** False as on a phone without the push service: asking for the token fails. */
    var available = true
    val token: String = UUID.randomUUID().toString()
    var receiver: ((Map<String, String>) -> Unit)? = null

    fun token(): Single<String> = Single.fromCallable {
        check(available) { "No push service on this phone" }
        token
    }

    fun send(token: String, data: Map<String, String>) {
        if (token == this.token) receiver?.invoke(data)
    }
}
