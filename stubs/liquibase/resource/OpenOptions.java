// Stand-in for the host's OpenOptions.
package liquibase.resource;

public class OpenOptions {

    private boolean truncate = true;

    public boolean isTruncate() {
        return truncate;
    }

    public OpenOptions setTruncate(boolean truncate) {
        this.truncate = truncate;
        return this;
    }
}
