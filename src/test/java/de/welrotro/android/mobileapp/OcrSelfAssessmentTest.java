package de.welrotro.android.mobileapp;

import static de.welrotro.android.mobileapp.PostIdentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import de.belviria.ident.internal_core.permission.PermissionFragmentParameter;
import de.belviria.ident.internal_core.permission.UserPermission;
import de.belviria.ident.internal_core.reporting.IdentMethod;
import de.belviria.ident.internal_core.start.BaseIdentActivity;
import de.belviria.ident.internal_core.start.ModuleMetaData;
import de.belviria.ident.internal_core.start.StartActivity;
import de.belviria.ident.internal_video.R;
import de.belviria.ident.internal_video.ui.SelfServiceKt;
import de.welrotro.android.host.DeviceCamera;
import de.welrotro.android.host.MiddlewareServer;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** A video case's self-service photos with OCR and the user's self-assessment, before the call. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceCamera.Provider.class, DeviceCamera.Capture.class,
        DeviceCamera.Analysis.class, DeviceCamera.Encoder.class})
public class OcrSelfAssessmentTest {

    static final String CASE = "{\"caseId\":\"%s\",\"bcId\":\"BC-7\",\"bcName\":\"Bank\",\"principalDisplayName\":\"Bank AG\","
            + "\"legalEntity\":\"Bank AG\",\"postidentType\":\"classic\",\"modules\":{\"identMethodSelection\":{"
            + "\"header\":\"Wie möchten Sie sich identifizieren?\",\"methodChoice\":[{\"method\":\"video\",\"title\":\"Video\","
            + "\"description\":\"Per Videochat\",\"continueButton\":{\"text\":\"Weiter mit Video\"},\"forceUpdate\":false}]}%s}%s}";
    static final String MODULES = ",\"selfServicePhoto\":{\"postRecords\":{\"target\":\"cases/%1$s/photos\"},\"records\":["
            + "{\"title\":\"Vorderseite\",\"subtitle\":\"Die Vorderseite Ihres Ausweises\",\"uploadName\":\"front\",\"type\":\"frontSide\"},"
            + "{\"title\":\"Rückseite\",\"subtitle\":\"Die Rückseite Ihres Ausweises\",\"uploadName\":\"back\",\"type\":\"backSide\"}]},"
            + "\"userSelfAssessment\":{\"title\":\"Bitte prüfen Sie Ihre Daten\","
            + "\"createUsa\":{\"target\":\"cases/%1$s/usa\",\"id\":\"1\",\"action\":\"POST\",\"type\":\"usa\"},"
            + "\"getUsa\":{\"target\":\"cases/%1$s/usa\",\"id\":\"1\",\"action\":\"GET\",\"type\":\"usa\"},"
            + "\"documentData\":{\"target\":\"cases/%1$s/usa/document\",\"id\":\"1\",\"action\":\"GET\",\"type\":\"usa\"}}";
    static final String SELF_SERVICE = ",\"selfService\":{\"ocrErrors\":[%s],\"fields\":["
            + "{\"key\":\"lastName\",\"display\":\"Nachname\",\"type\":\"text\",\"sortKey\":1,\"value\":\"Muster\","
            + "\"box\":{\"x\":0.25,\"y\":0.5,\"width\":0.5,\"height\":0.25,\"side\":\"frontSide\"}},"
            + "{\"key\":\"birthDate\",\"display\":\"Geburtsdatum\",\"type\":\"date\",\"sortKey\":2,\"value\":\"1990-05-17\"},"
            + "{\"key\":\"documentNumber\",\"display\":\"Ausweisnummer\",\"type\":\"idcard\",\"sortKey\":3}]}";
    static final String OCR_ERROR = "{\"continueButton\":{\"text\":\"Neue Fotos\"},\"errorCode\":\"blurred\","
            + "\"title\":\"Nicht lesbar\",\"description\":\"Die Fotos sind unscharf.\",\"hint\":\"Achten Sie auf gutes Licht.\"}";

    /** Hosts the flow as the video module's activity does: its startIdent starts it, the call comes after. */
    public static class Host extends BaseIdentActivity {
        boolean handedOn;

        @Override
        public ModuleMetaData getModuleMetaData() {
            return new ModuleMetaData(new PermissionFragmentParameter(IdentMethod.VIDEO,
                    new ArrayList<>(List.of(UserPermission.CAMERA)), null), null);
        }

        @Override
        public void startIdent(boolean alternative) {
            SelfServiceKt.startSelfService(this, () -> {
                handedOn = true;
                return Unit.INSTANCE;
            });
        }
    }

    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;

    @Before
    public void setUp() throws IOException {
        server = MiddlewareServer.start(PostIdentTest.API_KEY, "{\"currentVersion\":\"1.0\",\"appStoreUrl\":\"https://example.invalid\",\"texts\":{}}");
        PostIdentTest.publishPins(server.certificatePin());
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /** Starts the case's video identification; [user] acts in the module's activity. */
    void identify(String caseId, String modules, String selfService, Consumer<Host> user) throws IOException {
        server.addCase(String.format(CASE, caseId, String.format(modules, caseId), selfService));
        app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"" + caseId + "\",\"testMode\":true}");
        AppDriver.play(main, activity -> {
            if (!PostIdentTest.leaveMethodSelection(activity)) {
                return false;
            }
            Bundle selected = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                    .map(Fragment::getArguments).filter(a -> a != null && a.containsKey("case_response")).findFirst().get();
            Intent intent = new Intent(activity, Host.class).putExtra("case_response", selected);
            Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
            user.accept(host);
            return true;
        });
    }

