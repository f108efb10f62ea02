package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentania.locationmanager.application.ProjectApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {
    @Test
    public void logInWithPhoneNumberStoresTheSession() throws Exception {
        register("13800000001", "secret12");
        logIn("13800000001", "secret12");
        assertTrue(ProjectApplication.getInstance().isLoginState());
        assertEquals("13800000001", ProjectApplication.getInstance().getUsername());
        assertTrue(ProjectApplication.getInstance().getApiKey().length() > 0);
    }
}
