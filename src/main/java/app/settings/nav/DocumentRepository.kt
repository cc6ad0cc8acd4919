package app.settings.nav

import app.network.NetworkChangeModel
import com.ixtatix.common.utility.NetworkError
import com.vendor.documents.DocumentServer
import io.reactivex.Single
import java.io.File

/** The documents the backend publishes to the app, fetched into the app's cache. */
class DocumentRepository(private val server: DocumentServer, private val network: NetworkChangeModel, private val cacheDir: File) {
    fun download(name: String): Single<File> = Single.fromCallable {
        if (!network.isConnected()) throw NetworkError.NoNetworkError()
        File(cacheDir, name).apply { writeBytes(server.download(name)) }
    }
}
