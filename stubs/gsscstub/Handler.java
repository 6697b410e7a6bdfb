package gsscstub;

/**
 * Part of the libGSSc stand-in: answers the commands of one part of the app. See GsscEngine for
 * how handlers are found and what they are given.
 */
public interface Handler {

    /**
     * Answers req when this handler takes it (replies through req.reply, updates through
     * engine.push6038 / push6039) and returns true; returns false to leave it to the next
     * handler. Runs with the GsscState lock held.
     */
    boolean handle(Request req, GsscEngine engine) throws Exception;

    /** Puts the devices, nodes, rooms ... this handler needs into a new state; runs once per state. */
    default void seed(GsscState state) {
    }
}
