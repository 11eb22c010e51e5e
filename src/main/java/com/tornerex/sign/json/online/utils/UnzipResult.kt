/*
 * Outcome of ExtractUtils.unzipUriToNew: the names of the extracted files, or why it failed.
 */
package com.tornerex.sign.json.online.utils

sealed class UnzipResult {
    /** extractedFileNames: the extracted files' names, comma separated. */
    data class Success(val extractedFileNames: String) : UnzipResult()
    data class Failed(val errorMessage: String) : UnzipResult()
}
