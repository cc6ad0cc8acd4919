/*
 * Reads the raw hearing_guide resource once, on first access of translationsJson, decodes it as
 * UTF-8 and caches the text.
 */
package com.ixtatix.remotecontrol.repository.counseling

import android.content.res.Resources
import com.lehiso.remotelink.R
import java.io.InputStream
import java.nio.charset.Charset
import org.json.JSONObject

class CounselingTranslationsRepository(private val resources: Resources) {

    val translationsJson: Lazy<String> = lazy {
        val charset = Charset.forName("UTF-8")
        val stream: InputStream = resources.openRawResource(R.raw.hearing_guide)
        val bytes = ByteArray(stream.available())
        stream.read(bytes)
        stream.close()
        // quote escapes the text and wraps it in double quotes, giving a JSON string literal.
        JSONObject.quote(String(bytes, charset))
    }
}
