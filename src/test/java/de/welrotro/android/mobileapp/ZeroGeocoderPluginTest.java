/*
 * Robolectric tests drive the ZeroGeocoderPlugin through AppDriver on an app installed from the
 * store. DeviceGeocoder shadows the platform geocoder and is fed addresses by the tests. One test
 * checks the fields and result counts of a reverse and a forward lookup. The other checks the
 * exact error text for each kind of call the plugin rejects. The known addresses and the present
 * flag are set through static calls on DeviceGeocoder before the calls that depend on them.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.net.ConnectivityManager;

import com.getcapacitor.JSObject;

import de.welrotro.android.host.DeviceGeocoder;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class ZeroGeocoderPluginTest {

    /**
     * Each test instance gets its own driver, marked here as installed from the store and started
     * in setUp, so each test begins with a running activity.
     */
    private final AppDriver app = new AppDriver().installedFromStore();

    @Before
    public void setUp() {
        app.start();
    }

    /**
     * Registers one address with the geocoder shadow. Callers vary only the locality and
     * coordinates, so both known addresses share postal code 53113 and the feature name
     * Museumsmeile.
     */
    private static void address(String locality, double latitude, double longitude) {
        Address address = new Address(Locale.GERMANY);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setLocality(locality);
        address.setPostalCode("53113");
        address.setCountryCode("DE");
        address.setFeatureName("Museumsmeile");
        DeviceGeocoder.know(address);
    }

    @Test
    public void geocodesBothWaysWithTheOptions() throws JSONException {
        address("Bad Godesberg", 50.68, 7.16);
        address("Bonn", 50.73, 7.1);

        // maxResults 1 must cut the answer to one address although two are known. The test expects
        // Bonn, whose coordinates are the ones asked for.
        JSObject reverse = app.call("ZeroGeocoderPlugin", "reverseGeocode",
                "{\"latitude\":50.73,\"longitude\":7.1,\"options\":{\"maxResults\":1,\"locale\":\"de-DE\"}}").data();
        assertEquals(1, reverse.getJSONArray("result").length());
        JSObject first = new JSObject(reverse.getJSONArray("result").getJSONObject(0).toString());
        assertEquals("Bonn", first.getString("locality"));
        assertEquals("53113", first.getString("postalCode"));
        // The thoroughfare is never set in address, and the test expects an empty string for it
        // rather than a missing key.
        assertEquals("", first.getString("thoroughfare"));
        // The feature name comes back as the first entry of areasOfInterest.
        assertEquals("Museumsmeile", first.getJSONArray("areasOfInterest").getString(0));

        JSObject forward = app.call("ZeroGeocoderPlugin", "forwardGeocode",
                "{\"address\":\"Museum\",\"options\":{\"maxResults\":5}}").data();
        // With maxResults 5, the test expects both known addresses, which share the feature name
        // Museumsmeile.
        assertEquals(2, forward.getJSONArray("result").length());
    }

    @Test
    public void rejectsWhatItCannotGeocode() {
        assertEquals("Latitude or Longitude must be provided",
                app.call("ZeroGeocoderPlugin", "reverseGeocode", "{\"latitude\":50.73}").error());
        assertEquals("Address string must not be null", app.call("ZeroGeocoderPlugin", "forwardGeocode", "{}").error());

        // The present flag stays off only for the next call, then is switched back on so the later
        // checks reach the lookup itself.
        DeviceGeocoder.setPresent(false);
        assertEquals("Geocode is not present on this device",
                app.call("ZeroGeocoderPlugin", "forwardGeocode", "{\"address\":\"Bonn\"}").error());

        DeviceGeocoder.setPresent(true);
        assertEquals("No results founded", app.call("ZeroGeocoderPlugin", "forwardGeocode", "{\"address\":\"Atlantis\"}").error());

        // The networks are cleared last, so every earlier call still runs with a connection.
        ConnectivityManager connectivity = app.app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).clearAllNetworks();
        assertEquals("No internet connection",
                app.call("ZeroGeocoderPlugin", "reverseGeocode", "{\"latitude\":50.73,\"longitude\":7.1}").error());
    }
}
