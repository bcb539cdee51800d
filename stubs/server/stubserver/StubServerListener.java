package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in for the app's server (StubServer) once for the test run, so every test that
 * reaches the network talks to it (the keepclean.api.url setting points the app there).
 */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.shared();
    }
}
