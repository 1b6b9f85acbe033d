package app.camera;

import android.os.Handler;

import com.android.zero.media.ShuruCameraActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bytes to file off the calling thread, then reports the result to the owner's
 * activity.
 */
public class FileWriteTask implements Runnable {

    public final byte[] data;
    public final File file;
    public final Handler handler;
    public final androidx.constraintlayout.core.state.b_2 owner;

    public FileWriteTask(byte[] data,
                         File file,
                         Handler handler,
                         androidx.constraintlayout.core.state.b_2 owner) {
        this.data = data;
        this.file = file;
        this.handler = handler;
        this.owner = owner;
    }

    @Override
    public void run() {
        byte[] data = this.data;
        File file = this.file;

        // An existing file is deleted first; if that fails nothing is written and the result is
        // null.
        if (file.exists() && !file.delete()) {
            file = null;
        } else {
            // try-with-resources closes the stream even when the write fails.
            try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
                stream.write(data);
                stream.flush();
            } catch (IOException e) {
                CameraUtils.LOG.log(3, "writeToFile:", "could not write file.", e);
                file = null;
            }
        }

        // Delivers the written file, or null on failure, on the handler's thread.
        File output = file;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // owner.b must hold a ShuruCameraActivity, or this throws ClassCastException on
                // the handler's thread.
                ShuruCameraActivity activity = (ShuruCameraActivity) owner.b;
                activity.onFileSaved(output);
            }
        });
    }
}
