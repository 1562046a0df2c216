/*
 * Registers a Capacitor plugin named GBMarketPlugin that has no methods.
 */
package de.welrotro.android.localplugin;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "GBMarketPlugin")
public final class GBMarketPlugin extends Plugin {
}
