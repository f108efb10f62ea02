package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zentania.locationmanager.adapter.FragmentListAdapter;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.widget.spinnerwheel.WheelVerticalView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start and the account: log in, register, passwords, profile, settings and log out, with their error paths. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {
    private static final String VERSION = "com.bigbangtech.locationshoes.version";

    @Test
    public void launchOpensHomeAndClearsTheSessionOnFirstStartOrUpgrade() throws Exception {
        assertFalse(launchKeepsSession(null));
        assertEquals("1.0.0", prefs().getString(VERSION, ""));
        assertTrue(launchKeepsSession("1.0.0"));
        assertFalse(launchKeepsSession("0.9.9"));
        assertTrue(launchKeepsSession("1.1.0"));
    }

    @Test
    public void logInWithPhoneNumberStoresTheSession() throws Exception {
        register("13800000001", "secret12");
        logIn("13800000001", "secret12");
        assertTrue(ProjectApplication.getInstance().isLoginState());
        assertEquals("13800000001", ProjectApplication.getInstance().getUsername());
        assertEquals(apiKey("13800000001", "secret12"), ProjectApplication.getInstance().getApiKey());
    }

    @Test
    public void thirdPartyLoginShowsTheSignInFailure() {
        LoginActivity login = start(LoginActivity.class);
        for (int id : new int[] { R.id.login_qq, R.id.login_weibo, R.id.login_weixin }) {
            ShadowToast.reset();
            tap(login, id);
            assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(ProjectApplication.getInstance().isLoginState());
    }

    @Test
    public void registerWithPhoneNumberAndCode() throws Exception {
        registerOnTab(0, "13800000004");
    }

    @Test
    public void registerWithEmailAndCode() throws Exception {
        registerOnTab(1, "walker@example.com");
    }

    /** A bad password keeps either tab from registering; a success answered after the screen has gone still registers. */
    @Test
    public void registerRefusesABadPasswordAndSucceedsAfterTheScreenHasGone() throws Exception {
        String[] users = { "13800000300", "short@example.com" };
        for (int tab = 0; tab < 2; tab++) {
            ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
            tap(screen.get(), tab == 0 ? R.id.register_fragment_phone : R.id.register_fragment_email);
            View page = page(screen.get(), tab);
            type(page, R.id.register_fragment_edit_username, users[tab]);
            tap(page, R.id.register_fragment_get_validate_code);
            waitForCountdown((TextView) page.findViewById(R.id.register_fragment_get_validate_code));
            type(page, R.id.register_number_validate_code, server.checkCode(users[tab], 0));
            ((CheckBox) page.findViewById(R.id.register_number_user_agreement_checkbox)).setChecked(true);
            assertTrue(page.findViewById(R.id.register_number_password).requestFocus());
            type(page, R.id.register_number_password, "12345");
            tap(page, R.id.register_number_sure_button);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(server.user(users[tab]));
            assertTrue(page.findViewById(R.id.register_number_password).requestFocus());
            type(page, R.id.register_number_password, "secret12");
            tap(page, R.id.register_number_sure_button);
            ShadowToast.reset();
            screen.pause().stop().destroy();
            waitForToast(string(R.string.task_register_success));
            assertNotNull(server.user(users[tab]));
        }
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() throws Exception {
        register("13800000006", "secret12");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_forget_password_btn);
        ForgetPasswordActivity forget = open(login, ForgetPasswordActivity.class);
        type(forget, R.id.find_password_back_edit_username, "13800000006");
        tap(forget, R.id.find_password_back_get_validate_code);
        waitForCountdown(forget.getCodeButton);
        type(forget, R.id.find_password_back_edit_security_code, server.checkCode("13800000006", 1));
        tap(forget, R.id.find_password_back_sure_btn);
        ReSetPasswordActivity reset = open(forget, ReSetPasswordActivity.class);
        type(reset, R.id.reset_password_edit_new_password, "newpass34");
        type(reset, R.id.reset_password_edit_sure_new_password, "newpass34");
        tap(reset, R.id.reset_password_sure_btn);
        waitForToast(string(R.string.task_reset_password_success));
        assertTrue(reset.isFinishing());
        logIn("13800000006", "newpass34");
        assertTrue(ProjectApplication.getInstance().isLoginState());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        HomeActivity home = home("13800000007");
        tap(home, R.id.home_left_draw_my_set_relative);
        SettingActivity settings = open(home, SettingActivity.class);
        tap(settings, R.id.set_out_login);
        waitForToast(string(R.string.task_login_out_success));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(settings.isFinishing());
        assertFalse(ProjectApplication.getInstance().isLoginState());
        assertEquals("", ProjectApplication.getInstance().getApiKey());
    }

    @Test
    public void notificationToggleStoresItsState() throws Exception {
        HomeActivity home = home("13800000008");
        tap(home, R.id.home_left_draw_my_set_relative);
        SettingActivity settings = open(home, SettingActivity.class);
        assertTrue(((CompoundButton) settings.findViewById(R.id.set_message_notification_toggle_btn)).isChecked());
        tap(settings, R.id.set_message_notification_toggle_btn);
        assertFalse(ProjectApplication.getInstance().isNotificationEnabled());
        assertFalse(((CompoundButton) start(SettingActivity.class).findViewById(R.id.set_message_notification_toggle_btn)).isChecked());
    }

    @Test
    public void changePasswordFromPersonalCenter() throws Exception {
        ModificationPasswordActivity change = changePassword("13800000009", "secret12", "newpass34", "newpass34");
        waitForToast(string(R.string.task_password_modification_success));
        assertTrue(change.isFinishing());
        assertEquals("newpass34", ProjectApplication.getInstance().getPassword());
        assertEquals(ProjectApplication.getInstance().getApiKey(), apiKey("13800000009", "newpass34"));
    }

    @Test
    public void personalCenterShowsAndEditsTheServerProfile() throws Exception {
        String user = "13800000010";
        register(user, "secret12");
        call("PUT", "users/current.json", "api_key:" + apiKey(user, "secret12"), "{\"nickName\":\"Walker\",\"address\":\"1 Main St\"}");
        PersonalCenterActivity center = personalCenter(user);
        assertEquals("Walker", text(center, R.id.person_detail_info_nickname));
        assertEquals("1 Main St", text(center, R.id.activity_personal_detail_shipping_address));

        tap(center, R.id.person_detail_info_QRCode_card_layout);
        Bitmap card = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_qrcode_view)).getDrawable()).getBitmap();
        int[] pixels = new int[card.getWidth() * card.getHeight()];
        card.getPixels(pixels, 0, card.getWidth(), 0, 0, card.getWidth(), card.getHeight());
        assertEquals("?code=" + user + "&add_state=2", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(card.getWidth(), card.getHeight(), pixels)))).getText());

        tap(center, R.id.person_detail_info_nickname_layout);
        PersonalCenterInfoChangeActivity change = open(center, PersonalCenterInfoChangeActivity.class);
        assertEquals("Walker", text(change, R.id.personal_info_change_data_edit));
        type(change, R.id.personal_info_change_data_edit, "Runner");
        tap(change, R.id.personal_info_change_sure_btn);
        waitForFinish(change);
        assertEquals("Runner", profile(user).getString("nickName"));
        center.onResume();
        assertEquals("Runner", text(center, R.id.person_detail_info_nickname));

        tap(center, R.id.person_detail_info_more_layout);
        PersonalMoreInfoActivity more = open(center, PersonalMoreInfoActivity.class);
        tap(more, R.id.personal_more_info_sex_layout);
        waitForProfile(user, "gender", "male");
        tap(more, R.id.personal_more_info_height_layout);
        View wheel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(wheel, WheelVerticalView.class, null).setCurrentItem(172);
        find(wheel, Button.class, string(R.string.sure)).performClick();
        waitForProfile(user, "height", "172");
        tap(more, R.id.personal_more_info_birthday_layout);
        Dialog date = ShadowDialog.getLatestDialog();
        find(date.getWindow().getDecorView(), DatePicker.class, null).updateDate(1990, 3, 9);
        date.findViewById(R.id.date_picker_dialog_negativeButton).performClick();
        waitForProfile(user, "birthday", "19900409");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromCameraOrGalleryIsUploadedAndShown() throws Exception {
        String user = "13800000011";
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        PersonalCenterActivity center = personalCenter(user);
        ShadowActivity shadow = shadowOf(center);
        tap(center, R.id.person_detail_info_head_view_layout);
        tap(center, R.id.person_center_bottom_function_camera);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        cropAndUpload(center, user, 1, Color.RED);

        tap(center, R.id.person_center_bottom_function_image_data);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, cropAndUpload(center, user, 2, Color.BLUE));
    }

    @Test
    public void logInRejectsEmptyFieldsBadPasswordsAndWrongCredentials() throws Exception {
        register("13800000012", "secret12");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_button);
        assertEquals(string(R.string.edit_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_username, "13800000012");
        View password = login.findViewById(R.id.login_password);
        password.requestFocus();
        type(login, R.id.login_password, "abc");
        password.clearFocus();
        ShadowToast.reset();
        tap(login, R.id.login_button);
        assertEquals(string(R.string.edit_error), ShadowToast.getTextOfLatestToast());
        password.requestFocus();
        type(login, R.id.login_password, "wrong99");
        password.clearFocus();
        tap(login, R.id.login_button);
        waitForToast(string(R.string.task_login_fail));
        assertFalse(login.isFinishing());
        assertFalse(ProjectApplication.getInstance().isLoginState());
        // a phone without a device id (a tablet with no telephony) gets the failure and no spinner left up
        shadowOf((TelephonyManager) login.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        ShadowToast.reset();
        tap(login, R.id.login_button);
        assertEquals(string(R.string.task_login_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registerAndPasswordResetRejectBadInputAndWrongCodes() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        View page = page(register, 0);
        type(page, R.id.register_fragment_edit_username, "13800000013");
        tap(page, R.id.register_fragment_get_validate_code);
        waitForCountdown((TextView) page.findViewById(R.id.register_fragment_get_validate_code));
        type(page, R.id.register_number_password, "secret12");
        type(page, R.id.register_number_validate_code, "000000".equals(server.checkCode("13800000013", 0)) ? "111111" : "000000");
        tap(page, R.id.register_number_sure_button);
        assertEquals(string(R.string.user_should_agree), ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.register_number_user_agreement_checkbox)).setChecked(true);
        tap(page, R.id.register_number_sure_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(register.isFinishing());
        assertNull(server.user("13800000013"));

        register("13800000014", "secret12");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        String[][] inputs = { { "", "" }, { "13800000014", "" }, { "walker", "123456" }, { "13800000014", "123456" } };
        int[] toasts = { R.string.task_enter_your_username, R.string.task_enter_check_code, R.string.task_username_style_error,
                R.string.task_get_check_code_is_wrong };
        for (int i = 0; i < inputs.length; i++) {
            type(forget, R.id.find_password_back_edit_username, inputs[i][0]);
            type(forget, R.id.find_password_back_edit_security_code, inputs[i][1]);
            tap(forget, R.id.find_password_back_sure_btn);
            waitForToast(string(toasts[i]));
        }
        Intent codeChecked = new Intent().putExtra("intent_username", "13800000014").putExtra("intent_check_code", "123456");
        ReSetPasswordActivity reset = Robolectric.buildActivity(ReSetPasswordActivity.class, codeChecked).setup().get();
        type(reset, R.id.reset_password_edit_new_password, "newpass34");
        type(reset, R.id.reset_password_edit_sure_new_password, "newpass35");
        tap(reset, R.id.reset_password_sure_btn);
        assertEquals(string(R.string.task_password_is_not_surepassword), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.reset_password_edit_sure_new_password, "newpass34");
        tap(reset, R.id.reset_password_sure_btn);
        waitForToast(string(R.string.task_get_check_code_is_wrong));
        assertTrue(apiKey("13800000014", "secret12").length() > 0);
    }

    @Test
    public void changePasswordChecksTheOldAndNewPasswords() throws Exception {
        ModificationPasswordActivity change = changePassword("13800000015", "secret99", "newpass34", "newpass34");
        assertEquals(string(R.string.task_enter_your_old_right_password), ShadowToast.getTextOfLatestToast());
        type(change, R.id.modification_password_edit_old_password, "secret12");
        type(change, R.id.modification_password_edit_sure_password, "newpass35");
        tap(change, R.id.modification_password_sure_btn);
        assertEquals(string(R.string.task_password_is_not_surepassword), ShadowToast.getTextOfLatestToast());
        type(change, R.id.modification_password_edit_new_password, "new");
        tap(change, R.id.modification_password_sure_btn);
        assertEquals(string(R.string.task_password_style_error), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertTrue(apiKey("13800000015", "secret12").length() > 0);
    }

    @Test
    public void withoutConnectionLogInAndLogOutSayNoConnection() throws Exception {
        HomeActivity home = home("13800000016");
        tap(home, R.id.home_left_draw_my_set_relative);
        SettingActivity settings = open(home, SettingActivity.class);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(settings, R.id.set_out_login);
        waitForToast(string(R.string.task_no_connection));
        assertFalse(settings.isFinishing());
        assertTrue(ProjectApplication.getInstance().isLoginState());
        ShadowToast.reset();
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_button);
        waitForToast(string(R.string.task_no_connection));
        assertFalse(login.isFinishing());
    }

    /** Launches the app as the launcher does, with a logged-in session and the stored version given. */
    private static boolean launchKeepsSession(String storedVersion) {
        prefs().edit().putString(VERSION, storedVersion).commit();
        ProjectApplication.getInstance().setLoginState(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        return ProjectApplication.getInstance().isLoginState();
    }

    /** Registers through the given tab of the register screen, reached from the login screen. */
    private static void registerOnTab(int tab, String user) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_register_btn);
        RegisterActivity register = open(login, RegisterActivity.class);
        tap(register, tab == 0 ? R.id.register_fragment_phone : R.id.register_fragment_email);
        assertEquals(tab, register.viewPager.getCurrentItem());
        View page = page(register, tab);
        type(page, R.id.register_fragment_edit_username, user);
        tap(page, R.id.register_fragment_get_validate_code);
        TextView getCode = (TextView) page.findViewById(R.id.register_fragment_get_validate_code);
        waitForCountdown(getCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(119 + string(R.string.second), getCode.getText().toString());
        // each tick waits for the frame its new text asks for, so 119 more ticks take a little over 119 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertEquals(string(R.string.get_validate_code), getCode.getText().toString());
        assertTrue(getCode.hasOnClickListeners());
        type(page, R.id.register_number_validate_code, server.checkCode(user, 0));
        type(page, R.id.register_number_password, "secret12");
        ((CheckBox) page.findViewById(R.id.register_number_user_agreement_checkbox)).setChecked(true);
        tap(page, R.id.register_number_sure_button);
        waitForFinish(register);
        assertEquals(string(R.string.task_register_success), ShadowToast.getTextOfLatestToast());
        assertEquals(user, ProjectApplication.getInstance().getUsername());
        assertNotNull(server.user(user));
    }

    /** Opens the change-password screen from the personal center, types the three fields and confirms. */
    private static ModificationPasswordActivity changePassword(String user, String old, String password, String confirm) throws Exception {
        PersonalCenterActivity center = personalCenter(user);
        tap(center, R.id.person_detail_info_reset_password_layout);
        ModificationPasswordActivity change = open(center, ModificationPasswordActivity.class);
        type(change, R.id.modification_password_edit_old_password, old);
        type(change, R.id.modification_password_edit_new_password, password);
        type(change, R.id.modification_password_edit_sure_password, confirm);
        tap(change, R.id.modification_password_sure_btn);
        return change;
    }

    /** Answers the crop request the personal center started with a square of the colour, then waits for it as the head. */
    private static Uri cropAndUpload(PersonalCenterActivity center, String user, int version, int color) throws Exception {
        final ImageView head = (ImageView) center.findViewById(R.id.person_detail_info_head_view);
        ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap square = Bitmap.createBitmap(145, 144, Bitmap.Config.ARGB_8888);
        square.eraseColor(color);
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
        waitForProfile(user, "stickerVer", String.valueOf(version));
        final String url = profile(user).getString("stickerUrl");
        final int shown = color;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return url.equals(prefs().getString("userStickerUrl", "")) && head.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(0, 0) == shown;
            }
        });
        return crop.intent.getData();
    }

    /** Logs the new user in and opens the personal center from Home's drawer once Home has the profile. */
    private static PersonalCenterActivity personalCenter(final String user) throws Exception {
        HomeActivity home = home(user);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs().getInt("userId", -1) > 0;
            }
        });
        tap(home, R.id.home_left_draw_my_account_relative);
        return open(home, PersonalCenterActivity.class);
    }

    private static HomeActivity home(String user) throws Exception {
        if (server.user(user) == null) {
            register(user, "secret12");
        }
        logIn(user, "secret12");
        return start(HomeActivity.class);
    }

    /** Waits for the screen from started and brings it up with that Intent, as the system does. */
    private static <T extends Activity> T open(final Activity from, Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitForFinish(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** The code was sent when the countdown takes the button's listener away. */
    private static void waitForCountdown(final TextView button) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !button.hasOnClickListeners();
            }
        });
    }

    private static void waitForProfile(final String user, final String key, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return value.equals(profile(user).optString(key));
            }
        });
    }

    private static JSONObject profile(String user) throws Exception {
        return new JSONObject(server.user(user));
    }

    private static SharedPreferences prefs() {
        return ProjectApplication.getInstance().getSharedPreferences("properties", Context.MODE_PRIVATE);
    }

    private static View page(RegisterActivity register, int tab) {
        return ((FragmentListAdapter) register.viewPager.getAdapter()).getItem(tab).getView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    /** The first view under root of the type, with the text when one is given. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
