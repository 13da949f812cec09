/*
 * Serves files from the app log directory to other apps through a content URI, streaming each file
 * through a pipe. getLogFileUri builds the URI with FileProvider under a fixed authority. openFile
 * and query both map the URI back to a file through resolveLogFile, which rejects paths that
 * escape the directory. Writes are not supported: insert returns null, and delete and update
 * return -1.
 */
package ua.com.soltetec.driver.utils.log

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * The provider is its own PipeDataWriter, so openPipeHelper calls writeDataToPipe back with the
 * file's input stream as args.
 */
class AppLogFilesProvider : ContentProvider(), ContentProvider.PipeDataWriter<InputStream> {
    companion object {
        fun getLogFileUri(ctx: Context, file: File): Uri {
            // resolveLogFile later reads only the last path segment of this URI as the file name
            // inside the log directory.
            return FileProvider.getUriForFile(ctx, "ua.com.soltetec.driver.logProvider", file)
        }
    }

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * Every URI is reported as plain text, whatever the file.
     */
    override fun getType(uri: Uri): String = "text/plain"

    override fun writeDataToPipe(
        output: ParcelFileDescriptor,
        uri: Uri,
        mimeType: String,
        opts: Bundle?,
        args: InputStream?,
    ) {
        // With no stream, nothing is copied.
        if (args == null) return
        val fos = FileOutputStream(output.fileDescriptor)
        try {
            var size: Int
            val buf = ByteArray(8192)
            // read returns -1 at the end of the stream, which ends the loop.
            while (args.read(buf).also { size = it } >= 0) {
                fos.write(buf, 0, size)
            }
        } catch (e: IOException) {
            // Copy errors are ignored
        } finally {
            // Each stream is closed in its own try, so a failure closing one still closes the
            // other; closing fos ends the pipe, and the reader then sees end of file.
            try {
                args.close()
            } catch (e: IOException) {
            }
            try {
                fos.close()
            } catch (e: IOException) {
            }
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = resolveLogFile(uri)
        // openPipeHelper returns the read end of a pipe and runs writeDataToPipe on another
        // thread; the mode argument is not consulted.
        return openPipeHelper(uri, getType(uri), null, file.inputStream(), this)
    }

    private fun resolveLogFile(uri: Uri): File {
        val dir = AppLogger.getLogDirectory(context!!)
        // Only the last segment is used, so any directories in the URI path are dropped; a URI
        // with no path segments throws.
        val file = File(dir, uri.lastPathSegment!!)
        // A trailing separator is required, so a segment of ".." (the parent) or an empty segment
        // (the directory itself) fails the check and throws.
        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            throw SecurityException("Resolved path is outside the log directory")
        }
        return file
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val file = resolveLogFile(uri)
        // Without a projection, both the display name and the size are returned.
        val columns = projection ?: arrayOf(
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE
        )
        var cols = arrayOfNulls<String>(columns.size)
        var values = arrayOfNulls<Any>(columns.size)
        var i = 0
        // Unknown column names are skipped, and i counts only the matched ones; for example, a
        // projection of [_data, _display_name] gives cols [_display_name] and values [file name].
        for (col in columns) {
            if (OpenableColumns.DISPLAY_NAME == col) {
                cols[i] = OpenableColumns.DISPLAY_NAME
                values[i++] = file.name
            } else if (OpenableColumns.SIZE == col) {
                cols[i] = OpenableColumns.SIZE
                values[i++] = file.length()
            }
        }
        // Both arrays are trimmed to the i matched entries, so the cursor has no null column
        // names.
        cols = copyStringArray(cols, i)
        values = copyObjectArray(values, i)
        // Exactly one row describes the file; if the file does not exist, length() gives 0.
        val result = MatrixCursor(cols, 1)
        result.addRow(values)
        return result
    }

    private fun copyStringArray(original: Array<String?>, newLength: Int): Array<String?> {
        val result = arrayOfNulls<String>(newLength)
        System.arraycopy(original, 0, result, 0, newLength)
        return result
    }

    private fun copyObjectArray(original: Array<Any?>, newLength: Int): Array<Any?> {
        val result = arrayOfNulls<Any>(newLength)
        System.arraycopy(original, 0, result, 0, newLength)
        return result
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return -1
    }

    /**
     * Works the same as the two-argument overload; the cancellation signal is not used.
     */
    override fun openFile(uri: Uri, mode: String, signal: CancellationSignal?): ParcelFileDescriptor {
        val file = resolveLogFile(uri)
        return openPipeHelper(uri, getType(uri), null, file.inputStream(), this)
    }
}
