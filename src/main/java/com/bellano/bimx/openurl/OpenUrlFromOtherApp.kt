/*
 * Works out a file name for a URI received from another app and copies the content into a local
 * folder. obtainFilenameAndExtension tries the caller's filename, then DocumentFile's name, then a
 * ContentResolver query for the display name or, if that column is missing, the data path. It
 * accepts the first name whose extension is bimx or bimxx, in any letter case. copyToBIMxFolder
 * picks an unused name by adding numbered suffixes and streams the bytes there, while
 * getBIMxFileNameAndExt only returns the resolved name.
 */
package com.bellano.bimx.openurl

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import com.bellano.bimx.platformconnector.ApplicationContextProvider
import java.io.File

class OpenUrlFromOtherApp {

    companion object {
        /**
         * Compared against extensions that splitExtension has lowercased, so the entries must stay
         * lowercase.
         */
        private val knownExtensions = arrayOf("bimx", "bimxx")

        /**
         * Returns a two-element array of base name and lowercased extension, or null when no
         * source gives a known extension.
         */
        private fun obtainFilenameAndExtension(uri: Uri, cmnUriFilename: String): Array<String>? {
            val app = ApplicationContextProvider.appContext

            // Retrieve and verify filename and extension
            val assumedNameExt = cmnUriFilename.splitExtension()
            // For example, "plan.BIMX" splits to ["plan", "bimx"] and is accepted without querying
            // the URI.
            if (knownExtensions.contains(assumedNameExt.last())) {
                return assumedNameExt
            }

            // START: try to get name with DocumentFile
            val documentFile = DocumentFile.fromSingleUri(app, uri)
            if (documentFile != null) {
                val displayName = documentFile.name
                if (displayName != null) {
                    val docNameExt = displayName.splitExtension()
                    if (knownExtensions.contains(docNameExt.last())) {
                        return docNameExt
                    }
                }
            }
            // END

            // START: try to get name from the display name or data columns
            val projection = arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME
            )
            // The query may return null, which the safe call below turns into a skip.
            val cursor: Cursor? = app.contentResolver.query(uri, projection, null, null, null)
            // @formatter:off
            cursor?.use {
                // Only the first row is examined.
                if (it.moveToFirst()) {
                    val nameColumn = it.getColumnIndex(
                        MediaStore.MediaColumns.DISPLAY_NAME
                    )
                    if (nameColumn != -1) { // if the display name column exists, the data column is not tried
                        val displayName = it.getString(nameColumn)
                        if (displayName != null) {
                            val displayNameExt = displayName.splitExtension()
                            if (knownExtensions.contains(displayNameExt.last()))
                                return displayNameExt
                        }
                    } else {
                        val absolutePathColumn = it.getColumnIndex(
                            MediaStore.MediaColumns.DATA
                        )
                        if (absolutePathColumn != -1) {
                            var absolutePath = it.getString(absolutePathColumn)
                            if (absolutePath != null) {
                                // Keeps only the last path segment, so "/sdcard/a/b.bimx" becomes
                                // "b.bimx".
                                val lastIndexOfSlash = absolutePath.lastIndexOf('/')
                                if (lastIndexOfSlash != -1)
                                    absolutePath = absolutePath.substring(lastIndexOfSlash + 1)
                                val pathNameExt = absolutePath.splitExtension()
                                if (knownExtensions.contains(pathNameExt.last()))
                                    return pathNameExt

                            }
                        }
                    }
                }
            }
            // @formatter:on
            // END

            return null
        }

        /**
         * Splits at the last dot, so "a.b.BIMXX" gives ["a.b", "bimxx"]. A name without a dot
         * gives [name, ""], which never matches a known extension.
         */
        private fun String.splitExtension(): Array<String> {
            val extSeparator = lastIndexOf(".")
            return if (extSeparator != -1)
                arrayOf(
                    substring(0, extSeparator),
                    substring(extSeparator + 1).lowercase()
                )
            else
                arrayOf(this, "")
        }

        @JvmStatic
        fun copyToBIMxFolder(
            srcUriString: String?, cmnUriFilename: String, bimxFolderPath: String
        ): String? {
            val bimxFolder = File(bimxFolderPath)
            val uri = Uri.parse(srcUriString)
            val nameExt = obtainFilenameAndExtension(uri, cmnUriFilename) ?: return null
            // Keeps only the last path segment of the base name, so "dir/plan" becomes "plan" and
            // the copy stays inside bimxFolder.
            val baseName = File(nameExt.first()).name
            var bimxFile = File(bimxFolder, "$baseName.${nameExt.last()}")
            // Counts upward until a free name is found: if "plan.bimx" exists, "plan_1.bimx" is
            // tried, then "plan_2.bimx".
            var i = 1
            while (bimxFile.exists())
                bimxFile = File(bimxFolder, "${baseName}_${i++}.${nameExt.last()}")

            return try {
                // Returns null when the resolver gives no stream; otherwise the nested use blocks
                // close both streams and yield the absolute path.
                ApplicationContextProvider.appContext.contentResolver.openInputStream(uri)?.use { input ->
                    bimxFile.outputStream().use { output ->
                        val buffer = ByteArray(1024)
                        // Copies in 1024-byte chunks until read returns -1 at end of stream, or 0.
                        do {
                            val length = input.read(buffer)
                            if (length <= 0)
                                break
                            output.write(buffer, 0, length)
                        } while (true)
                        bimxFile.absolutePath
                    }
                }
            } catch (e: Exception) {
                // Any I/O or resolver exception is printed, the partial copy is deleted, and the
                // caller gets a null result.
                e.printStackTrace()
                bimxFile.delete()
                null
            }


        }

        @JvmStatic
        fun getBIMxFileNameAndExt(srcUriString: String?, cmnUriFilename: String): String? {
            val uri = Uri.parse(srcUriString)
            val nameExt = obtainFilenameAndExtension(uri, cmnUriFilename)
            // Joins the parts back into "name.ext", using the extension in its lowercased form.
            return nameExt?.let { return "${nameExt.first()}.${nameExt.last()}" }
        }
    }
}
