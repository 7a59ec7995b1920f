/*
 * Creates the container if absent and writes each LINE argument plus a newline to the blob,
 * truncating on the first and appending the rest. It then prints the blob's URI, whether it exists
 * and its whole content.
 */
package liquibase.resource.azure;

import com.azure.storage.blob.BlobServiceClient;

import liquibase.Scope;
import liquibase.resource.OpenOptions;
import liquibase.resource.azure.blob.AzureBlobResource;
import liquibase.resource.azure.client.AzureClientFactory;

// Example CONTAINER BLOB LINE...: the host's part.
public class Example {

    public static void main(String[] args) throws Exception {
        BlobServiceClient client = Scope.getCurrentScope().getSingleton(AzureClientFactory.class).getBlobServiceClient();
        client.createBlobContainerIfNotExists(args[0]);
        AzureBlobResource resource = new AzureBlobResource(client, args[0], args[1]);
        // With no LINE arguments, nothing is written.
        for (int i = 2; i < args.length; i++) {
            resource.openOutputStream(new OpenOptions().setTruncate(i == 2)).write((args[i] + "\n").getBytes());
        }
        System.out.println(resource.getUri() + " exists: " + resource.exists());
        System.out.print(new String(resource.openInputStream().readAllBytes()));
    }
}
