/*
 * Part of the stand-in server: the list of back ends it serves. A new back end is one class that
 * implements StubServer.Backend, plus one line here.
 */
package stubserver;

import java.util.Arrays;
import java.util.List;

final class Backends {
    private Backends() {
    }

    static List<StubServer.Backend> all() {
        return Arrays.asList(
                new PropertyApi(),
                new PatrolGateway(),
                new DictApi(),
                new MessagesApi(),
                new RepairsApi());
    }
}
