/*
 * Joins elements with "/", adding none after text that already ends in one, so ("a/", "b") gives
 * "a/b".
 */
package liquibase.resource.azure;

public class AzurePathUtil {

    public static String joinPathElements(String... elements) {
        String path = elements[0];
        for (int i = 1; i < elements.length; i++) {
            path += (path.endsWith("/") ? "" : "/") + elements[i];
        }
        return path;
    }
}
