package unnamed;

import java.io.File;

public interface FileValidator<T> {
    /**
     * Returns whether the given part file is valid for the result.
     */
    boolean isValid(T result, File partFile, ValidationResult validationResult);
}
