/*
 * An instance is built with the bytes, the target file, a result handler and a callback, then run
 * once on a worker thread. run either replaces the file or gives up, and in every case posts
 * exactly one onFileReady call through the handler.
 */
package app.camera;

import android.os.Handler;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.FileCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bytes to file off the calling thread, then reports the result to the owner's
 * callback.
 */
public class FileWriteTask implements Runnable {

    public final byte[] data;
    public final File file;
    public final Handler handler;
    public final FileCallback owner;

    public FileWriteTask(byte[] data,
                         File file,
                         Handler handler,
                         FileCallback owner) {
        this.data = data;
        this.file = file;
        this.handler = handler;
        this.owner = owner;
    }

    @Override
    public void run() {
        byte[] data = this.data;
        File file = this.file;

        // A file that exists but cannot be deleted is reported as null, and no write is attempted.
        if (file.exists() && !file.delete()) {
            file = null;
        } else {
            // try-with-resources closes the stream even when write throws. An IOException is
            // logged under CameraUtils and makes the result null.
            try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
                stream.write(data);
                stream.flush();
            } catch (IOException e) {
                CameraLogger.create("CameraUtils").e("writeToFile:", "could not write file.", e);
                file = null;
            }
        }

        // Delivers the written file, or null on failure, on the handler's thread.
        File output = file;
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.onFileReady(output);
            }
        });
    }
}
