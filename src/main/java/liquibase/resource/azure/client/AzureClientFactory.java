/*
 * Holds one blob service client per factory, built from the AZURE_STORAGE_CONNECTION_STRING
 * setting, and derives append-blob clients from it.
 */
package liquibase.resource.azure.client;

import com.azure.core.util.Configuration;
import com.azure.storage.blob.BlobServiceClient;
import com.azure.storage.blob.BlobServiceClientBuilder;
import com.azure.storage.blob.specialized.AppendBlobClient;

public class AzureClientFactory {

    private final BlobServiceClient blobServiceClient = new BlobServiceClientBuilder()
            .connectionString(Configuration.getGlobalConfiguration().get("AZURE_STORAGE_CONNECTION_STRING")).buildClient();

    public BlobServiceClient getBlobServiceClient() {
        return blobServiceClient;
    }

    public AppendBlobClient getAppendBlobClient(String container, String blob, boolean truncate) {
        AppendBlobClient appendBlobClient = blobServiceClient.getBlobContainerClient(container).getBlobClient(blob).getAppendBlobClient();
        // create(true) overwrites, so truncating empties the blob; an append blob must exist
        // before blocks can be appended to it, so a missing one is created too.
        if (truncate || !appendBlobClient.exists()) {
            appendBlobClient.create(true);
        }
        return appendBlobClient;
    }
}
