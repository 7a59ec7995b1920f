// Stand-in for the host's Scope.
package liquibase;

import java.util.HashMap;
import java.util.Map;

public class Scope {

    /**
     * One fixed scope here; Liquibase's current scope changes inside Scope.child.
     */
    private static final Scope CURRENT_SCOPE = new Scope();
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    public static Scope getCurrentScope() {
        return CURRENT_SCOPE;
    }

    public synchronized <T> T getSingleton(Class<T> type) {
        return type.cast(singletons.computeIfAbsent(type, key -> {
            try {
                return key.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }));
    }
}
