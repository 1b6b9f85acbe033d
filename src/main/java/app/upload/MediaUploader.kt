/*
 * Uploads a local file to Firebase Storage under a bucket path and relays failure, success and
 * progress to the optional callback field. uploadMedia picks the object name, starts the upload
 * and returns that name at once, before the upload completes. The three inner listeners read
 * callback only when an event arrives, so events fired while it is null are dropped.
 */
package app.upload

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.NonNull
import app.aws.S3Config
import app.aws.S3Uploader
import com.amazonaws.services.s3.model.ObjectMetadata
import com.android.zero.creation.aws.FileUtilities
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.UploadTask.TaskSnapshot
import java.io.File

/*
 * media uploader
 */
class MediaUploader(context: Context) {

    val storageRoot: StorageReference
    var callback: S3Uploader.UploadCallback? = null

    init {
        storageRoot = FirebaseStorage.getInstance().reference
    }

    /**
     * Image files get a generated name that keeps their extension, falling back to jpg; other
     * files keep their own name.
     */
    fun uploadMedia(filePath: String, bucketPath: String = S3Config.inputPath, metadata: ObjectMetadata?, callBack: Map<*, *>?): String {

        val file = File(filePath);
        var fileName: String = file.name

        //build reference to root to be uploaded in storage
        val storageReference = storageRoot.child(bucketPath)


        //file name processing for image files
        if (FileUtilities.isAnImage(file.name)) {
            val extention = FileUtilities.getFileExt(file.name)
            fileName = FileUtilities.generateFileName(FileUtilities.FILE_TYPE_JPG) + "." + (if (null != extention) extention else "jpg")
        }

        var fileUri: Uri? = Uri.fromFile(file)
        var fileRef: StorageReference? = null
        // With an empty name the URI's last path segment is used; if that segment is null, no
        // reference is built and nothing is uploaded.
        if (TextUtils.isEmpty(fileName)) {
            var tFile = fileUri!!.lastPathSegment
            fileRef = tFile?.let { storageReference.child(it) }
        }
        else{
            fileRef = storageReference.child(fileName)
        }

        var uploadTask = fileRef?.putFile(fileUri!!)



        uploadTask?.addOnFailureListener(UploadFailureListener())?.addOnSuccessListener(UploadSuccessListener())?.addOnProgressListener(
            UploadProgressListener()
        )
        return fileName
    }

    inner class UploadFailureListener() : OnFailureListener {
        override fun onFailure(@NonNull exception: Exception) {
            // Handle unsuccessful uploads
            if (null != callback) {
                // Failure hands over the exception's string form.
                callback!!.onFailure(exception.toString())
            }
        }
    }


    inner class UploadSuccessListener() : OnSuccessListener<UploadTask.TaskSnapshot> {
        override fun onSuccess(taskSnapshot: UploadTask.TaskSnapshot) {
            if (null != callback) {
                // Success reports only this fixed text, not the snapshot's details.
                callback!!.onSuccess("Success")
            }
        }
    }

    inner class UploadProgressListener() : OnProgressListener<TaskSnapshot> {

        override fun onProgress(p0: TaskSnapshot) {
            if (null != callback) {
                // Percentage of bytes sent, truncated to an int: 512 of 2048 bytes gives 25.0,
                // reported as 25.
                val progress = 100.0 * p0!!.getBytesTransferred() / p0.getTotalByteCount()
                callback!!.onProgress(progress.toInt())
            }
        }
    }


}
