package miui.globalbrowser.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class whose members keep their names when the code is shrunk, because they are bound
 * to JSON by reflection.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepAll {
}
