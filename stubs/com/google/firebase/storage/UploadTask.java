// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), which no registry serves:
// uploads a file's bytes with an HTTP PUT on a background thread, reporting progress, success and failure through
// the listeners.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private static final int CHUNK = 256 * 1024;

    private final StorageReference reference;
    private final Uri uri;

    UploadTask(StorageReference reference, Uri uri) {
        this.reference = reference;
        this.uri = uri;
    }

    void start() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "FirebaseStorage-Upload");
        thread.start();
    }

    private void upload() {
        HttpURLConnection connection = null;
        try {
            long total;
            InputStream in;
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                total = file.length();
                in = new FileInputStream(file);
            } else {
                Context context = FirebaseApp.getInstance().getApplicationContext();
                in = context.getContentResolver().openInputStream(uri);
                if (in == null) throw new IOException("Cannot open " + uri);
                total = -1;
            }
            try {
                connection = (HttpURLConnection) new URL(reference.url()).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                if (total >= 0) {
                    connection.setFixedLengthStreamingMode(total);
                } else {
                    connection.setChunkedStreamingMode(CHUNK);
                }
                long transferred = 0;
                byte[] buffer = new byte[CHUNK];
                OutputStream out = connection.getOutputStream();
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        transferred += n;
                        notifyProgress(new TaskSnapshot(reference, transferred, total >= 0 ? total : transferred));
                    }
                } finally {
                    out.close();
                }
                // A single PUT is made, and any status outside 200 to 299 fails the task, whereas
                // Firebase retries an upload for up to its maximum upload retry time.
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("Upload of " + reference.getPath() + " failed: HTTP " + code);
                }
                source.setResult(new TaskSnapshot(reference, transferred, total >= 0 ? total : transferred));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Failures arrive as the raw exception, such as IOException, and are not wrapped in
            // StorageException as Firebase does.
            source.setException(e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Carries no metadata, upload session URI or error, unlike Firebase's snapshot.
     */
    public class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(StorageReference storage, long bytesTransferred, long totalByteCount) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        @NonNull
        public StorageReference getStorage() {
            return storage;
        }

        @NonNull
        public UploadTask getTask() {
            return UploadTask.this;
        }
    }
}
