// Stands in for the device's geocoding service under Robolectric (a shadow of android.location.Geocoder):
// it knows the addresses it was given and answers the synchronous look-ups from them: by location the
// nearest first, by name those whose fields contain the name.
package de.welrotro.android.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Implements(Geocoder.class)
public class DeviceGeocoder {

    private static boolean present = true;
    private static final List<Address> KNOWN = new ArrayList<>();

    /** Whether the device has a geocoding service. */
    public static void setPresent(boolean isPresent) {
        present = isPresent;
    }

    public static void know(Address address) {
        KNOWN.add(address);
    }

    @Resetter
    public static void reset() {
        present = true;
        KNOWN.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return present;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Latitude and longitude are not range-checked here, unlike Android's Geocoder, which
        // throws IllegalArgumentException outside -90..90 and -180..180.
        return KNOWN.stream()
                .sorted(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude)))
                .limit(maxResults)
                .collect(Collectors.toList());
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        String name = locationName.toLowerCase(Locale.ROOT);
        return KNOWN.stream()
                .filter(a -> Stream.of(a.getFeatureName(), a.getThoroughfare(), a.getLocality(), a.getPostalCode())
                        .anyMatch(field -> field != null && field.toLowerCase(Locale.ROOT).contains(name)))
                .limit(maxResults)
                .collect(Collectors.toList());
    }
}
