/*
 * Renders every page of a local PDF to a bitmap when the view is created. It stacks the pages in a
 * vertical layout inside a scroll view. The file path comes from the hosting activity's intent, so
 * the fragment works only in an activity started with that extra. All pages are rendered one after
 * another before the view is returned.
 */
package com.weldefen.remotecontrol.views.pdf

import android.app.Fragment
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.ixtatix.pdfviewer.PdfViewerArguments
import java.io.File

/** Shows the pages of the PDF document its screen was opened with (extra "pdfViewerArgs"), one under another. */
@Suppress("DEPRECATION")
class PdfRenderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pages = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // The intent must carry PdfViewerArguments under this key, otherwise the cast throws.
        val document = activity.intent.getSerializableExtra("pdfViewerArgs") as PdfViewerArguments
        // use closes the renderer, and with it the file descriptor it owns, once every page is
        // drawn.
        PdfRenderer(ParcelFileDescriptor.open(File(document.filePath), ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (index in 0 until renderer.pageCount) {
                // Only one page may be open at a time, so use closes each page before the next
                // openPage.
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    // A null clip and transform draw the whole page at one pixel per point,
                    // matching the bitmap's size.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(activity).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                }
            }
        }
        // The scroll view holds a single child, the page column, which can be taller than the
        // screen.
        return ScrollView(activity).apply { addView(pages) }
    }
}
