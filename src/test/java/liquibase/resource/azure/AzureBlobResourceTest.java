/*
 * Runs Example against a local emulator to write blobs, then checks appending, reading, existence,
 * one-level versus recursive search and URI resolution through the accessor.
 */
package liquibase.resource.azure;

import static org.junit.Assert.*;

import java.util.UUID;

import liquibase.resource.OpenOptions;
import liquibase.resource.Resource;
import org.junit.Test;

// Needs Azurite (.ci/run starts it); each test has a fresh container.
public class AzureBlobResourceTest {

    /**
     * JUnit 4 builds a new instance for each test method, so these fields draw a new UUID per
     * test.
     */
    String container = UUID.randomUUID().toString();
    String root = "az://" + container + "/";
    AzureBlobResourceAccessor accessor = new AzureBlobResourceAccessor(root);

    @Test
    public void writesAppendsReadsAndExists() throws Exception {
        Example.main(new String[] {container, "dir/a.sql", "one"});
        // The second run truncates on its first line, so "one" is gone and the blob holds
        // "two\nthree\n".
        Example.main(new String[] {container, "dir/a.sql", "two", "three"});
        Resource resource = accessor.search("dir/a.sql", false).get(0);
        var out = resource.openOutputStream(new OpenOptions().setTruncate(false));
        // Writes one byte at offset 1, the "4", appended because truncate is off.
        out.write("-4".getBytes(), 1, 1);
        assertEquals("two\nthree\n4", new String(resource.openInputStream().readAllBytes()));
        assertTrue(resource.exists());
        assertFalse(resource.resolveSibling("a").exists());
        assertThrows(NullPointerException.class, () -> out.write(null));
    }

    @Test
    public void searchesOneLevelOrAll() throws Exception {
        for (String blob : new String[] {"dir/a", "dir/sub/b", "dirx"}) {
            Example.main(new String[] {container, blob, blob});
        }
        // Prefix "dir" lists dir/a, dir/sub/b and dirx; only dir/a is one level down, and
        // recursion adds dir/sub/b.
        assertEquals(1, accessor.search("dir", false).size());
        assertEquals(2, accessor.search("dir", true).size());
    }

    @Test
    public void resolvesInTheSameContainer() throws Exception {
        Example.main(new String[] {container, "dir/a", "a"});
        Resource resource = accessor.search("dir/a", false).get(0);
        assertEquals(root + "dir/a/b", resource.resolve("b").getUri().toString());
        assertEquals(root + "dir/b", resource.resolveSibling("b").getUri().toString());
    }
}
