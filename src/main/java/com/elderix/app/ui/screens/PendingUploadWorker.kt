/*
 * Uploads saved member registrations in the background: each JSON file in filesDir/pending_reg is
 * read, its eight fields are sent to AGRKRepository.registerMember, and the file is deleted only
 * when the response reports success. If any file fails or cannot be parsed, the run returns retry
 * while later files are still tried.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elderix.app.data.repository.AGRKRepository
import com.elderix.app.data.repository.registerMember
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PendingUploadWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val dir = File(applicationContext.filesDir, "pending_reg")
            // listFiles gives null when the directory is missing, which is treated as nothing to
            // upload.
            val files = dir.listFiles() ?: return@withContext Result.success()

            var allOk = true
            for (file in files) {
                try {
                    val obj    = JSONObject(file.readText())
                    val name   = obj.optString("name")
                    val phone  = obj.optString("phone")
                    val father = obj.optString("father")
                    val email  = obj.optString("email")
                    val addr   = obj.optString("address")
                    val state  = obj.optString("state")
                    val dist   = obj.optString("district")
                    val blood  = obj.optString("blood")

                    val resp = AGRKRepository.registerMember(
                        name, phone, father, email, addr, state, dist, blood
                    )
                    // A null response or a false success flag leaves the file in place for the
                    // next run.
                    if (resp?.success == true) file.delete() else allOk = false
                } catch (e: Exception) {
                    allOk = false
                }
            }
            if (allOk) Result.success() else Result.retry()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
