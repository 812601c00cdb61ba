/*
 * Decides whether a result is valid, given its part file and Glide options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileValidator<T> {
    boolean isValid(T result, File partFile, Options validationResult);
}
