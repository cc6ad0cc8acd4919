/*
 * Hosts a PdfRenderFragment, passing the launching intent's "file_type" extra on as the fragment's
 * arguments and adding the fragment to frag_container only on first creation.
 */
package com.weldefen.remotecontrol.views.pdf

import android.os.Bundle
import com.lehiso.remotelink.R
import com.weldefen.remotecontrol.home.BaseActivity
import com.weldefen.remotecontrol.utils.ftp.FtpFileType

class PdfActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_render)

        val renderFragment = PdfRenderFragment()

        val args = Bundle()
        // Without the extra, args stays empty but is still attached to the fragment.
        intent.getSerializableExtra("file_type")?.let {
            args.putSerializable("file_type", it as FtpFileType)
        }
        renderFragment.arguments = args

        // A recreated screen keeps its restored fragment.
        if (savedInstanceState == null) fragmentManager.beginTransaction().add(R.id.frag_container, renderFragment).commit()
    }
}
