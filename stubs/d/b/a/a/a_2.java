package d.b.a.a;

import java.lang.reflect.Field;

/**
 * Stand-in for a reflection helper whose names were shrunk in the build the app's files come
 * from. a(name) names a static field, a(type) gives its type and then the class that declares it,
 * and a(value) sets it.
 */
public class a_2 {
    private final String name;
    private Class<?> type;
    private Class<?> owner;

    private a_2(String name) {
        this.name = name;
    }

    public static a_2 a(String name) {
        return new a_2(name);
    }

    public a_2 a(Class<?> cls) {
        if (type == null) {
            type = cls;
        } else {
            owner = cls;
        }
        return this;
    }

    public void a(Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            if (!type.isAssignableFrom(field.getType())) {
                throw new IllegalArgumentException(name + " is not a " + type.getName());
            }
            field.setAccessible(true);
            field.set(null, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
