package httpstub;

import java.io.IOException;

/**
 * Part of the HTTP stand-in: routes of one kind of service. See HttpStub for how routes are found and
 * how the code's addresses are pointed at the server.
 */
public interface Routes {

    /** Adds these routes (server.route) and points its addresses (server.point). */
    void install(HttpStub server) throws IOException;
}
