/*
 * Appends timestamped one-line messages to a single log file under the app's external files
 * directory and keeps that file near 10 MB. init must run first: it stores weak references to the
 * context and the location source, and without a live context every write and trim returns
 * silently. When init finds the file oversized, it launches a background trim. While that job is
 * active, log queues messages in pendingLogs, and the trim writes them out after it rewrites the
 * file.
 */
package ua.com.soltetec.driver.utils.log

import android.content.Context
import android.util.Log
import app.di.BooleanConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.soltetec.driver.core.services.ILocationAware
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.Scanner

object AppLogger {

    private var contextRef: WeakReference<Context>? = null
    private var locationAwareRef: WeakReference<ILocationAware>? = null
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.US)
    private var logJob: Job? = null
    /**
     * Holds messages logged while a trim job runs; the queue is drained only at the end of
     * trimLogFile.
     */
    private val pendingLogs: Queue<String> = LinkedList<String>()

    fun getLogDirectory(ctx: Context): File {
        val dir = File(ctx.getExternalFilesDir(null), "log")
        // mkdirs runs on every lookup so that the directory exists before any file in it is used.
        dir.mkdirs()
        return dir
    }

    fun init(contextRef: Context, locationAwareRef: ILocationAware) {
        this.contextRef = WeakReference(contextRef)
        this.locationAwareRef = WeakReference(locationAwareRef)

        // Size is checked only here, so the file can grow past 10 MB until the next init.
        rotateIfOversized()
    }

    /**
     * If current log file grows beyond 10 MB then cut out oldest part of the file
     * to bring its size down to 10 MB.
     */
    private fun rotateIfOversized() {
        val ctx = contextRef?.get() ?: return
        val logFile = File(getLogDirectory(ctx), "soltetec_driver_app.log")
        // Sizes use decimal megabytes of 1,000,000 bytes.
        val currSizeMb = logFile.length() / 1_000_000.0
        val targetSizeMb = 10.0
        if (currSizeMb > targetSizeMb) {
            val numLines = countLines(logFile)
            val mbPerLine = currSizeMb / numLines
            // For example, a 12 MB file with 120,000 lines gives 0.0001 MB per line and (12 - 10)
            // / 0.0001 = 20,000 lines to trim, assuming the lines are of similar length.
            val linesToTrim = ((currSizeMb - targetSizeMb) / mbPerLine).toInt()
            if (linesToTrim > 0) {
                logJob = GlobalScope.launch {
                    trimLogFile(logFile, linesToTrim)
                }
            }
        }
    }

    private suspend fun trimLogFile(logFile: File, linesToTrim: Int) {
        withContext(Dispatchers.IO) {
            try {
                val ctx = contextRef?.get() ?: return@withContext
                val origLogFile = File(getLogDirectory(ctx), "tmp_soltetec_driver_app.log")
                // The current file is moved aside so that a fresh file under the original name can
                // be written from its surviving lines.
                logFile.renameTo(origLogFile)
                val fileReader = Scanner(origLogFile)
                val logWriter = BufferedWriter(FileWriter(File(getLogDirectory(ctx), "soltetec_driver_app.log")))

                // Skips the oldest lines, stopping early if the file has fewer.
                for (i in 0..<linesToTrim) {
                    if (fileReader.hasNextLine()) {
                        fileReader.nextLine()
                    }
                }
                // An ellipsis line marks where the older lines were cut.
                logWriter.write("...")
                logWriter.newLine()

                while (fileReader.hasNextLine()) {
                    logWriter.write(fileReader.nextLine())
                    logWriter.newLine()
                }

                logWriter.close()
                origLogFile.delete()

                // Queued messages are appended only after the rewritten file is closed, so they
                // land after the kept lines, in arrival order.
                while (pendingLogs.isNotEmpty()) {
                    val logItem = pendingLogs.poll()!!
                    writeToFile(logItem)
                }
            } catch (e: Exception) { }
        }
    }

    private fun countLines(file: File): Int {
        val scanner = Scanner(file)
        var count = 0
        while (scanner.hasNextLine()) {
          count++
          scanner.nextLine()
        }
        return count
    }

    fun log(msg: String) {
        // Inner newlines are removed rather than replaced, which keeps each message on one line;
        // for example, " a\nb " becomes "ab".
        val fullMsg = dateFormat.format(Date()) + ": " + msg.trim().replace("\n", "") + "\n"
        // While a trim job is active, the message is queued instead of appended, so it is written
        // after the trimmed content.
        if (logJob?.isActive == true) {
            pendingLogs.offer(fullMsg)
        } else {
            writeToFile(fullMsg)
        }
    }

    private fun writeToFile(fullMsg: String) {
        try {
            val ctx = contextRef?.get() ?: return
            val logFile = File(getLogDirectory(ctx), "soltetec_driver_app.log")
            // appendText creates the file if it is missing.
            logFile.appendText(fullMsg)

            // Messages are also sent to Logcat, except when BooleanConstants.ALIAS_RELEASE is
            // true.
            if (!BooleanConstants.ALIAS_RELEASE) {
                Log.d("AppLogger", fullMsg)
            }
        } catch (e: Exception) { }
    }

}
