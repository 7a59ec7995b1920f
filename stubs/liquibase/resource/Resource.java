// Stand-in for the host's Resource.
package liquibase.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

/**
 * Lacks getPath and isWritable, which Liquibase's Resource declares.
 */
public interface Resource {
    InputStream openInputStream() throws IOException;
    OutputStream openOutputStream(OpenOptions options) throws IOException;
    boolean exists();
    Resource resolve(String other);
    Resource resolveSibling(String other);
    URI getUri();
}
