/*
 * Forwards a review request to ZeroAppRating with the current activity and resolves the call
 * straight away, without waiting for any outcome of the request.
 */
package de.welrotro.android.localplugin;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "ZeroAppRatingPlugin")
public class ZeroAppRatingPlugin extends Plugin {

    private ZeroAppRating implementation = new ZeroAppRating();

    @PluginMethod
    public void requestReview(PluginCall call) {
        this.implementation.requestReview(call, this.getActivity());
        call.resolve();
    }
}
