/*
 * Application error type that passes its message to BaseError.
 */
package errors;

import common.BaseError;

public class AppError extends BaseError {
    public AppError(String err) {
        super(err);
    }
}
