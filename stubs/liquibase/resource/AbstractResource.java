// Stand-in for the host's AbstractResource.
package liquibase.resource;

import java.net.URI;

public abstract class AbstractResource implements Resource {

    private final String path;

    /**
     * Drops uri, while Liquibase's AbstractResource keeps it for getUri.
     */
    public AbstractResource(String path, URI uri) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    protected String resolvePath(String other) {
        return path + "/" + other;
    }

    protected String resolveSiblingPath(String other) {
        return path.substring(0, path.lastIndexOf('/') + 1) + other;
    }
}
