package de.welrotro.android.localplugin;

import androidx.appcompat.app.AppCompatActivity;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "ZeroAppRatingPlugin")
public class ZeroAppRatingPlugin extends Plugin {

    private ZeroAppRating implementation = new ZeroAppRating();

    @PluginMethod
    public void requestReview(PluginCall call) {
        AppCompatActivity context = this.getActivity();
        this.implementation.requestReview(call, context);
        call.resolve();
    }
}
