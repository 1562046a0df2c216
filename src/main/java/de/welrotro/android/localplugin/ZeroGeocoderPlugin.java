/*
 * Turns coordinates into addresses and address text into coordinates with the platform Geocoder,
 * returning both as a list of flat address objects under "result". Before querying, each method
 * checks its input, that a geocoder backend exists and that a network is active. It then builds
 * the Geocoder with the locale and result limit parsed from the optional "options" object. Every
 * exception, including the one thrown for an empty result list, becomes a rejection carrying the
 * exception message.
 */
package de.welrotro.android.localplugin;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

@CapacitorPlugin(
    name = "ZeroGeocoderPlugin",
    permissions = {
        @Permission(
            alias = "internet",
            strings = { Manifest.permission.INTERNET }
        ),
        @Permission(
            alias = "network",
            strings = { Manifest.permission.ACCESS_NETWORK_STATE }
        )
    }
)
public class ZeroGeocoderPlugin extends Plugin {

    @PluginMethod
    public void reverseGeocode(PluginCall call) {
        try {
            Double latitude = call.getDouble("latitude");
            Double longitude = call.getDouble("longitude");

            // A missing coordinate rejects the call before the device or the network is checked.
            if (latitude == null || longitude == null) {
                call.reject("Latitude or Longitude must be provided");
                return;
            }

            if (!isGeocodePresent()) {
                call.reject("Geocode is not present on this device");
                return;
            }

            if (!isConnected()) {
                call.reject("No internet connection");
                return;
            }

            // options may be absent; getOptions then returns a GeocodeOptions with nothing
            // overridden.
            JSObject params = call.getObject("options");
            GeocodeOptions opts = getOptions(params);

            Geocoder geocoder = new Geocoder(getContext(), opts.getLocale());
            // The synchronous variant is used, so the lookup blocks the thread this plugin method
            // runs on.
            @SuppressWarnings("deprecation")
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, opts.getMaxResults());
            call.resolve(getResultObject(addresses));
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void forwardGeocode(PluginCall call) {
        try {
            // Only the key's presence is checked here, not its value.
            if (!call.getData().has("address")) {
                call.reject("Address string must not be null");
                return;
            }

            if (!isGeocodePresent()) {
                call.reject("Geocode is not present on this device");
                return;
            }

            if (!isConnected()) {
                call.reject("No internet connection");
                return;
            }

            String address = call.getString("address");
            JSObject params = call.getObject("options");
            GeocodeOptions opts = getOptions(params);

            Geocoder geocoder = new Geocoder(getContext(), opts.getLocale());
            @SuppressWarnings("deprecation")
            List<Address> addressResult = geocoder.getFromLocationName(address, opts.getMaxResults());
            call.resolve(getResultObject(addressResult));
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    private boolean isGeocodePresent() {
        return Geocoder.isPresent();
    }

    // Only keys present in params override the defaults; for example, a locale of "de-DE" becomes
    // the German-Germany Locale through forLanguageTag.
    private GeocodeOptions getOptions(JSObject params) {
        GeocodeOptions opts = new GeocodeOptions();
        if (params != null) {
            if (params.has("maxResults")) {
                opts.setMaxResults(params.getInteger("maxResults"));
            }

            if (params.has("locale")) {
                opts.setLocale(Locale.forLanguageTag(params.getString("locale")));
            }
        }
        return opts;
    }

    private JSObject getResultObject(List<Address> addressList) throws Exception {
        // An empty list counts as a failure: the calling method catches this and rejects with its
        // message.
        if (addressList.size() <= 0) {
            throw new Exception("No results founded");
        }

        JSArray results = new JSArray();
        for (Address address : addressList) {
            JSObject object = new JSObject();

            object.put("latitude", !String.valueOf(address.getLatitude()).isEmpty() ? address.getLatitude() : "");
            object.put("longitude", !String.valueOf(address.getLongitude()).isEmpty() ? address.getLongitude() : "");
            // Null string fields are written as empty strings, so every result object carries the
            // same keys.
            object.put("countryCode", address.getCountryCode() != null ? address.getCountryCode() : "");
            object.put("countryName", address.getCountryName() != null ? address.getCountryName() : "");
            object.put("postalCode", address.getPostalCode() != null ? address.getPostalCode() : "");
            object.put("administrativeArea", address.getAdminArea() != null ? address.getAdminArea() : "");
            object.put("subAdministrativeArea", address.getSubAdminArea() != null ? address.getSubAdminArea() : "");
            object.put("locality", address.getLocality() != null ? address.getLocality() : "");
            object.put("subLocality", address.getSubLocality() != null ? address.getSubLocality() : "");
            object.put("thoroughfare", address.getThoroughfare() != null ? address.getThoroughfare() : "");
            object.put("subThoroughfare", address.getSubThoroughfare() != null ? address.getSubThoroughfare() : "");
            // The feature name, when present, becomes a one-element areasOfInterest array;
            // otherwise the array is empty.
            object.put("areasOfInterest", address.getFeatureName() != null ? new JSONArray(new String[]{address.getFeatureName()}) : new JSONArray());
            results.put(object);
        }

        return new JSObject().put("result", results);
    }

    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means there is an active network whose capabilities ConnectivityManager can
        // report; whether it actually reaches the internet is not tested.
        return (connectivityManager != null && connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) != null);
    }
}
