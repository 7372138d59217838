/*
 * Wraps an InputStream and forwards every read, skip, mark, reset and available call to it
 * unchanged, except close, which does nothing. Readers that close their input therefore leave the
 * underlying stream open. It is released only through closeQuietly, which the holder of the
 * wrapper must call.
 */
package com.zalrerio.one_time_pass.httpUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class DelegatingInputStream extends InputStream {

    /**
     * Shared zero-length stream for the no-argument constructor, so every read on it returns -1 at
     * once.
     */
    private static final InputStream EMPTY_STREAM = new ByteArrayInputStream(new byte[0]);
    private final InputStream delegate;

    public DelegatingInputStream() {
        this(EMPTY_STREAM);
    }

    public DelegatingInputStream(InputStream delegate) {
        this.delegate = delegate;
    }

    /**
     * Passes the wrapped stream to StreamUtil.closeQuietly; this is the only path here that
     * releases it.
     */
    public void closeQuietly() {
        StreamUtil.closeQuietly(this.delegate);
    }

    public int available() throws IOException {
        return this.delegate.available();
    }

    // Closing is a no-op; the delegate is released through closeQuietly().
    public void close() {
    }

    public boolean equals(Object o) {
        return this.delegate.equals(o);
    }

    public int hashCode() {
        return this.delegate.hashCode();
    }

    public void mark(int readlimit) {
        this.delegate.mark(readlimit);
    }

    public boolean markSupported() {
        return this.delegate.markSupported();
    }

    public int read() throws IOException {
        return this.delegate.read();
    }

    public int read(byte[] buffer) throws IOException {
        return this.delegate.read(buffer);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.delegate.read(buffer, offset, length);
    }

    public void reset() throws IOException {
        this.delegate.reset();
    }

    public long skip(long byteCount) throws IOException {
        return this.delegate.skip(byteCount);
    }

    public String toString() {
        return this.delegate.toString();
    }
}
