/*
 * Backend stand-in: the requests of this area of the app (registered in register, answered from
 * the Store). Filled in by the area's work.
 */
package stub.backend;

public final class PaymentApi implements BackendServer.Api {
    @Override
    public void register(BackendServer server) {
    }
}
