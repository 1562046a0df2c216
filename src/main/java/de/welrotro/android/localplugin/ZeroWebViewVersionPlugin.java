/*
 * Reports the version name and package name of the WebView implementation. From API level O the
 * platform names the current WebView package directly. On older levels the version is looked up by
 * package name: a first candidate that depends on the API level, then a fixed second package. The
 * call is rejected only if both lookups fail.
 */
package de.welrotro.android.localplugin;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import de.welrotro.android.localplugin.util.Logger;

@CapacitorPlugin(name = "ZeroWebViewVersionPlugin")
public class ZeroWebViewVersionPlugin extends Plugin {

     private static final String TAG = ZeroWebViewVersionPlugin.class.getSimpleName();

     @PluginMethod
     public void getVersion(PluginCall call) {
          PackageManager packageManager = getContext().getPackageManager();
          JSObject info = new JSObject();
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

               PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
               String webviewVersion = packageInfo.versionName;

               Logger.debug(TAG, "Resolved WebView version " + webviewVersion);

               info.put("version", packageInfo.versionName);
               info.put("packageName", packageInfo.packageName);
               call.resolve(info);
          } else {
               try {
                    String webViewPackage = "com.google.android.webview";
                    // On API levels N and N_MR1 the first candidate is the Chrome package; below N
                    // it is the standalone WebView package.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                         webViewPackage = "com.android.chrome";
                    }
                    PackageInfo packageInfo = packageManager.getPackageInfo(webViewPackage, 0);
                    String webviewVersion = packageInfo.versionName;
                    Logger.debug(TAG, "Resolved WebView version " + webviewVersion);

                    info.put("version", packageInfo.versionName);
                    info.put("packageName", packageInfo.packageName);
                    call.resolve(info);
                    // Returning here skips the second lookup; falling through from the catch tries
                    // it.
                    return;

               } catch (Exception ex) {
                    Logger.warn(TAG, "Unable to get package info for 'com.google.android.webview'" + ex.toString());
               }
               try {
                    PackageInfo packageInfo = packageManager.getPackageInfo("com.android.webview", 0);
                    String webviewVersion = packageInfo.versionName;
                    Logger.debug(TAG, "Resolved WebView version " + webviewVersion);

                    info.put("version", packageInfo.versionName);
                    info.put("packageName", packageInfo.packageName);
                    call.resolve(info);
                    return;
               } catch (Exception ex) {
                    Logger.warn(TAG, "Unable to get package info for 'com.android.webview'" + ex.toString());
               }
               // Reached only when both package lookups threw.
               call.reject("Unable to resolve webview version");
          }
     }
}
