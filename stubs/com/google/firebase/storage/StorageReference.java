// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), which no registry serves:
// a path in the bucket; putFile uploads a file there over HTTP.
package com.google.firebase.storage;

import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    @NonNull
    public String getPath() {
        return "/" + path;
    }

    @NonNull
    public FirebaseStorage getStorage() {
        return storage;
    }

    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        UploadTask task = new UploadTask(this, uri);
        task.start();
        return task;
    }

    /** Where the object is uploaded to and served from. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        return Tasks.forResult(Uri.parse(url()));
    }

    String url() {
        String base = app.share.ApiConfig.INSTANCE.getApiBaseUrl().replaceAll("/+$", "");
        return base + "/storage/" + Uri.encode(path, "/");
    }

    @NonNull
    @Override
    public String toString() {
        return url();
    }
}
