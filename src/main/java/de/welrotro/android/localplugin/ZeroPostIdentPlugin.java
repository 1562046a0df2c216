/*
 * Starts an identification activity with an API key, a case id and a test flag taken from the
 * call, and reports the outcome when the activity returns. The call is kept alive across the
 * activity and released after its single resolve. The activity's result code decides success, and
 * any non-zero code is returned as the reason.
 */
package de.welrotro.android.localplugin;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;

import de.welrotro.android.mobileapp.ZeroPostIdentActivity;

@CapacitorPlugin(name = "ZeroPostIdentPlugin")
public class ZeroPostIdentPlugin extends Plugin {

     @PluginMethod
     public void openPostIdent(PluginCall call) {

          String apiKey = call.getString("mobileSdkApiKey");
          String caseId = call.getString("caseId");
          Boolean testMode = call.getBoolean("testMode");

          // Values are read first, but the call is rejected unless all three keys are present; the
          // order of these checks decides which missing key is reported.
          if (!call.getData().has("mobileSdkApiKey")) {
               call.reject("mobileSdkApiKey is missing");
               return;
          }
          if (!call.getData().has("caseId")) {
               call.reject("caseId is missing");
               return;
          }
          if (!call.getData().has("testMode")) {
               call.reject("testMode is missing");
               return;
          }

          try {
               Intent intent = new Intent(this.getContext(), ZeroPostIdentActivity.class);
               intent.putExtra("mobileSdkApiKey", apiKey);
               intent.putExtra("caseId", caseId);
               // A null testMode would make this unboxing throw, and the catch below turns that
               // into a rejection.
               intent.putExtra("testMode", testMode.booleanValue());
               // Set just before launch, so the early rejections above never leave a kept-alive
               // call behind.
               call.setKeepAlive(true);
               startActivityForResult(call, intent, "onActivityResult");
          } catch (Exception e) {
               call.reject(e.getLocalizedMessage());
               call.release(getBridge());
          }
     }

     @ActivityCallback
     private void onActivityResult(PluginCall call, ActivityResult result) {
          JSObject res = new JSObject();
          int resultCode = result.getResultCode();
          // result code 0 is treated as a successful identification
          if (resultCode == 0) {
               res.put("success", true);
          } else {
               res.put("success", false);
               res.put("reason", resultCode);
          }
          call.resolve(res);
          call.release(getBridge());
     }
}
