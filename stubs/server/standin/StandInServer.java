/*
 * Stand-in for the backend at Cons.BASEURL and the push server at Cons.socketHost:socketPort:
 * the entry point. It serves HTTP under /QDCX/ and the netty push protocol on loopback, over one
 * in-memory State, and hands out the outside parties (Parties) to tests and the start.
 * Run on its own: java standin.StandInServer [httpPort [pushPort]].
 */
package standin;

import java.net.URI;

public final class StandInServer {
    private static StandInServer instance;

    private final State state;
    private final Http http;
    private final PushServer push;
    private final int httpPort;
    private final int pushPort;
    private final Parties.Sms sms;
    private final Parties.Reviewer reviewer;
    private final Parties.Passenger passenger;
    private final Parties.Dispatcher dispatcher;
    private final Parties.Inbox inbox;
    private final Parties.Records records;

    private StandInServer(int httpPort, int pushPort) {
        this.httpPort = httpPort;
        this.pushPort = pushPort;
        state = new State("http://127.0.0.1:" + httpPort + Http.CONTEXT);
        http = new Http(state);
        push = new PushServer(state);
        sms = new Parties.Sms(state);
        reviewer = new Parties.Reviewer(state);
        passenger = new Parties.Passenger(state);
        dispatcher = new Parties.Dispatcher(state);
        inbox = new Parties.Inbox(state);
        records = new Parties.Records(state);
    }

    /**
     * Starts HTTP and push once per JVM (class loader) and returns the running server. Ports come from the
     * system properties qddriver.baseurl (http://127.0.0.1:PORT/QDCX/, default port 18080) and
     * qddriver.socketPort (default 18869).
     */
    public static synchronized StandInServer startFromSettings() {
        if (instance == null) {
            int httpPort = 18080;
            String base = System.getProperty("qddriver.baseurl");
            if (base != null && !base.isEmpty()) {
                int p = URI.create(base).getPort();
                if (p > 0) {
                    httpPort = p;
                }
            }
            int pushPort = Integer.parseInt(System.getProperty("qddriver.socketPort", "18869"));
            instance = start(httpPort, pushPort);
        }
        return instance;
    }

    private static StandInServer start(int httpPort, int pushPort) {
        StandInServer s = new StandInServer(httpPort, pushPort);
        try {
            s.http.start(httpPort);
            s.push.start(pushPort);
        } catch (Exception e) {
            s.http.stop();
            s.push.stop();
            throw new IllegalStateException("stand-in server could not listen on 127.0.0.1:" + httpPort + "/" + pushPort, e);
        }
        return s;
    }

    /** Clears all state (drivers, codes, cars, shifts, orders, ledger, messages, ratings) and drops the open push sessions, keeping the first version record and the colour dictionary. */
    public void reset() {
        push.closeSessions();
        state.reset();
    }

    /** Stops HTTP and push; a later startFromSettings starts them again. */
    public void stop() {
        synchronized (StandInServer.class) {
            http.stop();
            push.stop();
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** The base URL it serves, http://127.0.0.1:PORT/QDCX/. */
    public String baseUrl() {
        return state.baseUrl;
    }

    /** The HTTP port. */
    public int httpPort() {
        return httpPort;
    }

    /** The push port. */
    public int pushPort() {
        return pushPort;
    }

    /** The SMS gateway: codes sent per phone. */
    public Parties.Sms sms() {
        return sms;
    }

    /** The reviewer of drivers and cars. */
    public Parties.Reviewer reviewer() {
        return reviewer;
    }

    /** A passenger placing and cancelling orders. */
    public Parties.Passenger passenger() {
        return passenger;
    }

    /** The dispatcher assigning orders to online drivers. */
    public Parties.Dispatcher dispatcher() {
        return dispatcher;
    }

    /** Messages and ratings arriving for drivers. */
    public Parties.Inbox inbox() {
        return inbox;
    }

    /** Reading state back: drivers, shifts, orders, ledgers, positions. */
    public Parties.Records records() {
        return records;
    }

    /** Publishes a newer app version (version_code, version_num, version_descripte) that the version list then returns. */
    public void publishVersion(int versionCode, String versionNum, String descripte) {
        state.publishVersion(versionCode, versionNum, descripte);
    }

    /** Runs the stand-in on its own: arguments httpPort and pushPort, else the settings' ports. */
    public static void main(String[] args) throws Exception {
        StandInServer s = args.length > 0
                ? start(Integer.parseInt(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 18869)
                : startFromSettings();
        System.out.println("stand-in backend listening at " + s.baseUrl());
        System.out.println("stand-in push server listening at 127.0.0.1:" + s.pushPort());
        Thread.currentThread().join();
    }
}
