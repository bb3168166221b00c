// Stand-in for Firebase Storage, which is not served here: reads what it uploads through the app's
// ContentResolver (content:// and file:// addresses), keeps the bytes in files under the temporary
// folder and hands back a file Uri as the download address.
package com.google.firebase.storage

import android.app.ActivityThread
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File

class FirebaseStorage private constructor() {
    internal val root = File(System.getProperty("java.io.tmpdir"), "firebase-storage-stand-in")

    val reference: StorageReference get() = StorageReference(this, "")

    companion object {
        private val defaultInstance by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = defaultInstance
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    private val file: File get() = File(storage.root, path)

    fun child(pathString: String): StorageReference =
        StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> {
        val source = TaskCompletionSource<UploadTask.TaskSnapshot>()
        try {
            val bytes = ActivityThread.currentApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            source.setResult(UploadTask.TaskSnapshot())
        } catch (e: Exception) {
            source.setException(StorageException("Upload failed: ${e.message}"))
        }
        return source.task
    }

    val downloadUrl: Task<Uri>
        get() = TaskCompletionSource<Uri>().apply {
            if (file.exists()) setResult(Uri.fromFile(file)) else setException(StorageException("Object does not exist at location."))
        }.task
}

class UploadTask private constructor() {
    class TaskSnapshot internal constructor()
}

class StorageException(message: String) : Exception(message)
