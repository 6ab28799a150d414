/*
 * Part of the stand-in server: the list of back ends it serves. A new back end is one class that
 * implements StubServer.Backend, plus one line here.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class Backends {
    private Backends() {
    }

    static List<StubServer.Backend> all() {
        List<StubServer.Backend> all = new ArrayList<>();
        all.add(new PropertyApi());
        all.add(new PatrolGateway());
        all.add(new PatrolTasksApi());
        all.add(new DictApi());
        all.add(new MessagesApi());
        all.add(new VisitorsApi());
        all.add(new SchedulingApi());
        all.add(new ResidentsApi());
        all.add(new AppApi());
        all.add(new NoticesApi());
        all.add(new PatrolRepairsApi());
        all.add(new MaterialsApi());
        all.add(new RepairsApi());
        all.add(new MaterialsIssueApi());
        all.add(new PatrolMasterApi());
        return all;
    }
}
