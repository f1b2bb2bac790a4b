/*
 * CallbackHandler subclass that is also typed as a ResultHandler for R, adding no members.
 */
package app.tasks;

import api.ApiResult;
import api.ResultHandler;
import handlers.CallbackHandler;

public final class TypedResultFuture<R extends ApiResult> extends CallbackHandler implements ResultHandler<R> {}
