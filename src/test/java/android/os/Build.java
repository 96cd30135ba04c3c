package android.os;

/**
 * Seen only by the JVM's own class loader, never inside Robolectric's sandbox, which loads the
 * real one from android-all. RxJava asks the system class loader for Build.VERSION.SDK_INT; the
 * plain android-all class there cannot initialize outside the sandbox (its natives are unbound).
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
