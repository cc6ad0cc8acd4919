// Stand-in for the documents backend: an in-process server that keeps the documents published to
// the app (terms and privacy, open-source licences) by file name.
package com.vendor.documents

import java.io.FileNotFoundException

class DocumentServer {
    val documents: MutableMap<String, ByteArray> = mutableMapOf()

    fun download(name: String): ByteArray = documents[name] ?: throw FileNotFoundException(name)
}
