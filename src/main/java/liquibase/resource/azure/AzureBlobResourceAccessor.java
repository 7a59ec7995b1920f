/*
 * Lists the blobs of one Azure container as resources. The container name comes from the location
 * and the client from the scope's shared AzureClientFactory. search lists blobs by name prefix,
 * then filters them by the text that follows the prefix.
 */
package liquibase.resource.azure;

import com.azure.storage.blob.BlobServiceClient;
import com.azure.storage.blob.models.ListBlobsOptions;

import java.util.List;
import java.util.stream.Collectors;

import liquibase.Scope;
import liquibase.resource.Resource;
import liquibase.resource.azure.blob.AzureBlobResource;
import liquibase.resource.azure.client.AzureClientFactory;

public class AzureBlobResourceAccessor implements AutoCloseable {

    private final BlobServiceClient blobServiceClient;
    private final String container;

    public AzureBlobResourceAccessor(String location) {
        this.container = location.split("/")[2];
        this.blobServiceClient = Scope.getCurrentScope().getSingleton(AzureClientFactory.class).getBlobServiceClient();
    }

    public List<Resource> search(String path, boolean recursive) {
        // A prefix of "dir" also lists "dirx", whose leftover "x" fails both patterns, while
        // "dir/sub/b" leaves "/sub/b", which is kept only when recursive.
        return blobServiceClient.getBlobContainerClient(container).listBlobs(new ListBlobsOptions().setPrefix(path), null)
                .stream() // the blob named path, and those under path/ (one level unless recursive)
                .filter(blobItem -> blobItem.getName().substring(path.length()).matches(recursive ? "(/.+)?" : "(/[^/]+)?"))
                .map(blobItem -> new AzureBlobResource(blobServiceClient, container, blobItem.getName()))
                .collect(Collectors.toList());
    }

    @Override
    public void close() {
        // nothing to release
    }
}
