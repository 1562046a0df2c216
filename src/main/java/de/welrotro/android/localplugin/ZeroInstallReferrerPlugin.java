/*
 * Reads the Play Store install referrer once per call. It opens a connection through
 * InstallReferrerClient, waits for the setup callback and answers the web layer from inside that
 * callback. The call is kept alive because it is settled asynchronously, and each branch of the
 * response switch settles it and then releases it from the bridge before the connection is ended.
 * On success it returns the referrer URL, the click and install-begin timestamps in seconds, and
 * the instant-app flag.
 */
package de.welrotro.android.localplugin;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import de.welrotro.android.localplugin.util.Logger;

@CapacitorPlugin(name = "ZeroInstallReferrerPlugin")
public class ZeroInstallReferrerPlugin extends Plugin {

     private static final String TAG = ZeroInstallReferrerPlugin.class.getSimpleName();

     @PluginMethod
     public void getReferrerDetails(PluginCall call) {
          // Needed because the result arrives later on the listener, after this method has
          // returned.
          call.setKeepAlive(true);
          // A new client is built for each call; its connection is closed at the end of the setup
          // callback, whatever the response.
          final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this.getContext()).build();
          referrerClient.startConnection(new InstallReferrerStateListener() {
               @Override
               public void onInstallReferrerSetupFinished(int responseCode) {
                    Logger.debug(TAG, "InstallReferrerResponse: " + responseCode);
                    switch (responseCode) {
                         case InstallReferrerResponse.OK:
                              try {
                                   // getInstallReferrer can throw RemoteException, which is turned
                                   // into a rejection of this call.
                                   final ReferrerDetails response = referrerClient.getInstallReferrer();
                                   final String referrerUrl = response.getInstallReferrer();
                                   final long referrerClickTime = response.getReferrerClickTimestampSeconds();
                                   final long appInstallTime = response.getInstallBeginTimestampSeconds();
                                   final boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

                                   JSObject result = new JSObject();
                                   result.put("referrerUrl", referrerUrl);
                                   result.put("referrerClickTime", referrerClickTime);
                                   result.put("appInstallTime", appInstallTime);
                                   result.put("instantExperienceLaunched", instantExperienceLaunched);

                                   Logger.debug(TAG, "referrerUrl: " + referrerUrl);
                                   Logger.debug(TAG, "referrerClickTime: " + referrerClickTime);
                                   Logger.debug(TAG, "appInstallTime: " + appInstallTime);
                                   Logger.debug(TAG, "instantExperienceLaunched: " + instantExperienceLaunched);
                                   call.resolve(result);
                                   // Released after resolving, so the bridge no longer holds the
                                   // kept-alive call.
                                   call.release(getBridge());
                              } catch (RemoteException e) {
                                   call.reject("Cannot get ReferrerDetails");
                                   call.release(getBridge());
                              }
                              break;
                         case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                              // API not available on the current Play Store app.
                              call.reject("Cannot get ReferrerDetails: FEATURE_NOT_SUPPORTED");
                              call.release(getBridge());
                              break;
                         case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                              // Connection couldn't be established.
                              call.reject("Cannot get ReferrerDetails: SERVICE_UNAVAILABLE");
                              call.release(getBridge());
                              break;
                         // Any other response code is passed through as a number in the rejection
                         // message.
                         default:
                              // DEVELOPER_ERROR or SERVICE_DISCONNECTED.
                              call.reject("Cannot get ReferrerDetails: " + responseCode);
                              call.release(getBridge());
                              break;
                    }
                    // Runs after every branch, since each one breaks out of the switch rather than
                    // returning.
                    referrerClient.endConnection();
               }

               @Override
               public void onInstallReferrerServiceDisconnected() {
               }
          });
     }
}