    /** The user photographs each record and uses the photo. */
    static void photograph(Activity activity, String... titles) {
        for (String title : titles) {
            waitFor(() -> shown(activity, R.id.camera));
            assertEquals(title, ((TextView) activity.findViewById(R.id.pi_title)).getText().toString());
            activity.findViewById(R.id.trigger_button).performClick();
            waitFor(() -> activity.findViewById(R.id.pi_btn_use).isEnabled());
            activity.findViewById(R.id.pi_btn_use).performClick();
        }
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static TextInputLayout field(Activity activity, int index) {
        return (TextInputLayout) ((ViewGroup) activity.findViewById(R.id.data_fields_container)).getChildAt(index);
    }

    static void waitForForm(Activity activity) {
        waitFor(() -> shown(activity, R.id.ocr_usa_input_layout));
    }

    @Test
    public void photosPostedThenTheCheckedDataIsSentAndTheCallFollows() throws IOException {
        identify("CASE-O1", MODULES, String.format(SELF_SERVICE, ""), host -> {
            host.findViewById(R.id.trigger_button).performClick();
            waitFor(() -> host.findViewById(R.id.pi_btn_retry).isEnabled());
            host.findViewById(R.id.pi_btn_retry).performClick(); // the user takes the front again
            photograph(host, "Vorderseite", "Rückseite");
            waitForForm(host);
            Map<String, Object> photos = server.selfService.photos("CASE-O1");
            assertEquals(List.of("front", "back"), new ArrayList<>(photos.keySet()));
            assertEquals("Bitte prüfen Sie Ihre Daten", ((TextView) host.findViewById(R.id.tv_header_text)).getText().toString());
            assertEquals("Muster", field(host, 0).getEditText().getText().toString()); // as read
            assertEquals("Geburtsdatum", field(host, 1).getHint().toString());
            field(host, 0).getEditText().setText("Mustermann");
            field(host, 2).getEditText().setText("L01X00T47");
            assertTrue(!host.handedOn);
            host.findViewById(R.id.bt_validate_input).performClick();
            waitFor(() -> host.handedOn);
            assertEquals(Map.of("lastName", "Mustermann", "birthDate", "1990-05-17", "documentNumber", "L01X00T47"),
                    server.selfService.assessment("CASE-O1"));
        });
    }

    @Test
    public void anOcrErrorShowsItsTextsAndItsButtonTakesThePhotosAgain() throws IOException {
        identify("CASE-O2", MODULES, String.format(SELF_SERVICE, OCR_ERROR), host -> {
            photograph(host, "Vorderseite", "Rückseite");
            waitFor(() -> shown(host, R.id.ocr_result_failure));
            assertEquals("Nicht lesbar", ((TextView) host.findViewById(R.id.ocr_failure_title)).getText().toString());
            assertEquals("Die Fotos sind unscharf.", ((TextView) host.findViewById(R.id.ocr_failure_description)).getText().toString());
            assertEquals("Achten Sie auf gutes Licht.", ((TextView) host.findViewById(R.id.ocr_failure_hint)).getText().toString());
            TextView again = host.findViewById(R.id.ocr_result_failure_button);
            assertEquals("Neue Fotos", again.getText().toString());
            again.performClick();
            photograph(host, "Vorderseite", "Rückseite");
            waitForForm(host);
            assertEquals("Muster", field(host, 0).getEditText().getText().toString());
        });
    }

    @Test
    public void aMandatoryFieldLeftEmptyShowsItsErrorAndNothingIsSent() throws IOException {
        identify("CASE-O3", MODULES, String.format(SELF_SERVICE, ""), host -> {
            photograph(host, "Vorderseite", "Rückseite");
            waitForForm(host);
            field(host, 0).getEditText().requestFocus(); // the name: where it was read on the front
            AppDriver.idle();
            assertTrue(host.findViewById(R.id.image_highlight_view_container).isShown());
            BitmapDrawable part = (BitmapDrawable) ((android.widget.ImageView) host.findViewById(R.id.image_highlight_view)).getDrawable();
            assertEquals(80, part.getBitmap().getWidth()); // half of the 160 pixels wide photo
            assertEquals(30, part.getBitmap().getHeight());
            host.findViewById(R.id.bt_validate_input).performClick();
            AppDriver.idle();
            assertEquals(host.getString(R.string.contact_data_error_mandatory), field(host, 2).getError().toString());
            assertNull(field(host, 0).getError());
            assertNull(server.selfService.assessment("CASE-O3"));
            assertTrue(!host.handedOn);
        });
    }

    @Test
    public void aCaseWithoutTheModulesGoesStraightToTheCall() throws IOException {
        identify("CASE-O4", "", "", host -> {
            assertTrue(host.handedOn);
            assertEquals(View.GONE, host.findViewById(de.belviria.ident.internal_core.R.id.btn_continue_standard).getVisibility());
        });
    }
}
