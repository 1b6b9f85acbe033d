/*
 * Reads US-ASCII lines from a stream through an 8192-byte buffer, in which pos and end mark the
 * unread bytes. readLine looks for a line feed and drops one carriage return before it. When a
 * line runs past the buffer, it collects the bytes in a growing ByteArrayOutputStream. Reads and
 * close lock on the stream, and close nulls the buffer, which later reads treat as closed.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buf;
    public int pos;
    public int end;
    public final InputStream in;

    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Only US-ASCII is accepted; any other charset throws.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public final void fillBuffer() throws IOException {
        // The end of the stream throws EOFException rather than returning, and pos and end are
        // reset only after a successful read.
        int result = this.in.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = result;
    }

    public String readLine() throws IOException {
        int lineEnd;
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            // pos at or past end means every buffered byte has been used, as right after
            // construction, when both are 0.
            if (this.pos >= this.end) {
                fillBuffer();
            }
            for (int i = this.pos; i != this.end; i++) {
                if (this.buf[i] == 10) {
                    // Excludes a carriage return before the line feed.
                    if (i != this.pos) {
                        // For the bytes a, b, CR, LF at pos 0, i is 3 and lineEnd is 2, so the
                        // line is "ab"; without the CR, lineEnd stays 3.
                        lineEnd = i - 1;
                        if (this.buf[lineEnd] != 13) {
                            lineEnd = i;
                        }
                    } else {
                        lineEnd = i;
                    }
                    String res = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return res;
                }
            }
            // Reached only when the buffered bytes hold no line feed; the 80 extra bytes of
            // capacity leave room for the rest of the line.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override
                public String toString() {
                    // Drops one trailing CR, which may have been copied from the end of an earlier
                    // buffer before its LF arrived.
                    int length = (this.count > 0 && this.buf[this.count - 1] == 13) ? this.count - 1 : this.count;
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // end is set to -1 before refilling, so if fillBuffer throws, the next readLine
                // refills instead of rereading the copied bytes; the partial line in out is lost
                // with the exception.
                this.end = -1;
                fillBuffer();
                for (int i = this.pos; i != this.end; i++) {
                    if (this.buf[i] == 10) {
                        if (i != this.pos) {
                            out.write(this.buf, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.in) {
            // A second close does nothing, because only the first call finds a non-null buffer.
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }
}
