package com.zentania.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zentania.locationmanager.database.UpdateInfo;
import com.zentania.locationmanager.lbsservice.VersionParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Test
    public void versionReplyIsReadAndBrokenReplyGivesNull() {
        UpdateInfo info = new VersionParser("{\"grade\":2,\"ver\":\"1.2.0\",\"downloadPath\":\"http://api.downloads.example/a.apk\"}").parseVersion();
        assertEquals(2, info.forceLevel);
        assertEquals("1.2.0", info.version);
        assertEquals("http://api.downloads.example/a.apk", info.downloadPath);
        assertNull(new VersionParser("{broken").parseVersion());
    }
}
