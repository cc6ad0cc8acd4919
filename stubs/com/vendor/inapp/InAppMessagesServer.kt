// Stand-in for the in-app messages backend: an in-process server that keeps the messages sent to
// the user and whether each was read.
package com.vendor.inapp

class InAppMessagesServer {
    class Message(val text: String) {
        var read = false
    }

    val messages: MutableList<Message> = mutableListOf()

    fun unreadMessages() = messages.filter { !it.read }
}
