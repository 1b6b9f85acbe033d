/*
 * Holds a file, a crypto object and an optional weak reference as untyped public fields. The
 * second constructor points the file at data.gz.aes inside the given directory and leaves
 * reference null.
 */
package app.gesture;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EncryptedDataFile {

    // ArrayList, List, WeakReference constructor
    public EncryptedDataFile(
            ArrayList<?> file,
            List<?> crypto,
            WeakReference<?> reference
    )
    {
        this.file = file;
        this.crypto = crypto;
        this.reference = reference;
    }

    public EncryptedDataFile(
            File dataDirectory,
            KeyProvider outputCryptor
    ) {
        File file = new File(dataDirectory, "data.gz.aes");

        this.file = file;
        this.crypto = outputCryptor;
    }

    public final Object file;
    public final Object crypto;

    public Object reference;

}
