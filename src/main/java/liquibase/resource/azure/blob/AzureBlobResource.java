/*
 * Exposes one blob in a named Azure container as a Liquibase resource whose path is the blob name.
 * Reads get a blob client from the service client on each call. Writes get an append blob client
 * from the scope's AzureClientFactory singleton and wrap it in AzureBlobOutputStream. Resolved
 * resources share this service client and container.
 */
package liquibase.resource.azure.blob;

import com.azure.storage.blob.BlobClient;
import com.azure.storage.blob.BlobContainerClient;
import com.azure.storage.blob.BlobServiceClient;
import com.azure.storage.blob.specialized.AppendBlobClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import liquibase.Scope;
import liquibase.resource.AbstractResource;
import liquibase.resource.OpenOptions;
import liquibase.resource.Resource;
import liquibase.resource.azure.AzureBlobResourceAccessor;
import liquibase.resource.azure.AzurePathUtil;
import liquibase.resource.azure.client.AzureClientFactory;

public class AzureBlobResource extends AbstractResource {

    private final BlobServiceClient blobServiceClient;
    private final String container;

    public AzureBlobResource(BlobServiceClient blobServiceClient, String container, String blob) {
        super(blob, null);
        this.blobServiceClient = blobServiceClient;
        this.container = container;
    }

    @Override
    public InputStream openInputStream() throws IOException {
        BlobContainerClient blobContainerClient = this.blobServiceClient.getBlobContainerClient(this.container);
        BlobClient blobClient = blobContainerClient.getBlobClient(getPath());

        return blobClient.openInputStream();
    }

    @Override
    public OutputStream openOutputStream(OpenOptions options) throws IOException {
        AzureClientFactory azureClientFactory = Scope.getCurrentScope().getSingleton(AzureClientFactory.class);
        // isTruncate() is passed on so the factory decides what happens to existing content, and
        // each call builds a new client and stream.
        AppendBlobClient appendBlobClient = azureClientFactory.getAppendBlobClient(container, this.getPath(), options.isTruncate());
        return new AzureBlobOutputStream(appendBlobClient, container, this.getPath());
    }


    @Override
    public boolean exists() {
        String resourcePath = AzurePathUtil.joinPathElements("az://", container, getPath());
        try (AzureBlobResourceAccessor resourceAccessor = new AzureBlobResourceAccessor(resourcePath)) {
            return !resourceAccessor.search(getPath(), false).isEmpty();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Resource resolve(String other) {
        return new AzureBlobResource(blobServiceClient, container, resolvePath(other));
    }

    @Override
    public Resource resolveSibling(String other) {
        return new AzureBlobResource(blobServiceClient, container, resolveSiblingPath(other));
    }

    @Override
    public URI getUri() {
        try {
            // Scheme and container are concatenated before joining, so only two elements go to
            // joinPathElements here; a malformed result is rethrown unchecked.
            return new URI(AzurePathUtil.joinPathElements("az://" + this.container, getPath()));
        } catch (URISyntaxException uriSyntaxException) {
            throw new RuntimeException(uriSyntaxException);
        }
    }

}
