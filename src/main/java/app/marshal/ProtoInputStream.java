/*
 * Presents a single message as an input stream that produces its bytes only when they are asked
 * for, and keeps the message itself available until the first read or drain. Each instance is in
 * one of three states: it holds the message, it holds a byte-array stream built from the message,
 * or it is exhausted with both fields null. Any read or drain moves it out of the first state, so
 * requireMessage only works before any data has been consumed.
 */
package app.marshal;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.X_2;

import io.grpc.Drainable;
import io.grpc.KnownLength;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Input stream for a protocol buffer, with the ability to extract the protocol buffer directly.
 */
final class ProtoInputStream extends InputStream implements Drainable, KnownLength {

    /**
     * The message to be read; will be null, if "bytes" has been initialized.
     */
    private MessageLite message;

    /**
     * The {@link X_2} passed in together with the message.
     */
    private final X_2 parser;

    /**
     * Built from the whole serialization only when a read cannot take the message in one call. It
     * is null before that and again after drainTo.
     */
    private ByteArrayInputStream bytes;

    ProtoInputStream(MessageLite message, X_2 parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override
    public int drainTo(OutputStream outputStream) throws IOException {
        // The return value counts the bytes produced. While the message is held, this is the full
        // serialized size. After a partial read, it is whatever bytes remain. Once the stream is
        // exhausted, it is 0.
        if (message != null) {
            int size = message.getSerializedSize();
            message.e(outputStream);
            message = null;
            return size;
        } else if (bytes != null) {
            int size = (int) StreamUtils.copy(bytes, outputStream);
            bytes = null;
            return size;
        } else {
            return 0;
        }
    }

    @Override
    public int available() {
        // Before any read this reports the full serialized size, for example 10 for a 10-byte
        // message. After a 4-byte read it reports the 6 bytes left in the byte-array stream.
        if (message != null) {
            return message.getSerializedSize();
        } else if (bytes != null) {
            return bytes.available();
        } else {
            return 0;
        }
    }

    MessageLite requireMessage() {
        if (message == null) {
            throw new IllegalStateException("message not available");
        }
        return message;
    }

    X_2 getParser() {
        return parser;
    }

    @Override
    public int read() {
        if (message != null) {
            bytes = new ByteArrayInputStream(message.toByteArray());
            message = null;
        }
        if (bytes != null) {
            return bytes.read();
        } else {
            return -1;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (message != null) {
            int size = message.getSerializedSize();
            // An empty message ends the stream at once, returning -1 rather than 0, and leaves it
            // exhausted.
            if (size == 0) {
                message = null;
                bytes = null;
                return -1;
            } else if (len >= size) {
                CodedOutputStream output = CodedOutputStream.newInstance(b, off, size);
                message.writeTo(output);
                output.W();
                output.c();
                message = null;
                bytes = null;
                return size;
            }
            // Otherwise the message is serialized once and handed out in pieces. For example, len
            // 4 on a 10-byte message returns 4, and the next call continues from byte 4.
            bytes = new ByteArrayInputStream(message.toByteArray());
            message = null;
        }
        if (bytes != null) {
            return bytes.read(b, off, len);
        } else {
            return -1;
        }
    }
}
