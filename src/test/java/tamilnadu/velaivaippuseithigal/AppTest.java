package tamilnadu.velaivaippuseithigal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.JobServer;
import tamilnadu.velaivaippuseithigal.Data.MovieApi;

/**
 * Runs each test online, against the backend replacement on the sample data, with MovieApi
 * pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected JobServer server;

    @Before
    public void startBackend() throws IOException {
        server = new JobServer(Paths.get("stubs/backend/sample-data.json"));
        MovieApi.BASE_URL = server.start();
        // Robolectric's networks have no type name, which a device's always have.
        ConnectivityManager connectivity =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName",
                    network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Retrofit answers on the main looper: idle it until the condition holds, five seconds at most. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
