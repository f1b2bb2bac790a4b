/*
 * Concrete subclass of ApiClientBase that adds no members of its own.
 */
package app.tasks;

import api.ApiClientBase;

public class ClientWrapper extends ApiClientBase {}
