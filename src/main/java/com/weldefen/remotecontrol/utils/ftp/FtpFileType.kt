package com.weldefen.remotecontrol.utils.ftp

/** The kinds of document file the app shows. */
enum class FtpFileType { PDF }
