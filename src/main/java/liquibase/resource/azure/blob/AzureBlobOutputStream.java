/*
 * Adapts an Azure append blob to OutputStream: every write call sends its bytes as one appended
 * block, single-byte writes included, and the whole-array and single-byte forms route through the
 * offset form while dropping its IOException. Closing does not touch the blob client.
 */
package liquibase.resource.azure.blob;

import com.azure.storage.blob.specialized.AppendBlobClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import lombok.NonNull;

public class AzureBlobOutputStream extends OutputStream {

    private final AppendBlobClient appendBlobClient;
    private final String container;
    private final String blob;

    public AzureBlobOutputStream(AppendBlobClient appendBlobClient, String container, String blob) {
        this.appendBlobClient = appendBlobClient;
        this.container = container;
        this.blob = blob;
    }

    @Override
    public void write(byte @NonNull [] b) {
        Objects.requireNonNull(b);

        try {
            write(b, 0, b.length);
        } catch (IOException e) {
            // purposefully ignore
        }
    }

    @Override
    public void write(byte @NonNull [] b, int off, int len) throws IOException {
        Objects.requireNonNull(b);
        // The explicit length keeps the block to exactly len bytes starting at off; for example,
        // off 4 and len 10 append bytes 4 through 13.
        appendBlobClient.appendBlock(new ByteArrayInputStream(b, off, len), len);

    }

    @Override
    public void write(int b) {
        byte[] bytes = new byte[1];
        bytes[0] = (byte) b;

        try {
            write(bytes, 0, bytes.length);
        } catch (IOException e) {
            // purposefully ignore
        }
    }

    @Override
    public void close() {
        // do nothing
    }
}
