package com.ixtatix.pdfviewer

import java.io.Serializable

/** The PDF document the PDF viewer shows: a file on the phone. */
data class PdfViewerArguments(val filePath: String) : Serializable
